/*
 * Drives the four board screens through Boards. Each test opens a screen, sets token positions and
 * turn fields directly, taps the die or calls a move method, then runs the main looper for
 * simulated seconds and checks positions and flags. Running the looper is what lets the die
 * animation and the step-by-step moves finish; nothing posted moves without play.
 */
package com.alvalix.ludogame.kingstar;

import static com.alvalix.ludogame.kingstar.Boards.closed;
import static com.alvalix.ludogame.kingstar.Boards.open;
import static com.alvalix.ludogame.kingstar.Boards.play;
import static com.alvalix.ludogame.kingstar.Boards.tapDie;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The four snakes-and-ladders games played through their screens. Tokens start on index 7, from
 * where every roll lands on a plain cell.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardGamesTest {

    @Test
    public void solitaireTapMovesThePawnByTheRoll() {
        LD_SolitaireView board = open(LD_GameActivity.class);
        // Set after open, so the tap starts from 7 instead of 0.
        board.position = 7;
        tapDie(board, board.cellWidth, board.cellHeight);
        // Twenty simulated seconds cover the die animation and every step of the move.
        play(20);
        // There is no snake or ladder on indexes 8 to 13, so the end is 7 plus the roll; a 4 ends
        // on 11.
        assertEquals(7 + board.diceValue, (int) board.position);
        assertTrue(board.busy);
    }

    @Test
    public void vsComputerSecondPieceMovesByItselfAfterTheFirst() {
        LD_VsCompView board = open(LD_VsCompGameActivity.class);
        board.playerPos = 7;
        board.computerPos = 7;
        tapDie(board, board.cellWidth, board.cellHeight);
        // Forty seconds, so that the computer's turn, which follows the player's by itself, also
        // ends.
        play(40);
        // diceValue now holds the computer's roll, so the player's move is checked only as a
        // range, 8 to 13.
        assertTrue(board.playerPos > 7 && board.playerPos <= 13);
        assertEquals(7 + board.diceValue, (int) board.computerPos);
        // Input is open again for the player's next tap.
        assertTrue(board.awaitingInput);
    }

    @Test
    public void twoPlayersTakeTurns() {
        LD_TwoPlayerView board = open(LD_TwoPlayerGameActivity.class);
        board.pos1 = 7;
        board.pos2 = 7;
        tapDie(board, board.cellWidth, board.cellHeight);
        play(20);
        assertEquals(7 + board.diceValue, (int) board.pos1);
        // The turn has passed, and the second token has not moved.
        assertTrue(board.isPlayerTwoTurn);
        assertEquals(7, (int) board.pos2);

        // The second tap rolls for player two, so diceValue is now that roll.
        tapDie(board, board.cellWidth, board.cellHeight);
        play(20);
        assertEquals(7 + board.diceValue, (int) board.pos2);
        // The turn is back with player one, and input is open.
        assertFalse(board.isPlayerTwoTurn);
        assertTrue(board.canMove);
    }

    @Test
    public void fourPlayersTakeTurns() {
        LD_MultiPlayerView board = open(LD_MultiPlayerGameActivity.class);
        for (int p = 0; p < 4; p++) {
            board.tokenPositions[p] = 7;
        }
        tapDie(board, board.cellWidth, board.cellHeight);
        play(20);
        // diceFace is this board's roll; only token 0 moved, and the turn passed to index 1.
        assertEquals(7 + board.diceFace, (int) board.tokenPositions[0]);
        assertEquals(7, (int) board.tokenPositions[1]);
        assertEquals(1, (int) board.currentPlayer);
        assertTrue(board.inputEnabled);
    }

    @Test
    public void aRestartAfterAWinRollsOnTheFirstTap() {
        LD_TwoPlayerView two = open(LD_TwoPlayerGameActivity.class);
        // Fields set by hand so that playTurn finishes a one-step move from index 98 that ends the
        // game with player one winning.
        two.pos1 = two.pendingSteps = 98;
        two.diceValue = 1;
        two.movesDone = 0;
        two.gameState = 2;
        two.canMove = false;
        two.playTurn();
        play(10);
        assertTrue(two.gameOver && two.player1Wins);
        // The first tap after the win both resets and rolls, so the token leaves 0.
        tapDie(two, two.cellWidth, two.cellHeight);
        play(20);
        assertTrue(two.pos1 > 0);

        // The same check on the four-player board, whose fields carry other names.
        LD_MultiPlayerView four = open(LD_MultiPlayerGameActivity.class);
        four.tokenPositions[0] = four.pendingSteps = 98;
        four.diceFace = 1;
        four.stepCount = 0;
        four.turnState = 2;
        four.inputEnabled = false;
        four.advanceTurn();
        play(10);
        assertTrue(four.gameOver);
        tapDie(four, four.cellWidth, four.cellHeight);
        play(20);
        assertTrue(four.tokenPositions[0] > 0);
    }

    @Test
    public void closingAScreenStopsItsRedrawLoop() {
        // After pause, stop and destroy, no message with what 0 is left on any board's handler, so
        // no redraw is queued once the screen is closed.
        assertFalse(((LD_SolitaireView) closed(LD_GameActivity.class)).redrawHandler.hasMessages(0));
        assertFalse(((LD_VsCompView) closed(LD_VsCompGameActivity.class)).redrawHandler.hasMessages(0));
        assertFalse(((LD_TwoPlayerView) closed(LD_TwoPlayerGameActivity.class)).refreshHandler.hasMessages(0));
        assertFalse(((LD_MultiPlayerView) closed(LD_MultiPlayerGameActivity.class)).redrawHandler.hasMessages(0));
    }

    /** One move of the solitaire pawn by a known roll, from the cell before its target. */
    private static void moveBy(LD_SolitaireView board, int from, int roll) {
        board.position = from;
        board.startIndex = from;
        board.diceValue = roll;
        board.rollCount = 0;
        board.busy = false;
        // advance starts the move without a die roll, using the roll set above; play lets its
        // steps run.
        board.advance();
        play(10);
    }

    @Test
    public void snakeHeadSendsDownAndLadderFootUp() {
        LD_SolitaireView board = open(LD_GameActivity.class);
        // 97 plus 1 is 98, the head of SnakePaths.FROM_99, whose tail is 43.
        moveBy(board, 97, 1);
        assertEquals(43, (int) board.position);
        // 5 plus 1 is 6, the foot of LadderPaths.FROM_7, whose top is 33.
        moveBy(board, 5, 1);
        assertEquals(33, (int) board.position);
        assertTrue(board.busy);
    }

    @Test
    public void rollPastTheLastCellIsLost() {
        LD_SolitaireView board = open(LD_GameActivity.class);
        // 97 plus 3 is 100, past the last index 99, so the token stays and the game is not won.
        moveBy(board, 97, 3);
        assertEquals(97, (int) board.position);
        assertTrue(board.busy);
        assertFalse(board.won);
    }

    @Test
    public void reachingCell100WinsAndTheNextTapRestarts() {
        LD_SolitaireView board = open(LD_GameActivity.class);
        // 95 plus 4 is 99, the last index, which is cell 100.
        moveBy(board, 95, 4);
        assertEquals(99, (int) board.position);
        assertTrue(board.won);

        tapDie(board, board.cellWidth, board.cellHeight);
        // Checked with no looper run, since the reset happens in the tap itself.
        assertFalse(board.won);
        assertEquals(0, (int) board.position);
    }
}
