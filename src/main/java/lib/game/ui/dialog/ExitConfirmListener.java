package lib.game.ui.dialog;

import app.ludo.game.listeners.ExitGameListener;
import com.alvalix.ludogame.kingstar.LD_VsCompGameActivity;

public class ExitConfirmListener extends ExitGameListener {

    public ExitConfirmListener(LD_VsCompGameActivity activity) {
        super(activity);
    }

    @Override
    public void stopGame() {
        LD_VsCompGameActivity.isRunning = false;
    }
}
