/*
 * Two-player snakes-and-ladders screen's Yes: clears its static isRunning flag before the base
 * class finishes the screen.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_TwoPlayerGameActivity;

public class TwoPlayerGameExitConfirmListener extends ExitGameListener {

    public TwoPlayerGameExitConfirmListener(LD_TwoPlayerGameActivity activity) {
        super(activity);
    }

    @Override
    public void stopGame() {
        LD_TwoPlayerGameActivity.isRunning = false;
    }
}
