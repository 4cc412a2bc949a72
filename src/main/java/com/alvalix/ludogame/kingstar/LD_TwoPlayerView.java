/*
 * Draws and runs a two-player snakes-and-ladders board as an Android view, and both players take
 * turns by tapping a dice in a panel under the board. The constructor lays out 100 cells, marks
 * the snake and ladder cells, and starts a redraw loop that invalidates the view every
 * refreshDelay ms, so onDraw shows whatever the shared fields hold at each tick. A tap on the dice
 * calls playTurn, a state machine kept in gameState. It reschedules itself through TurnHandler to
 * animate the roll and step the token, then stops with canMove true to wait for the other player's
 * tap. Token positions pos1 and pos2 are indexes into cells, from 0 to 99.
 */
package com.alvalix.ludogame.kingstar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import app.media.sound.SoundPlayer;
import game.board.model.data.Cell;
import game.board.model.data.LadderPaths;
import game.board.model.data.SnakePaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class LD_TwoPlayerView extends View {

    /**
     * Drives the redraw loop: each message redraws the view and queues the next one refreshDelay
     * ms later, so the loop runs until its messages are removed in onDetachedFromWindow.
     */
    public class RefreshHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // invalidate only requests a redraw, and onDraw runs later; each of those runs also
            // flips the dice blink phase.
            invalidate();

            // reset refresh timer
            sleep(refreshHandler, refreshDelay);
        }
    }

    /**
     * Runs the next playTurn step after a delay. Every state that continues on its own calls
     * scheduleTurn, and sleep clears the pending message first, so a later call within the same
     * step replaces an earlier one.
     */
    public class TurnHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            playTurn();
        }

        public void scheduleTurn(long delay) {
            sleep(this, delay);
        }
    }

    /**
     * The single message code that both handlers use; sleep removes and posts only this code.
     */
    public static final int MSG_TURN = 0;

    public Paint strokePaint;

    public Paint yellowStrokePaint;

    public Paint redStrokePaint;

    public Paint lightPinkPaint;

    public Paint pinkPaint;

    public Paint yellowFillPaint;

    public Paint redFillPaint;

    public Paint labelPaint;

    public Paint grayTextPaint;

    public Paint greenPaint;

    public Paint arrowPaint;

    public Paint trailOutlinePaint;

    public Paint trailPaint;

    public Paint trailEdgePaint;

    public Paint ladderEdgePaint;

    public Paint ladderFillPaint;

    public Paint panelPaint;

    public Paint panelBorderPaint;

    public Paint tokenPaint;

    public Paint backgroundPaint;

    /**
     * Dice faces keyed by the values 1 to 6; onDraw looks up diceValue here directly, so diceValue
     * has to stay in that range.
     */
    public HashMap<Integer, Drawable> diceDrawables;

    /**
     * Reused for every snake in onDraw and reset before each one; trailPath also carries the head
     * and tail dots, while trailGlowPath holds only the curves.
     */
    public Path trailPath;

    public Path trailGlowPath;

    /**
     * Set to one eighteenth of the display height; cellWidth is one eleventh of its width. All
     * board, panel and dice geometry is a multiple of these two values.
     */
    public float cellHeight;

    public float cellWidth;

    public Context context;

    /**
     * Milliseconds between redraws; each redraw also flips the dice blink, so the blink period
     * follows this value.
     */
    public long refreshDelay;

    /**
     * Indexed by token position: index i holds the cell numbered i + 1, so index 99 is cell 100.
     */
    public ArrayList<Cell> cells;

    public RefreshHandler refreshHandler;

    /**
     * True while the dice accepts a tap. A tap sets it false, and it turns true again when a turn
     * hands over or the game ends; onDraw blinks the dice only while it is true.
     */
    public Boolean canMove;

    public Boolean gameOver;

    /**
     * Flips between 0 and 1 on each frame while the dice waits, and picks the dice fill colour.
     */
    public int highlightPhase;

    /**
     * Chooses which player's panel circle gets the black ring; gameState, not this flag, decides
     * which token moves.
     */
    public boolean isPlayerTwoTurn;

    /**
     * pos1 and pos2 are cell indexes 0 to 99. pendingSteps holds the mover's index at the start of
     * the roll, so pendingSteps + diceValue is the target index. movesDone counts steps already
     * taken, rollCount and rollTotal count the dice faces shown, and gameState is the playTurn
     * state 0 to 7.
     */
    public Integer diceValue, pendingSteps, movesDone, pos1, pos2,
            pathIndex, rollCount, rollTotal, gameState;

    /**
     * Pause in milliseconds between the phases of a turn: after setup, after the roll ends, and
     * after the snake or ladder check.
     */
    public long rollDelay;

    /**
     * The snake or ladder path of the cell just landed on, or null; its last entry is the cell
     * index the token jumps to.
     */
    public ArrayList<Integer> movePath;

    public Boolean player1Wins;

    /**
     * Pause between dice faces during the roll animation.
     */
    public long moveDelay;

    /**
     * Pause between single token steps, and before the snake or ladder check.
     */
    public long stepDelay;

    public TurnHandler turnHandler;

    /**
     * Geometry comes from the pixel size of the whole display, not from this view's measured size.
     */
    public LD_TwoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initialize instance variables
        gameState = 0;
        highlightPhase = 0;
        pendingSteps = 0;
        pos1 = pos2 = 0;
        diceDrawables = new HashMap<Integer, Drawable>();
        diceValue = 1;
        gameOver = false;
        refreshDelay = 100;
        cellHeight = 0;
        cellWidth = 0;

        isPlayerTwoTurn = false;
        canMove = true;
        movesDone = 0;
        rollCount = 0;
        rollDelay = 300;
        moveDelay = 200;
        stepDelay = 400;
        rollTotal = 0;
        pathIndex = 0;
        diceValue = 1;
        player1Wins = false;

        // A Handler made with no looper argument binds to the thread running this constructor, so
        // playTurn and invalidate run on that thread.
        turnHandler = new TurnHandler();
        refreshHandler = new RefreshHandler();

        // store the context
        this.context = context;

        // instantiate variables
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float width = metrics.widthPixels;
        float height = metrics.heightPixels;

        // Within this 18-row, 11-column grid the board uses rows 2 to 11 and columns 0 to 9, and
        // the panel uses rows 12 to 14.
        cellHeight = height / 18;
        cellWidth = width / 11;

        // load the resources
        float numberStrokeWidth = getResources().getDimension(
                R.dimen.snk_lad_stroke_width);
        int numberSize = getResources().getDimensionPixelSize(
                R.dimen.snk_lad_number_size);

        trailPath = new Path();
        trailGlowPath = new Path();

        cells = new ArrayList<Cell>();

        // create all board cells
        Integer cellNum = 1;
        // Ten rows of ten, numbered 1 to 100 from row 11 upward and alternating left-to-right and
        // right-to-left, so consecutive numbers stay adjacent; for example, 10 is column 9 row 11
        // and 11 is column 9 row 10.
        for (int column = 0; column < 10; column++) {
            cells.add(new Cell(column, 11, cellNum));
            cellNum++;
        }
        for (int column = 9; column >= 0; column--) {
            cells.add(new Cell(column, 10, cellNum));
            cellNum++;
        }
        for (int column = 0; column < 10; column++) {
            cells.add(new Cell(column, 9, cellNum));
            cellNum++;
        }
        for (int column = 9; column >= 0; column--) {
            cells.add(new Cell(column, 8, cellNum));
            cellNum++;
        }
        for (int column = 0; column < 10; column++) {
            cells.add(new Cell(column, 7, cellNum));
            cellNum++;
        }
        for (int column = 9; column >= 0; column--) {
            cells.add(new Cell(column, 6, cellNum));
            cellNum++;
        }
        for (int column = 0; column < 10; column++) {
            cells.add(new Cell(column, 5, cellNum));
            cellNum++;
        }
        for (int column = 9; column >= 0; column--) {
            cells.add(new Cell(column, 4, cellNum));
            cellNum++;
        }
        for (int column = 0; column < 10; column++) {
            cells.add(new Cell(column, 3, cellNum));
            cellNum++;
        }
        for (int column = 9; column >= 0; column--) {
            cells.add(new Cell(column, 2, cellNum));
            cellNum++;
        }

        // set snakes
        cells.get(98).hasSnake = true;
        cells.get(98).snakePath = SnakePaths.FROM_99;
        cells.get(41).hasSnake = true;
        cells.get(41).snakePath = SnakePaths.FROM_42;
        cells.get(91).hasSnake = true;
        cells.get(91).snakePath = SnakePaths.FROM_92;
        cells.get(23).hasSnake = true;
        cells.get(23).snakePath = SnakePaths.FROM_24;
        cells.get(70).hasSnake = true;
        cells.get(70).snakePath = SnakePaths.FROM_71;
        cells.get(79).hasSnake = true;
        cells.get(79).snakePath = SnakePaths.FROM_80;
        cells.get(36).hasSnake = true;
        cells.get(36).snakePath = SnakePaths.FROM_37;

        // set ladders
        cells.get(22).hasLadder = true;
        cells.get(22).ladderPath = LadderPaths.FROM_23;
        cells.get(66).hasLadder = true;
        cells.get(66).ladderPath = LadderPaths.FROM_67;
        cells.get(32).hasLadder = true;
        cells.get(32).ladderPath = LadderPaths.FROM_33;
        cells.get(6).hasLadder = true;
        cells.get(6).ladderPath = LadderPaths.FROM_7;
        cells.get(51).hasLadder = true;
        cells.get(51).ladderPath = LadderPaths.FROM_52;

        // set paints for the object
        strokePaint = new Paint();
        strokePaint.setStrokeWidth(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        yellowStrokePaint = new Paint();
        yellowStrokePaint.setStrokeWidth(6);
        yellowStrokePaint.setStyle(Paint.Style.STROKE);
        yellowStrokePaint.setColor(Color.YELLOW);
        yellowStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        redStrokePaint = new Paint();
        redStrokePaint.setStrokeWidth(6);
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setColor(Color.RED);
        redStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        lightPinkPaint = new Paint();
        lightPinkPaint.setStyle(Paint.Style.FILL);
        lightPinkPaint.setColor(Color.parseColor("#FCE4EC"));
        lightPinkPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        pinkPaint = new Paint();
        pinkPaint.setStyle(Paint.Style.FILL);
        pinkPaint.setColor(Color.parseColor("#F48FB1"));
        pinkPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        yellowFillPaint = new Paint();
        yellowFillPaint.setStrokeWidth(4);
        yellowFillPaint.setColor(Color.YELLOW);
        yellowFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        yellowFillPaint.setTextSize(24);
        yellowFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        redFillPaint = new Paint();
        redFillPaint.setStrokeWidth(4);
        redFillPaint.setColor(Color.RED);
        redFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        redFillPaint.setTextSize(24);
        redFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Stroke width and text size come from dimension resources, so the cell numbers and the
        // game-over text follow the device's resource values.
        grayTextPaint = new Paint();
        grayTextPaint.setStrokeWidth(numberStrokeWidth);
        grayTextPaint.setColor(Color.parseColor("#424242"));
        grayTextPaint.setStyle(Paint.Style.STROKE);
        grayTextPaint.setTextSize(numberSize);
        grayTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        labelPaint = new Paint();
        labelPaint.setStrokeWidth(3);
        labelPaint.setColor(Color.BLACK);
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(20);
        labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        greenPaint = new Paint();
        greenPaint.setStrokeWidth(12);
        greenPaint.setColor(Color.parseColor("#8BC34A"));
        greenPaint.setStyle(Paint.Style.STROKE);
        greenPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        arrowPaint = new Paint();
        arrowPaint.setStrokeWidth(6);
        arrowPaint.setColor(Color.RED);
        arrowPaint.setStyle(Paint.Style.STROKE);
        arrowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // onDraw sets this width to 15 before every snake, and this paint draws only snakes, so
        // the 2 set here never shows.
        trailOutlinePaint = new Paint();
        trailOutlinePaint.setStrokeWidth(2);
        trailOutlinePaint.setColor(Color.BLACK);
        trailOutlinePaint.setStyle(Paint.Style.STROKE);
        trailOutlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        trailPaint = new Paint();
        trailPaint.setStrokeWidth(2);
        trailPaint.setColor(Color.parseColor("#fec611"));
        trailPaint.setStyle(Paint.Style.STROKE);
        trailPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        trailEdgePaint = new Paint();
        trailEdgePaint.setStrokeWidth(8);
        trailEdgePaint.setColor(Color.parseColor("#ff582d"));
        trailEdgePaint.setStyle(Paint.Style.STROKE);
        trailEdgePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        ladderFillPaint = new Paint();
        ladderFillPaint.setStrokeWidth(6);
        ladderFillPaint.setColor(Color.parseColor("#feca00"));
        ladderFillPaint.setStyle(Paint.Style.FILL);
        ladderFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // drawLine uses the stroke width whatever the style is, so these 8-pixel black lines,
        // drawn first, show as a border around the 6-pixel yellow ones.
        ladderEdgePaint = new Paint();
        ladderEdgePaint.setStrokeWidth(8);
        ladderEdgePaint.setColor(Color.BLACK);
        ladderEdgePaint.setStyle(Paint.Style.FILL);
        ladderEdgePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        panelPaint = new Paint();
        panelPaint.setStrokeWidth(6);
        panelPaint.setColor(Color.YELLOW);
        panelPaint.setStyle(Paint.Style.FILL);
        panelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        panelBorderPaint = new Paint();
        panelBorderPaint.setStrokeWidth(6);
        panelBorderPaint.setColor(Color.BLACK);
        panelBorderPaint.setStyle(Paint.Style.STROKE);
        panelBorderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        tokenPaint = new Paint();
        tokenPaint.setStrokeWidth(4);
        tokenPaint.setColor(Color.parseColor("#feca00"));
        tokenPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tokenPaint.setTextSize(24);
        tokenPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(4);
        backgroundPaint.setColor(Color.parseColor("#b6fcd5"));
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setTextSize(24);
        backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // set drawables
        int x = (int) (5 * cellWidth - cellWidth * 7 / 10);
        int y = (int) (13 * cellHeight - cellHeight * 7 / 10);
        int w = (int) (5 * cellWidth + cellWidth * 7 / 10);
        int h = (int) (13 * cellHeight + cellHeight * 7 / 10);

        Drawable dice1 = context.getResources().getDrawable(R.drawable.dice1);
        Drawable dice2 = context.getResources().getDrawable(R.drawable.dice2);
        Drawable dice3 = context.getResources().getDrawable(R.drawable.dice3);
        Drawable dice4 = context.getResources().getDrawable(R.drawable.dice4);
        Drawable dice5 = context.getResources().getDrawable(R.drawable.dice5);
        Drawable dice6 = context.getResources().getDrawable(R.drawable.dice6);

        dice1.setBounds(x, y, w, h);
        dice2.setBounds(x, y, w, h);
        dice3.setBounds(x, y, w, h);
        dice4.setBounds(x, y, w, h);
        dice5.setBounds(x, y, w, h);
        dice6.setBounds(x, y, w, h);

        diceDrawables.put(1, dice1);
        diceDrawables.put(2, dice2);
        diceDrawables.put(3, dice3);
        diceDrawables.put(4, dice4);
        diceDrawables.put(5, dice5);
        diceDrawables.put(6, dice6);

        // begin refreshing the view
        sleep(refreshHandler, refreshDelay);
    }

    /**
     * Uses message what MSG_TURN for every handler. Clearing first keeps at most one pending
     * message per handler, so only the last of two calls made in a row takes effect.
     */
    private static void sleep(Handler handler, long delay) {
        handler.removeMessages(MSG_TURN);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_TURN), delay);
    }

    /**
     * Advances one step of the turn state machine. States 0 to 3 play player 1 (setup, roll, step,
     * snake or ladder), and states 4 to 7 do the same for player 2. State 4, an overshoot in state
     * 6, a normal end of state 7, and cell 100 in state 3 or 7 schedule nothing, so play then
     * waits for a tap.
     */
    public final void playTurn() {
        // Does nothing while the game activity's static isRunning flag is false; the chain then
        // stops, because no next step is scheduled.
        if (!LD_TwoPlayerGameActivity.isRunning) {
            return;
        }
        switch (gameState) {
            case 0:
                // nextInt(5) gives 0 to 4, so the dice shows 5 to 9 faces before it settles.
                rollTotal = new Random().nextInt(5) + 5;
                // The onDraw target outline is pendingSteps + diceValue, counted from where player
                // 1 starts this turn.
                pendingSteps = pos1;
                gameState = 1;
                rollCount = 0;
                isPlayerTwoTurn = false;
                turnHandler.scheduleTurn(rollDelay);
                break;
            case 1:
                if (rollCount < rollTotal) {
                    rollCount++;
                    Random diceRoller = new Random();
                    // roll until the face differs from the one shown
                    int rolled;
                    // Each frame shows a face that differs from the last one, so the final roll
                    // never equals the face shown just before it.
                    do {
                        rolled = diceRoller.nextInt(6) + 1;
                    } while (rolled == diceValue);
                    diceValue = rolled;
                    SoundPlayer.instance.play(1);
                    turnHandler.scheduleTurn(moveDelay);
                } else {
                    // After rollTotal faces, the last diceValue stands as the roll.
                    SoundPlayer.instance.play(2);
                    movesDone = 0;
                    gameState = 2;
                    turnHandler.scheduleTurn(rollDelay);
                }
                break;
            case 2: //move player1's token
                // A roll that would go past index 99 (cell 100) loses the move and passes play to
                // player 2; from index 96, a 4 gives 100 > 99, while a 3 lands exactly on 99.
                if(pendingSteps + diceValue > 99) {
                    gameState = 4;
                    turnHandler.scheduleTurn(stepDelay);
                    break;
                }
                // Moves one cell per call. With diceValue 3, movesDone goes from 0 to 1, then 1 to
                // 2, and the third call sees 2, makes the last step and switches to state 3, so
                // the token moves exactly diceValue cells.
                pos1++;
                if (movesDone < diceValue - 1) {
                    movesDone++;
                    SoundPlayer.instance.play(3);
                } else {
                    SoundPlayer.instance.play(3);
                    gameState = 3;
                }
                turnHandler.scheduleTurn(stepDelay);
                // Only the final step can reach 99, because the overshoot check keeps pendingSteps
                // + diceValue at most 99. The step already scheduled then runs state 3 on cell
                // 100, which ends the chain.
                if (pos1 >= 99) {
                    gameOver = true;
                    player1Wins = true;
                    canMove = true;
                }
                break;
            case 3: // Check snakes and ladders for player 1
                // On cell 100 the chain ends here with nothing scheduled, and the game-over panel
                // stays up.
                Cell oldCell = cells.get(pos1);
                movePath = null;
                if (oldCell.number == 100) {
                    break;
                }
                if (oldCell.hasSnake) {
                    movePath = oldCell.snakePath;
                } else if (oldCell.hasLadder) {
                    movePath = oldCell.ladderPath;
                }
                if (movePath != null) {
                    // The token jumps straight to the path's last entry, and the entries in
                    // between are used only for drawing. The stepDelay message posted below is
                    // replaced by the rollDelay one, because sleep keeps only the latest message.
                    pathIndex = movePath.size() - 1;
                    pos1 = movePath.get(pathIndex);
                    if (pathIndex <= movePath.size() - 1) {
                        pathIndex++;
                        turnHandler.scheduleTurn(stepDelay);
                    }
                    SoundPlayer.instance.play(4);

                    // Player 1's landing cell is not checked again after a jump; play passes to
                    // state 4.
                    gameState = 4;
                    turnHandler.scheduleTurn(rollDelay);
                } else {
                    gameState = 4;
                    turnHandler.scheduleTurn(rollDelay);
                }
                break;
            case 4:
                // Sets up player 2's roll the way state 0 does, but schedules nothing: canMove
                // turns true, and the chain waits for player 2's tap, which enters state 5.
                rollTotal = new Random().nextInt(5) + 5;
                pendingSteps =  pos2;
                gameState = 5;
                rollCount = 0;
                isPlayerTwoTurn = true;
                synchronized (canMove) {
                    canMove = true;
                }
                break;
            case 5: // roll the dice for player 2
                if (rollCount < rollTotal) {
                    rollCount++;
                    Random diceRoller = new Random();
                    // roll until the face differs from the one shown
                    int rolled;
                    do {
                        rolled = diceRoller.nextInt(6) + 1;
                    } while (rolled == diceValue);
                    diceValue = rolled;
                    SoundPlayer.instance.play(1);
                    turnHandler.scheduleTurn(moveDelay);
                } else {
                    SoundPlayer.instance.play(2);
                    movesDone = 0;
                    gameState = 6;
                    turnHandler.scheduleTurn(rollDelay);
                }
                break;
            case 6:
                // When player 2 overshoots, the turn ends at once: back to state 0 with the dice
                // enabled, waiting for player 1's tap.
                if(pendingSteps + diceValue > 99) {
                    synchronized (canMove) {
                        canMove = true;
                        gameState = 0;
                    }
                    isPlayerTwoTurn = false;
                    break;
                }
                // move player 2's token one tile at a time.
                pos2++;
                // Counts steps the same way as state 2: diceValue calls, then state 7.
                if (movesDone < diceValue - 1) {
                    movesDone++;
                    SoundPlayer.instance.play(3);
                } else {
                    SoundPlayer.instance.play(3);
                    gameState = 7;
                }
                turnHandler.scheduleTurn(stepDelay);
                // Reached only on the last step; state 7 then finds cell 100 and stops.
                if (pos2 >= 99) {
                    gameOver = true;
                    player1Wins = false;
                    canMove = true;
                }
                break;
            case 7: // CHECK LADDERS & SNAKES FOR PLAYER 2
                // Cell 100 ends the chain here with nothing scheduled.
                Cell cell = cells.get(pos2);
                movePath = null;
                if (cell.number == 100) {
                    break;
                }
                if (cell.hasSnake) {
                    movePath = cell.snakePath;
                } else if (cell.hasLadder) {
                    movePath = cell.ladderPath;
                }
                if (movePath != null) {
                    // After a jump, gameState stays 7 and another step is scheduled, so the next
                    // call checks the landing cell; if that cell holds no snake or ladder, the
                    // outer else branch hands the turn back to player 1.
                    pathIndex = movePath.size() - 1;
                    pos2 = movePath.get(pathIndex);
                    if (pathIndex <= movePath.size() - 1) {
                        pathIndex++;
                        turnHandler.scheduleTurn(stepDelay);
                    } else {
                        // enable the dice again.
                        synchronized (canMove) {
                            canMove = true;
                        }
                        // end of player 2 move
                        isPlayerTwoTurn = false;
                        // change state to player 1 move roll
                        gameState = 0;
                    }
                    SoundPlayer.instance.play(4);
                } else {
                    // enable the dice again.
                    synchronized (canMove) {
                        canMove = true;
                    }
                    // end of player 2 move
                    isPlayerTwoTurn = false;
                    // change state to player 1 move roll
                    gameState = 0;
                }
                break;
        }
    }

    /**
     * Ends the redraw loop once the screen is gone, so the handler no longer holds the view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only refresh messages are removed; a turn message already queued on turnHandler still
        // runs.
        refreshHandler.removeMessages(MSG_TURN);
    }

    /**
     * Draws in layers from back to front: panel, cells, snakes, ladders, tokens, dice, then the
     * game-over box. Apart from highlightPhase, it changes no game state.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //The board 'Bottom' background
        canvas.drawRect(0, 12 * cellHeight, 10 * cellWidth, 14 * cellHeight, backgroundPaint);
        canvas.drawRect(0, 12 * cellHeight, 10 * cellWidth, 14 * cellHeight, strokePaint);
        canvas.drawCircle(2 * cellWidth, 13 * cellHeight, cellWidth / 2, yellowFillPaint);
        canvas.drawCircle(8 * cellWidth, 13 * cellHeight, cellWidth / 2, redFillPaint);
        // The black ring marks whose turn it is: column 8 for player 2, column 2 for player 1.
        canvas.drawCircle(isPlayerTwoTurn ? 8 * cellWidth : 2 * cellWidth, 13 * cellHeight, cellWidth / 2, panelBorderPaint);
        canvas.drawText("P1", 3 * cellWidth, 13 * cellHeight, labelPaint);
        canvas.drawText("P2", 6 * cellWidth + cellWidth / 4, 13 * cellHeight, labelPaint);

        //Board background start here :)
        for (Integer i = 0; i < cells.size(); i++) {
            Cell cell = cells.get(i);
            // With ten cells per row and serpentine numbering, index parity alternates both along
            // and across rows, which gives a checkerboard; index 0 (column 0, row 11) is light,
            // and index 19 above it is dark.
            Paint paint = ((i % 2 == 0) ? lightPinkPaint : pinkPaint);
            canvas.drawRect(cellWidth * cell.column, cellHeight
                            * cell.row, cellWidth * cell.column + cellWidth,
                    cellHeight * cell.row + cellHeight, paint);
            canvas.drawRect(cellWidth * cell.column, cellHeight
                            * cell.row, cellWidth * cell.column + cellWidth,
                    cellHeight * cell.row + cellHeight, strokePaint);
            String text = cell.number.toString();
            canvas.drawText(text, cellWidth * cell.column + cellWidth / 4,
                    cellHeight * cell.row + cellHeight / 2, grayTextPaint);
        }

        //Draw snakes
        for (Cell cell : cells) {
            ArrayList<Integer> path = cell.snakePath;
            int size;
            if (path != null) {
                // instantiate the paths
                trailPath.reset();
                trailGlowPath.reset();
                size = path.size();
                // every three points of the path make one Bezier curve
                for (int i = 0; i < size - 2; i += 3) {
                    Cell gPoint;

                    // first control point
                    gPoint = cells.get(path.get(i));
                    // Every point sits three quarters of the way into its cell, to the right of
                    // and below the centre.
                    float xControlP1 = cellWidth * 3 / 4 + gPoint.column * cellWidth;
                    float yControlP1 = cellHeight * 3 / 4 + gPoint.row * cellHeight;

                    // second control point
                    gPoint = cells.get(path.get(i + 1));
                    float xControlP2 = cellWidth * 3 / 4 + gPoint.column * cellWidth;
                    float yControlP2 = cellHeight * 3 / 4 + gPoint.row * cellHeight;

                    // end point of this curve
                    gPoint = cells.get(path.get(i + 2));
                    float xTo = cellWidth * 3 / 4 + gPoint.column * cellWidth;
                    float yTo = cellHeight * 3 / 4 + gPoint.row * cellHeight;
                    // On the first curve the path starts at entry 0 and gets an 8-pixel dot there,
                    // and a short red line runs into it from a quarter cell up and to the left.
                    if (i == 0) {
                        trailPath.moveTo(xControlP1, yControlP1);
                        trailGlowPath.moveTo(xControlP1, yControlP1);
                        trailPath.addCircle(xControlP1, yControlP1, 8,
                                Path.Direction.CW);
                        canvas.drawLine(
                                xControlP1 - cellWidth / 4,
                                yControlP1 - cellHeight / 4,
                                xControlP1, yControlP1, arrowPaint);
                    }
                    trailPath.cubicTo(xControlP1, yControlP1, xControlP2,
                            yControlP2, xTo, yTo);
                    trailGlowPath.cubicTo(xControlP1, yControlP1,
                            xControlP2, yControlP2, xTo, yTo);

                    // The tail dot is added only when the last triple ends on the last entry,
                    // which happens when the size is a multiple of 3.
                    if (i == size - 3) {
                        trailPath.addCircle(xTo, yTo, 1, Path.Direction.CW);
                    }
                }
                // Strokes are drawn widest first: 15 black, 12 green, 8 orange, then a 2-pixel
                // yellow centre line on the copy without dots, so each one shows as a band around
                // the next.
                trailOutlinePaint.setStrokeWidth(15);
                canvas.drawPath(trailPath, trailOutlinePaint);
                canvas.drawPath(trailPath, greenPaint);
                canvas.drawPath(trailPath, trailEdgePaint);
                canvas.drawPath(trailGlowPath, trailPaint);
            }
        }

        //Draw ladders;
        for (Cell cell : cells) {
            ArrayList<Integer> path = cell.ladderPath;
            if (path != null) {
                // Two passes over the same lines: black first, then yellow on top.
                for (int style = 0; style < 2; style++) {
                    Paint paint = null;
                    if (style == 0) {
                        paint = ladderEdgePaint;
                    } else if (style == 1) {
                        paint = ladderFillPaint;
                    }
                    // get start and end cells
                    Cell startCell = cells.get(path.get(0));
                    Cell endCell = cells.get(path.get(path
                            .size() - 1));
                    // draw first leg
                    canvas.drawLine(
                            cellWidth * 3 / 4 + startCell.column * cellWidth,
                            cellHeight / 2 + startCell.row * cellHeight,
                            cellWidth * 3 / 4 + endCell.column * cellWidth,
                            cellHeight / 2 + endCell.row * cellHeight,
                            paint);

                    // draw second leg
                    canvas.drawLine(
                            cellWidth / 4 + startCell.column * cellWidth,
                            cellHeight / 2 + startCell.row * cellHeight,
                            cellWidth / 4 + endCell.column * cellWidth,
                            cellHeight / 2 + endCell.row * cellHeight,
                            paint);

                    // draw the rungs
                    float deltaY = (endCell.row * cellHeight + cellHeight / 2)
                            - (startCell.row * cellHeight + cellHeight / 2);
                    // The 3/4 offsets cancel out, leaving the column difference times cellWidth.
                    float deltaX = (endCell.column * cellWidth + cellWidth * 3 / 4)
                            - (startCell.column * cellWidth + cellWidth * 3 / 4);
                    // Rungs sit at i/size of the way for i from 1 to size - 1; 4 entries give 3
                    // rungs, at a quarter, a half and three quarters of the length.
                    Integer rungCount = path.size();

                    float rungIncrementY = deltaY / rungCount;
                    float rungIncrementX = deltaX / rungCount;
                    for (int i = 1; i < rungCount; i++) {
                        canvas.drawLine(startCell.column * cellWidth + cellWidth / 4
                                + i * rungIncrementX, startCell.row	* cellHeight + cellHeight / 2 + i * rungIncrementY,
                                startCell.column * cellWidth + cellWidth * 3 / 4 + i	* rungIncrementX,
                                startCell.row * cellHeight + cellHeight / 2 + i * rungIncrementY,
                                paint);
                    }
                }
            }
        }

        // draw player 1's token
        Cell pos1Cell = cells.get(pos1);

        // The tokens are shifted 5 pixels right for player 1 and left for player 2, so both stay
        // visible on a shared cell.
        canvas.drawCircle(pos1Cell.column * cellWidth + cellWidth / 2 + 5,
                pos1Cell.row * cellHeight + cellHeight / 2,
                cellWidth / 4, yellowFillPaint);
        canvas.drawCircle(pos1Cell.column * cellWidth + cellWidth / 2 + 5,
                pos1Cell.row * cellHeight + cellHeight / 2,
                cellWidth / 4, strokePaint);

        // draw player 2's token
        Cell pos2Cell = cells.get(pos2);
        canvas.drawCircle(pos2Cell.column * cellWidth + cellWidth / 2 - 5,
                pos2Cell.row * cellHeight + cellHeight / 2,
                cellWidth / 4, redFillPaint);
        canvas.drawCircle(pos2Cell.column * cellWidth + cellWidth / 2 - 5,
                pos2Cell.row * cellHeight + cellHeight / 2,
                cellWidth / 4, strokePaint);

        float x = 5 * cellWidth, y = 13 * cellHeight, r = cellWidth;
        // While the dice waits for a tap, its fill alternates on each frame, so it blinks at the
        // refresh rate.
        if (canMove) {
            canvas.drawCircle(x, y, r, highlightPhase == 0 ? tokenPaint : yellowFillPaint);
            if (highlightPhase == 0) {
                canvas.drawCircle(x, y, r, strokePaint);
                diceDrawables.get(diceValue).draw(canvas);
                highlightPhase = 1;
            } else {
                highlightPhase = 0;
                canvas.drawCircle(x, y, r, strokePaint);
                diceDrawables.get(diceValue).draw(canvas);
            }
        } else {
            canvas.drawCircle(x, y, r, tokenPaint);
            canvas.drawCircle(x, y, r, strokePaint);
            diceDrawables.get(diceValue).draw(canvas);

            // During a turn the target cell pendingSteps + diceValue is outlined, yellow for
            // player 1 and red from state 5 on. It moves with each face shown and is skipped when
            // the roll would overshoot; starting from index 10, a face of 4 outlines index 14,
            // which is cell 15.
            if (pendingSteps + diceValue <= 99) {
                Paint paint = gameState >= 5 ? redStrokePaint : yellowStrokePaint;
                Cell cell = cells.get(pendingSteps + diceValue);
                canvas.drawRect(cellWidth * cell.column, cellHeight * cell.row, cellWidth * cell.column + cellWidth, cellHeight * cell.row + cellHeight, paint);
            }
        }

        // the game over message board
        if (gameOver) {
            // draw and fill a background
            canvas.drawRect(cellWidth * 3, cellHeight * 4, cellWidth * 7,
                    cellHeight * 6, panelPaint);
            canvas.drawRect(cellWidth * 3, cellHeight * 4, cellWidth * 7,
                    cellHeight * 6, panelBorderPaint);

            // draw the text to notify the players
            if (player1Wins) {
                canvas.drawText("Player 1 wins!!", cellWidth * 4 - (cellWidth / 4), cellHeight * 5, grayTextPaint);
            } else {
                canvas.drawText("Player 2 wins!!", cellWidth * 4 - (cellWidth / 4), cellHeight * 5, grayTextPaint);
            }

            canvas.drawText("Click to restart.", cellWidth * 4, cellHeight * 5 + (cellHeight / 2), grayTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch point and dice centre are both in view pixels; the centre is (5, 13) in cell
        // units.
        float bx = event.getX(), by = event.getY(), bcx = (5 * cellWidth), bcy = (13 * cellHeight);
        // Returning false while a turn animates drops the whole gesture.
        if(!canMove)
            return false;
        // The first accepted touch after a game over resets positions and flags, and gives the
        // first turn to player 1. A tap on the dice that same gesture starts that turn.
        if(gameOver) {
            gameOver = false;
            pos1 = pos2 = 0;
            pendingSteps = 0;
            canMove = true;
            player1Wins = false;
            gameState = 0;
            isPlayerTwoTurn = false;
        }
        // The hit radius is a fixed 44 pixels, separate from the drawn dice radius of one
        // cellWidth.
        if (((bx - bcx) * (bx - bcx) + (by - bcy) * (by - bcy)) < 44 * 44) { //the distance between the dice center and touch event.
            // Only the finger lift starts a turn, so one tap calls playTurn once.
            if(event.getAction() == MotionEvent.ACTION_UP) {
                synchronized (canMove) {
                    canMove = false;
                }
                // From state 0 this starts player 1's roll, and from state 5 it starts player 2's.
                playTurn();
            }
        }
        // Returning true for the down event is what lets this view receive the matching up event.
        return true;
    }
}
