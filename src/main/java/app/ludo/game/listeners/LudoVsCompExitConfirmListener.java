/*
 * Yes for LD_LudoVsCompActivity: clears its static gameStarted flag before the base class finishes
 * the screen.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_LudoVsCompActivity;

public class LudoVsCompExitConfirmListener extends ExitGameListener {

    public LudoVsCompExitConfirmListener(LD_LudoVsCompActivity activity) {
        super(activity);
    }

    @Override
    public void stopGame() {
        LD_LudoVsCompActivity.gameStarted = false;
    }
}
