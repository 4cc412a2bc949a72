/*
 * Ludo home listener that starts the Ludo multiplayer screen; OpenScreenListener does the
 * starting.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_LudoMainActivity;
import com.alvalix.ludogame.kingstar.LD_LudoMultiplayerActivity;

public class LudoMultiplayerClickListener extends OpenScreenListener {

    public LudoMultiplayerClickListener(LD_LudoMainActivity activity) {
        super(activity, LD_LudoMultiplayerActivity.class);
    }
}
