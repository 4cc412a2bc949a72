package game.snakes.board.model;

import java.util.ArrayList;

/**
 * The board's snakes, named by the number of the cell they stand on; the same paths as
 * {@link app.game.core.common.Snakes}.
 */
public class Snakes {

    public static final ArrayList<Integer> from99 = app.game.core.common.Snakes.snake98;
    public static final ArrayList<Integer> from92 = app.game.core.common.Snakes.snake91;
    public static final ArrayList<Integer> from80 = app.game.core.common.Snakes.snake79;
    public static final ArrayList<Integer> from71 = app.game.core.common.Snakes.snake70;
    public static final ArrayList<Integer> from42 = app.game.core.common.Snakes.snake41;
    public static final ArrayList<Integer> from37 = app.game.core.common.Snakes.snake36;
    public static final ArrayList<Integer> from24 = app.game.core.common.Snakes.snake23;
}
