package game.board.model.data;

import java.util.ArrayList;

/**
 * The board's snakes, named by the number of the cell they stand on; the same paths as
 * {@link app.game.core.common.Snakes}.
 */
public class SnakePaths {

    public static final ArrayList<Integer> FROM_99 = app.game.core.common.Snakes.snake98;
    public static final ArrayList<Integer> FROM_92 = app.game.core.common.Snakes.snake91;
    public static final ArrayList<Integer> FROM_80 = app.game.core.common.Snakes.snake79;
    public static final ArrayList<Integer> FROM_71 = app.game.core.common.Snakes.snake70;
    public static final ArrayList<Integer> FROM_42 = app.game.core.common.Snakes.snake41;
    public static final ArrayList<Integer> FROM_37 = app.game.core.common.Snakes.snake36;
    public static final ArrayList<Integer> FROM_24 = app.game.core.common.Snakes.snake23;
}
