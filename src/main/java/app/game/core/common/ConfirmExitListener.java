package app.game.core.common;

import app.ludo.game.listeners.ExitGameListener;
import com.alvalix.ludogame.kingstar.LD_TwoPlayerGameActivity;

public class ConfirmExitListener extends ExitGameListener {

    public ConfirmExitListener(LD_TwoPlayerGameActivity activity) {
        super(activity);
    }

    @Override
    public void stopGame() {
        LD_TwoPlayerGameActivity.isRunning = false;
    }
}
