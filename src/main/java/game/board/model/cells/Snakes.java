package game.board.model.cells;

import java.util.ArrayList;

/**
 * The board's snakes, named by the number of the cell they stand on; the same paths as
 * {@link app.game.core.common.Snakes}.
 */
public class Snakes {

    public static final ArrayList<Integer> at99 = app.game.core.common.Snakes.snake98;
    public static final ArrayList<Integer> at92 = app.game.core.common.Snakes.snake91;
    public static final ArrayList<Integer> at80 = app.game.core.common.Snakes.snake79;
    public static final ArrayList<Integer> at71 = app.game.core.common.Snakes.snake70;
    public static final ArrayList<Integer> at42 = app.game.core.common.Snakes.snake41;
    public static final ArrayList<Integer> at37 = app.game.core.common.Snakes.snake36;
    public static final ArrayList<Integer> at24 = app.game.core.common.Snakes.snake23;
}
