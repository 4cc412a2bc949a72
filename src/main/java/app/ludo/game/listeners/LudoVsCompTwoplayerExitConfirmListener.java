/*
 * Yes for LD_LudoVsCompTwoplayerActivity: clears its static gameStarted flag, shared by all its
 * instances, before the base class finishes it.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_LudoVsCompTwoplayerActivity;

public class LudoVsCompTwoplayerExitConfirmListener extends ExitGameListener {

    public LudoVsCompTwoplayerExitConfirmListener(LD_LudoVsCompTwoplayerActivity activity) {
        super(activity);
    }

    @Override
    public void stopGame() {
        LD_LudoVsCompTwoplayerActivity.gameStarted = false;
    }
}
