package game.board.model.cells;

import java.util.ArrayList;

/**
 * One board cell at column x, row y; snakePath and ladderPath are lists of cell indexes, from the cell
 * they stand on to where the token lands.
 */
public class BoardCell {

    public int x;
    public int y;
    public Integer number;
    public boolean hasSnake;
    public ArrayList<Integer> snakePath;
    public boolean hasLadder;
    public ArrayList<Integer> ladderPath;

    public BoardCell(int x, int y, Integer number) {
        this.x = x;
        this.y = y;
        this.number = number;
    }
}
