/*
 * Yes for LD_VsCompGameActivity: clears its static isRunning flag before the base class finishes
 * the screen.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_VsCompGameActivity;

public class VsCompGameExitConfirmListener extends ExitGameListener {

    public VsCompGameExitConfirmListener(LD_VsCompGameActivity activity) {
        super(activity);
    }

    @Override
    public void stopGame() {
        LD_VsCompGameActivity.isRunning = false;
    }
}
