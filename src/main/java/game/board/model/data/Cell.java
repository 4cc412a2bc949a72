/*
 * Plain data for one board cell: where it is drawn on the grid, its number, and an optional snake
 * or ladder path starting on it.
 */
package game.board.model.data;

import java.util.ArrayList;

/**
 * One board cell at a column and row of the screen grid; snakePath and ladderPath are lists of
 * cell indexes, from the cell they stand on to where the token lands.
 */
public class Cell {

    public int column;
    public int row;
    public Integer number;
    public boolean hasSnake;
    /**
     * The constructor leaves both paths null and both flags false.
     */
    public ArrayList<Integer> snakePath;
    public boolean hasLadder;
    public ArrayList<Integer> ladderPath;

    public Cell(int column, int row, Integer number) {
        this.column = column;
        this.row = row;
        this.number = number;
    }
}
