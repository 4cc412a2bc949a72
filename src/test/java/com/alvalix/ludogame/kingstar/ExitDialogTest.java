/*
 * Runs the back-key exit dialog on all eight game and Ludo screens from one table. Yes must clear
 * the screen's static running flag, finish the screen and, on boards, leave the first token
 * unmoved; No must only close the dialog. Rows with a null token function are the Ludo screens,
 * which skip the tap and the position check.
 */
package com.alvalix.ludogame.kingstar;

import static com.alvalix.ludogame.kingstar.Boards.play;
import static com.alvalix.ludogame.kingstar.Boards.tapDie;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.function.Function;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Back on each game and Ludo screen asks before leaving. */
@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    /** Each screen, its running flag and, on a board, where its first token stands. */
    private static final Object[][] SCREENS = {
            {LD_GameActivity.class, (Supplier<Boolean>) () -> LD_GameActivity.gameStarted,
                    (Function<View, Integer>) v -> ((LD_SolitaireView) v).position},
            {LD_VsCompGameActivity.class, (Supplier<Boolean>) () -> LD_VsCompGameActivity.isRunning,
                    (Function<View, Integer>) v -> ((LD_VsCompView) v).playerPos},
            {LD_TwoPlayerGameActivity.class, (Supplier<Boolean>) () -> LD_TwoPlayerGameActivity.isRunning,
                    (Function<View, Integer>) v -> ((LD_TwoPlayerView) v).pos1},
            {LD_MultiPlayerGameActivity.class, (Supplier<Boolean>) () -> LD_MultiPlayerGameActivity.gameStarted,
                    (Function<View, Integer>) v -> ((LD_MultiPlayerView) v).tokenPositions[0]},
            {LD_LudoMultiplayerActivity.class, (Supplier<Boolean>) () -> LD_LudoMultiplayerActivity.gameStarted, null},
            {LD_LudoTwoplayerActivity.class, (Supplier<Boolean>) () -> LD_LudoTwoplayerActivity.gameStarted, null},
            {LD_LudoVsCompActivity.class, (Supplier<Boolean>) () -> LD_LudoVsCompActivity.gameStarted, null},
            {LD_LudoVsCompTwoplayerActivity.class, (Supplier<Boolean>) () -> LD_LudoVsCompTwoplayerActivity.gameStarted, null},
    };

    @SuppressWarnings("unchecked")
    private static Activity open(Object[] row) {
        // setup runs the screen to resumed, which sets its running flag, as the No test relies on.
        return Robolectric.buildActivity((Class<? extends Activity>) row[0]).setup().get();
    }

    private static AlertDialog pressBack(Activity screen) {
        // onKeyDown must report the back key as handled, so that the dialog is shown instead of
        // the screen closing at once.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Every screen shows the same question.
        assertEquals("Do you want to exit game?", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void yesStopsTheGameAndClosesTheScreen() {
        for (Object[] row : SCREENS) {
            Activity screen = open(row);
            Function<View, Integer> token = (Function<View, Integer>) row[2];
            View board = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            if (token != null) {
                // A turn starts, then the player leaves while the die still rolls.
                DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
                // Cell size is taken as the display width over 11 and the height over 18, so the
                // tap lands where tapDie places the die.
                tapDie(board, metrics.widthPixels / 11f, metrics.heightPixels / 18f);
            }
            pressBack(screen).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Long enough for a whole turn to run, so a token still at 0 shows that the cleared
            // flag stopped the roll before any step.
            play(40);
            // The flag is static, so it is read from the class rather than from the screen.
            assertFalse(((Supplier<Boolean>) row[1]).get());
            assertTrue(screen.isFinishing());
            if (token != null) {
                // The token never left its start, index 0.
                assertEquals(0, (int) token.apply(board));
            }
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void noKeepsTheGameRunning() {
        for (Object[] row : SCREENS) {
            Activity screen = open(row);
            AlertDialog dialog = pressBack(screen);
            // The shared No handler cancels the dialog.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            play(1);
            assertFalse(dialog.isShowing());
            assertFalse(screen.isFinishing());
            // The flag set at start is left as it was.
            assertTrue(((Supplier<Boolean>) row[1]).get());
        }
    }
}
