/*
 * Checks the sounds of one solitaire turn by counting, per raw resource, the playbacks that the
 * Robolectric SoundPool shadow records.
 */
package app.media.sound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.alvalix.ludogame.kingstar.Boards;
import com.alvalix.ludogame.kingstar.LD_GameActivity;
import com.alvalix.ludogame.kingstar.LD_SolitaireView;
import com.alvalix.ludogame.kingstar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void solitaireRollPlaysShakesSettleAndSteps() {
        LD_SolitaireView board = Boards.open(LD_GameActivity.class);
        ShadowSoundPool pool = shadowOf(SoundPlayer.instance.pool);
        // Drops the playbacks from the screen's start, so only the tapped turn is counted.
        pool.clearPlayed();
        board.position = 7;
        Boards.tapDie(board, board.cellWidth, board.cellHeight);
        Boards.play(20);

        // One shake sound per shake up to shakeTarget, one settle sound, and one step sound per
        // cell moved; for example, a roll of 4 gives four sound3 playbacks.
        assertEquals((int) board.shakeTarget, pool.getResourcePlaybacks(R.raw.sound1).size());
        assertEquals(1, pool.getResourcePlaybacks(R.raw.sound2).size());
        assertEquals((int) board.diceValue, pool.getResourcePlaybacks(R.raw.sound3).size());
    }
}
