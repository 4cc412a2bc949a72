/*
 * Main menu listener that starts the LD_VsCompGameActivity screen.
 */
package app.ludo.game.listeners;

import com.alvalix.ludogame.kingstar.LD_MainActivity;
import com.alvalix.ludogame.kingstar.LD_VsCompGameActivity;

public class VsComputerClickListener extends OpenScreenListener {

    public VsComputerClickListener(LD_MainActivity activity) {
        super(activity, LD_VsCompGameActivity.class);
    }
}
