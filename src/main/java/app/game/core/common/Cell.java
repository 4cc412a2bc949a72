package app.game.core.common;

import java.util.ArrayList;

/**
 * One board cell at column x, row y; snake and ladder are lists of cell indexes, from the cell
 * they stand on to where the token lands.
 */
public class Cell {

    public int x;
    public int y;
    public Integer number;
    public boolean hasSnake;
    public ArrayList<Integer> snake;
    public boolean hasLadder;
    public ArrayList<Integer> ladder;

    public Cell(int x, int y, Integer number) {
        this.x = x;
        this.y = y;
        this.number = number;
    }
}
