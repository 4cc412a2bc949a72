/*
 * Ludo home listener that starts the LD_LudoVsCompActivity screen through OpenScreenListener.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_LudoMainActivity;
import com.alvalix.ludogame.kingstar.LD_LudoVsCompActivity;

public class LudoVsCompClickListener extends OpenScreenListener {

    public LudoVsCompClickListener(LD_LudoMainActivity activity) {
        super(activity, LD_LudoVsCompActivity.class);
    }
}
