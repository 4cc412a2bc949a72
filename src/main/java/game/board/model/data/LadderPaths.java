package game.board.model.data;

import java.util.ArrayList;

/**
 * The board's ladders, named by the number of the cell they stand on; the same paths as
 * {@link app.game.core.common.Ladders}.
 */
public class LadderPaths {

    public static final ArrayList<Integer> FROM_7 = app.game.core.common.Ladders.ladder6;
    public static final ArrayList<Integer> FROM_23 = app.game.core.common.Ladders.ladder22;
    public static final ArrayList<Integer> FROM_33 = app.game.core.common.Ladders.ladder32;
    public static final ArrayList<Integer> FROM_52 = app.game.core.common.Ladders.ladder51;
    public static final ArrayList<Integer> FROM_67 = app.game.core.common.Ladders.ladder66;
}
