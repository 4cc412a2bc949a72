package app.game.core.common;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The board's seven snakes, named by the list index of their head. Each holds three or six cell
 * indexes that shape the body, from the head down to the tail where the token lands.
 */
public class Snakes {

    public static final ArrayList<Integer> snake98 = path(98, 85, 76, 63, 56, 43);
    public static final ArrayList<Integer> snake91 = path(91, 89, 74, 64, 55, 53);
    public static final ArrayList<Integer> snake79 = path(79, 61, 58);
    public static final ArrayList<Integer> snake70 = path(70, 50, 48);
    public static final ArrayList<Integer> snake41 = path(41, 39, 18);
    public static final ArrayList<Integer> snake36 = path(36, 24, 15);
    public static final ArrayList<Integer> snake23 = path(23, 16, 3);

    static ArrayList<Integer> path(Integer... cells) {
        return new ArrayList<>(Arrays.asList(cells));
    }
}
