/*
 * Maps a level number and a score to a rating of one, two or three stars. The single static method
 * holds a fixed pair of score thresholds for each level from 1 to 15, and both thresholds rise
 * with the level. It keeps no state, so calls can come in any order.
 */
package com.bellato.clls.utils;

public class starCount {
    /**
     * Levels outside 1 to 15 match no case and get 1. Within a level, a score at or below the
     * lower threshold gives 1, a score above it up to the upper threshold gives 2, and anything
     * above the upper threshold gives 3, however far past it.
     */
    public static int countStar(int Currentlevel, int scores) {
        // This start value is what gets returned when Currentlevel matches no case, since the
        // switch has no default.
        int starCount = 1;
        switch (Currentlevel) {
            case 1:
                // For level 1, a score of 1850 gives 1, 1851 and 2400 give 2, and 2401 gives 3.
                if (scores <= 2400 && scores > 1850) {
                    starCount = 2;
                } else if (scores <= 1850) {
                    // Zero and negative scores also land here, since this branch has no lower
                    // bound.
                    starCount = 1;
                } else
                    starCount = 3;
                // Each break stops fall-through, because without it the next level's checks would
                // overwrite the result.
                break;
            case 2:
                if (scores <= 2700 && scores > 2000) {
                    starCount = 2;
                } else if (scores <= 2000) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 3:
                if (scores <= 3000 && scores > 2300) {
                    starCount = 2;
                } else if (scores <= 2300) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 4:
                if (scores <= 3300 && scores > 2500) {
                    starCount = 2;
                } else if (scores <= 2500) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 5:
                if (scores <= 3600 && scores > 2700) {
                    starCount = 2;
                } else if (scores <= 2700) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 6:
                if (scores <= 4000 && scores > 2900) {
                    starCount = 2;
                } else if (scores <= 2900) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 7:
                // For level 7, a score of 3200 gives 1, 4300 gives 2, and 4301 gives 3.
                if (scores <= 4300 && scores > 3200) {
                    starCount = 2;
                } else if (scores <= 3200) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 8:
                if (scores <= 4600 && scores > 3600) {
                    starCount = 2;
                } else if (scores <= 3600) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 9:
                if (scores <= 4900 && scores > 3800) {
                    starCount = 2;
                } else if (scores <= 3800) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 10:
                if (scores <= 5200 && scores > 4000) {
                    starCount = 2;
                } else if (scores <= 4000) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 11:
                if (scores <= 5500 && scores > 4250) {
                    starCount = 2;
                } else if (scores <= 4250) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 12:
                if (scores <= 5800 && scores > 4450) {
                    starCount = 2;
                } else if (scores <= 4450) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 13:
                if (scores <= 6100 && scores > 4660) {
                    starCount = 2;
                } else if (scores <= 4660) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 14:
                if (scores <= 6400 && scores > 5000) {
                    starCount = 2;
                } else if (scores <= 5000) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
            case 15:
                // Level 15 is the highest level with thresholds, so level 16 returns 1 whatever
                // the score.
                if (scores <= 6700 && scores > 5250) {
                    starCount = 2;
                } else if (scores <= 5250) {
                    starCount = 1;
                } else
                    starCount = 3;
                break;
        }

        return starCount;
    }
}
