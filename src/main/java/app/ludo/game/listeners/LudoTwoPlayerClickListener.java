/*
 * Ludo home listener that starts the two-player Ludo screen through OpenScreenListener.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_LudoMainActivity;
import com.alvalix.ludogame.kingstar.LD_LudoTwoplayerActivity;

public class LudoTwoPlayerClickListener extends OpenScreenListener {

    public LudoTwoPlayerClickListener(LD_LudoMainActivity activity) {
        super(activity, LD_LudoTwoplayerActivity.class);
    }
}
