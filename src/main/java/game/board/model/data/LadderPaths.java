/*
 * Constant ladder routes, built with SnakePaths.path. A token that stops on a list's first index
 * moves to its last.
 */
package game.board.model.data;

import java.util.ArrayList;

/**
 * The board's five ladders, named by the number of the cell they stand on. Each holds the cell
 * indexes it climbs through, one a row, from the foot up to the top where the token lands.
 */
public class LadderPaths {

    /**
     * Indexes count from 0, so index 6 is cell 7. The solitaire test sees a token that reaches 6
     * end on 33, which is cell 34.
     */
    public static final ArrayList<Integer> FROM_7 = SnakePaths.path(6, 13, 26, 33);
    public static final ArrayList<Integer> FROM_23 = SnakePaths.path(22, 37, 42, 57);
    public static final ArrayList<Integer> FROM_33 = SnakePaths.path(32, 47, 52, 67);
    public static final ArrayList<Integer> FROM_52 = SnakePaths.path(51, 68, 71, 88);
    public static final ArrayList<Integer> FROM_67 = SnakePaths.path(66, 73, 86);
}
