/*
 * Loads the four game sounds once into a SoundPool shared through a static instance. Screens call
 * init when they start, and then play a sound by its number. instance is assigned only in init, so
 * it stays null until init has run.
 */
package app.media.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.alvalix.ludogame.kingstar.R;

/**
 * The one player of the game sounds: 1 a shake of the die, 2 the settled die, 3 a step, 4 a snake
 * or ladder.
 */
public class SoundPlayer {

    public static SoundPlayer instance;

    final SoundPool pool;
    /**
     * Sized five so that sound numbers 1 to 4 index it directly; slot 0 is never loaded.
     */
    final int[] sounds = new int[5];

    private SoundPlayer(Context context) {
        // At most four sounds play at once, all tagged as game audio.
        pool = new SoundPool.Builder()
                .setMaxStreams(4)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .build())
                .build();
        // load returns an id at once while the decoding goes on in the background.
        sounds[1] = pool.load(context, R.raw.sound1, 1);
        sounds[2] = pool.load(context, R.raw.sound2, 1);
        sounds[3] = pool.load(context, R.raw.sound3, 1);
        sounds[4] = pool.load(context, R.raw.sound4, 1);
    }

    /**
     * Makes the player the first time a screen starts; later calls keep it.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new SoundPlayer(context);
        }
    }

    public void play(int sound) {
        // Plays at full volume on both sides, with priority 1, no loop and normal speed; a number
        // above 4 throws ArrayIndexOutOfBoundsException.
        pool.play(sounds[sound], 1f, 1f, 1, 0, 1f);
    }
}
