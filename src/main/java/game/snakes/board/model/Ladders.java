package game.snakes.board.model;

import java.util.ArrayList;

/**
 * The board's ladders, named by the number of the cell they stand on; the same paths as
 * {@link app.game.core.common.Ladders}.
 */
public class Ladders {

    public static final ArrayList<Integer> from7 = app.game.core.common.Ladders.ladder6;
    public static final ArrayList<Integer> from23 = app.game.core.common.Ladders.ladder22;
    public static final ArrayList<Integer> from33 = app.game.core.common.Ladders.ladder32;
    public static final ArrayList<Integer> from52 = app.game.core.common.Ladders.ladder51;
    public static final ArrayList<Integer> from67 = app.game.core.common.Ladders.ladder66;
}
