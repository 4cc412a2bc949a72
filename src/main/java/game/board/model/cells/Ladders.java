package game.board.model.cells;

import java.util.ArrayList;

/**
 * The board's ladders, named by the number of the cell they stand on; the same paths as
 * {@link app.game.core.common.Ladders}.
 */
public class Ladders {

    public static final ArrayList<Integer> at7 = app.game.core.common.Ladders.ladder6;
    public static final ArrayList<Integer> at23 = app.game.core.common.Ladders.ladder22;
    public static final ArrayList<Integer> at33 = app.game.core.common.Ladders.ladder32;
    public static final ArrayList<Integer> at52 = app.game.core.common.Ladders.ladder51;
    public static final ArrayList<Integer> at67 = app.game.core.common.Ladders.ladder66;
}
