package app.game.core.common;

import java.util.ArrayList;

/**
 * The board's five ladders, named by the list index of their foot. Each holds the cell indexes it
 * climbs through, one a row, from the foot up to the top where the token lands.
 */
public class Ladders {

    public static final ArrayList<Integer> ladder6 = Snakes.path(6, 13, 26, 33);
    public static final ArrayList<Integer> ladder22 = Snakes.path(22, 37, 42, 57);
    public static final ArrayList<Integer> ladder32 = Snakes.path(32, 47, 52, 67);
    public static final ArrayList<Integer> ladder51 = Snakes.path(51, 68, 71, 88);
    public static final ArrayList<Integer> ladder66 = Snakes.path(66, 73, 86);
}
