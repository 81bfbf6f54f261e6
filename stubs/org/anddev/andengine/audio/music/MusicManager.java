/* Stand-in for the engine's music manager (stubs/): keeps the music made for it. */
package org.anddev.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {
	final ArrayList<Music> mMusics = new ArrayList<Music>();
}
