package game.snakes.board.model;

import java.util.ArrayList;

/**
 * One board cell at column column, row row; snake and ladder are lists of cell indexes, from the cell
 * they stand on to where the token lands.
 */
public class Cell {

    public int column;
    public int row;
    public Integer number;
    public boolean hasSnake;
    public ArrayList<Integer> snake;
    public boolean hasLadder;
    public ArrayList<Integer> ladder;

    public Cell(int column, int row, Integer number) {
        this.column = column;
        this.row = row;
        this.number = number;
    }
}
