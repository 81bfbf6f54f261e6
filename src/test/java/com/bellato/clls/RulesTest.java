/*
 * Checks two game rules with no scene running: the stars starCount gives for a level and score,
 * and that the bullets and guns in GunData outlive its cached instance.
 */
package com.bellato.clls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bellato.clls.utils.starCount;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RulesTest extends Player {
	@Test
	public void starBandsRiseWithTheLevelAndUnknownLevelsGiveOneStar() {
		// Each row is level, score, expected stars: at level 1 two stars start at 1851 and three
		// at 2401; levels 0 and 16 and a negative score give one star.
		int[][] cases = { // level, score, stars
				{ 1, 1850, 1 }, { 1, 1851, 2 }, { 1, 2400, 2 }, { 1, 2401, 3 },
				{ 2, 2401, 2 }, { 8, 3600, 1 }, { 8, 4601, 3 },
				{ 15, 5250, 1 }, { 15, 5251, 2 }, { 15, 6700, 2 }, { 15, 6701, 3 },
				{ 0, 99999, 1 }, { 16, 99999, 1 }, { 3, -5, 1 } };
		for (int[] c : cases)
			assertEquals("level " + c[0] + " score " + c[1], c[2], starCount.countStar(c[0], c[1]));
	}

	@Test
	public void gunDataAddsBulletsAndKeepsTheGunsForANewInstance() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		GunData guns = GunData.getInstance(context);
		assertEquals(30, guns.getBullet());
		guns.setBullet(10);
		// setBullet adds rather than replaces, so 30 + 10 + 30 = 70.
		guns.setBullet(30);
		assertEquals(70, guns.getBullet());
		guns.setMiddleAle(true);
		guns.setBigAble(true);
		set(GunData.class, null, "sta_gindata", null);
		GunData again = GunData.getInstance(context);
		assertNotSame(guns, again);
		assertEquals(70, again.getBullet());
		assertTrue(again.isMiddleAle() && again.isBigAble());
	}
}
