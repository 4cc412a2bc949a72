/*
 * Constant snake routes, as lists of 0-based cell indexes. The first index is the cell the snake
 * stands on and the last is where the token ends.
 */
package game.board.model.data;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The board's seven snakes, named by the number of the cell they stand on. Each holds three or six
 * cell indexes that shape the body, from the head down to the tail where the token lands.
 */
public class SnakePaths {

    /**
     * Cell 99 is index 98; a token that reaches it ends on index 43, cell 44, as the solitaire
     * test checks.
     */
    public static final ArrayList<Integer> FROM_99 = path(98, 85, 76, 63, 56, 43);
    public static final ArrayList<Integer> FROM_92 = path(91, 89, 74, 64, 55, 53);
    public static final ArrayList<Integer> FROM_80 = path(79, 61, 58);
    public static final ArrayList<Integer> FROM_71 = path(70, 50, 48);
    public static final ArrayList<Integer> FROM_42 = path(41, 39, 18);
    public static final ArrayList<Integer> FROM_37 = path(36, 24, 15);
    public static final ArrayList<Integer> FROM_24 = path(23, 16, 3);

    /**
     * Copies the varargs into a new resizable ArrayList; package access lets LadderPaths use it
     * too.
     */
    static ArrayList<Integer> path(Integer... cells) {
        return new ArrayList<>(Arrays.asList(cells));
    }
}
