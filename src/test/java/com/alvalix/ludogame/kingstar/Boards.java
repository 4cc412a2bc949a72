/*
 * Test helper used by the board, sound and exit tests. open and closed build a screen through
 * Robolectric and return its board view, tapDie sends the touch a player would, and play runs
 * queued work for simulated seconds.
 */
package com.alvalix.ludogame.kingstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Opens a game screen, taps its die and runs the main looper forward, as a player's time. */
public final class Boards {

    public static <T extends View> T open(Class<? extends Activity> screen) {
        // setup runs the screen up to resumed and visible before its board is taken.
        return boardOf(Robolectric.buildActivity(screen).setup().get());
    }

    /** The board of a screen that was opened and then closed. */
    public static <T extends View> T closed(Class<? extends Activity> screen) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        // Taken before destroy, so the test can still inspect the board after the screen is gone.
        T board = boardOf(controller.get());
        controller.pause().stop().destroy();
        return board;
    }

    private static <T extends View> T boardOf(Activity activity) {
        @SuppressWarnings("unchecked")
        T board = (T) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return board;
    }

    /** A tap on the die, which every board draws at 5 cell widths, 13 cell heights. */
    public static void tapDie(View board, float cellWidth, float cellHeight) {
        float x = cellWidth * 5, y = cellHeight * 13;
        // A down and an up at the same point, both at time 0, so boards that act on either event
        // receive it.
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static void play(int seconds) {
        // idleFor advances the paused main looper's clock and runs everything due, so delayed
        // posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
