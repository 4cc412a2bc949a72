/*
 * Ludo home listener that starts the LD_LudoVsCompTwoplayerActivity screen through
 * OpenScreenListener.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_LudoMainActivity;
import com.alvalix.ludogame.kingstar.LD_LudoVsCompTwoplayerActivity;

public class LudoVsCompTwoPlayerClickListener extends OpenScreenListener {

    public LudoVsCompTwoPlayerClickListener(LD_LudoMainActivity activity) {
        super(activity, LD_LudoVsCompTwoplayerActivity.class);
    }
}
