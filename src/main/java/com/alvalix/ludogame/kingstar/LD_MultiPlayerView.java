/*
 * Draws a 100-cell snakes-and-ladders board for four players and runs each turn as a timed state
 * machine. A redraw loop invalidates the view every redrawDelay ms, so onDraw picks up whatever
 * advanceTurn has changed in the shared fields (tokenPositions, diceFace, turnState,
 * currentPlayer, inputEnabled, gameOver). A tap released on the dice starts a turn. TurnHandler
 * then calls advanceTurn again after each delay, through rolling, stepping one cell at a time and
 * any snake or ladder jump. A turn ends with input enabled again and no message queued. Token
 * positions are indexes into cells, so index i holds the cell numbered i+1.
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

public class LD_MultiPlayerView extends View {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Path of the snake or ladder found in the last step-3 check, or null when the landing cell
     * has neither; holds cell indexes, the same as tokenPositions.
     */
    public ArrayList<Integer> pathCells = null;
    /* The position of each token in the players array,
     * as a number from 0 to 99 (or 99 meaning home) */
    public Integer[] tokenPositions = {0, 0, 0, 0};
    /**
     * Indexed by player number and used only in the winner text.
     */
    public String[] playerColors = {"YELLOW", "GREEN", "BLUE", "RED"};
    /**
     * Index 0..3 matches player number, so fillPaints[currentPlayer] is that player's colour;
     * strokePaints is the same colour as an outline.
     */
    public Paint[] fillPaints = new Paint[4];
    public Paint[] strokePaints = new Paint[4];
    /**
     * Bounds the token drawing and reset loops; turn rotation in advanceTurn wraps at four
     * regardless of this value.
     */
    public Integer playerCount = 4;
    public Integer currentPlayer = 0;
    /**
     * Token position captured when a roll starts, so that pendingSteps + diceFace is the target
     * index for the bounds check and the highlighted cell.
     */
    public Integer pendingSteps = 0;
    public Integer winner = 0;
    /**
     * Derived from the full display size, not the view size: width/11 and height/18, e.g.
     * 1080x1920 gives about 98.2 x 106.7 px.
     */
    public float cellHeight = 0;
    public float cellWidth = 0;
    /* The number of steps that a player walks in a turn */
    public Integer stepCount = 0;
    /* For moving at boxes */
    public Integer pathIndex = 0;
    /**
     * rollAttempts counts animated face changes up to rollLimit, which is picked per turn in step
     * 0.
     */
    public Integer rollAttempts = 0;
    public Integer rollLimit = 0;
    /**
     * Always 1..6 and used as the key into diceDrawables, so it must stay in that range.
     */
    public Integer diceFace = 1;
    /**
     * Delays in milliseconds: redraw tick, one cell of movement, the pause after a roll starts or
     * ends, and one dice face change.
     */
    public long redrawDelay = 100;
    public long moveDelay = 400;
    public long rollDelay = 300;
    public long diceDelay = 200;
    /**
     * Flipped on every draw while input is enabled, which makes the dice circle blink.
     */
    public int highlightPhase = DEFAULT_VALUE;
    public HashMap<Integer, Drawable> diceDrawables = new HashMap<>();
    /**
     * True while waiting for a tap; cleared when a tap starts a turn and set again when the turn
     * ends or the game is won.
     */
    public Boolean inputEnabled = true;
    public Boolean gameOver = false;
    public TurnHandler turnHandler = new TurnHandler();
    public RedrawHandler redrawHandler = new RedrawHandler();
    /**
     * Step of the turn state machine: 0 start roll, 1 rolling, 2 stepping, 3 snake/ladder check
     * and end of turn, 4 end of turn without moving.
     */
    public Integer turnState = 0;
    public Context context;
    /**
     * Reused for every snake: reset and rebuilt for each snake path during onDraw.
     */
    public Path outerPath, innerPath;
    public ArrayList<Cell> cells;
    public Paint borderPaint;
    public Paint yellowFillPaint, greenFillPaint, blueFillPaint, redFillPaint;
    public Paint yellowStrokePaint, greenStrokePaint, blueStrokePaint, redStrokePaint;
    public Paint lightCellPaint, darkCellPaint, highlightPaint, accentPaint, labelPaint, shadowPaint, lightGreenPaint, redTrailPaint;
    public Paint trailShadowPaint, trailPaint, trailAccentPaint, goldPaint, blackFillPaint;
    public Paint winBoxPaint, winBoxBorderPaint, activeTokenPaint, bandPaint;

    /**
     * Builds the board cells, attaches snake and ladder paths, creates all paints and dice images,
     * and starts the redraw loop.
     */
    public LD_MultiPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        DisplayMetrics metrics = this.context.getResources().getDisplayMetrics();
        float width = metrics.widthPixels;
        float height = metrics.heightPixels;
        cellHeight = height / 18;
        cellWidth = width / 11;
        float strokeWidth = getResources().getDimension(R.dimen.snk_lad_stroke_width);
        int strokeLabelSize = getResources().getDimensionPixelSize(R.dimen.snk_lad_number_size);

        outerPath = new Path();
        innerPath = new Path();

        // Cells 1..100, row by row from the bottom, alternating direction
        cells = new ArrayList<Cell>();
        // Numbering starts at 1 while the list index starts at 0, so cells.get(i).number is always
        // i + 1.
        Integer cellNumber = 1;
        // Ten cells per row, rows 11 up to 2, alternating left-to-right and right-to-left; index 9
        // sits at column 9 row 11 and index 10 directly above it at column 9 row 10.
        for (int x = 0; x < 10; x++) {
            Cell c = new Cell(x, 11, cellNumber);
            cells.add(c);
            cellNumber++;
        }
        for (int x = 9; x >= 0; x--) {
            Cell c = new Cell(x, 10, cellNumber);
            cells.add(c);
            cellNumber++;
        }
        for (int x = 0; x < 10; x++) {
            Cell c = new Cell(x, 9, cellNumber);
            cells.add(c);
            cellNumber++;
        }
        for (int x = 9; x >= 0; x--) {
            Cell c = new Cell(x, 8, cellNumber);
            cells.add(c);
            cellNumber++;
        }
        for (int x = 0; x < 10; x++) {
            Cell c = new Cell(x, 7, cellNumber);
            cells.add(c);
            cellNumber++;
        }
        for (int x = 9; x >= 0; x--) {
            Cell c = new Cell(x, 6, cellNumber);
            cells.add(c);
            cellNumber++;
        }
        for (int x = 0; x < 10; x++) {
            Cell c = new Cell(x, 5, cellNumber);
            cells.add(c);
            cellNumber++;
        }
        for (int x = 9; x >= 0; x--) {
            Cell c = new Cell(x, 4, cellNumber);
            cells.add(c);
            cellNumber++;
        }
        for (int x = 0; x < 10; x++) {
            Cell c = new Cell(x, 3, cellNumber);
            cells.add(c);
            cellNumber++;
        }
        for (int x = 9; x >= 0; x--) {
            Cell c = new Cell(x, 2, cellNumber);
            cells.add(c);
            cellNumber++;
        }


        // Snake paths, each starting at the given cell
        cells.get(98).hasSnake = true;
        // Snakes and ladders are set by list index, so index 98 is the cell numbered 99, matching
        // the FROM_ name by number.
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

        // Ladder paths, each starting at the given cell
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


        borderPaint = new Paint();
        borderPaint.setStrokeWidth(1);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        yellowFillPaint = new Paint();
        yellowFillPaint.setStrokeWidth(6);
        yellowFillPaint.setStyle(Paint.Style.FILL);
        yellowFillPaint.setColor(Color.YELLOW);
        yellowFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        greenFillPaint = new Paint();
        greenFillPaint.setStrokeWidth(6);
        greenFillPaint.setStyle(Paint.Style.FILL);
        greenFillPaint.setColor(Color.GREEN);
        greenFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        blueFillPaint = new Paint();
        blueFillPaint.setStrokeWidth(6);
        blueFillPaint.setStyle(Paint.Style.FILL);
        blueFillPaint.setColor(Color.BLUE);
        blueFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        redFillPaint = new Paint();
        redFillPaint.setStrokeWidth(6);
        redFillPaint.setStyle(Paint.Style.FILL);
        redFillPaint.setColor(Color.RED);
        redFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        fillPaints[0] = yellowFillPaint;
        fillPaints[1] = greenFillPaint;
        fillPaints[2] = blueFillPaint;
        fillPaints[3] = redFillPaint;

        yellowStrokePaint = new Paint();
        yellowStrokePaint.setStrokeWidth(6);
        yellowStrokePaint.setStyle(Paint.Style.STROKE);
        yellowStrokePaint.setColor(Color.YELLOW);
        yellowStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        greenStrokePaint = new Paint();
        greenStrokePaint.setStrokeWidth(6);
        greenStrokePaint.setStyle(Paint.Style.STROKE);
        greenStrokePaint.setColor(Color.GREEN);
        greenStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        blueStrokePaint = new Paint();
        blueStrokePaint.setStrokeWidth(6);
        blueStrokePaint.setStyle(Paint.Style.STROKE);
        blueStrokePaint.setColor(Color.BLUE);
        blueStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        redStrokePaint = new Paint();
        redStrokePaint.setStrokeWidth(6);
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setColor(Color.RED);
        redStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        strokePaints[0] = yellowStrokePaint;
        strokePaints[1] = greenStrokePaint;
        strokePaints[2] = blueStrokePaint;
        strokePaints[3] = redStrokePaint;

        lightCellPaint = new Paint();
        lightCellPaint.setStyle(Paint.Style.FILL);
        lightCellPaint.setColor(Color.parseColor("#FCE4EC"));
        lightCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        darkCellPaint = new Paint();
        darkCellPaint.setStyle(Paint.Style.FILL);
        darkCellPaint.setColor(Color.parseColor("#F48FB1"));
        darkCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(4);
        highlightPaint.setColor(Color.YELLOW);
        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        highlightPaint.setTextSize(24);
        highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        accentPaint = new Paint();
        accentPaint.setStrokeWidth(4);
        accentPaint.setColor(Color.RED);
        accentPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        accentPaint.setTextSize(24);
        accentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        labelPaint = new Paint();
        labelPaint.setStrokeWidth(strokeWidth);
        labelPaint.setColor(Color.parseColor("#424242"));
        labelPaint.setStyle(Paint.Style.STROKE);
        labelPaint.setTextSize(strokeLabelSize);
        labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint();
        shadowPaint.setStrokeWidth(3);
        shadowPaint.setColor(Color.BLACK);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setTextSize(20);
        shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        lightGreenPaint = new Paint();
        lightGreenPaint.setStrokeWidth(12);
        lightGreenPaint.setColor(Color.parseColor("#8BC34A"));
        lightGreenPaint.setStyle(Paint.Style.STROKE);
        lightGreenPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        redTrailPaint = new Paint();
        redTrailPaint.setStrokeWidth(6);
        redTrailPaint.setColor(Color.RED);
        redTrailPaint.setStyle(Paint.Style.STROKE);
        redTrailPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        trailShadowPaint = new Paint();
        trailShadowPaint.setStrokeWidth(2);
        trailShadowPaint.setColor(Color.BLACK);
        trailShadowPaint.setStyle(Paint.Style.STROKE);
        trailShadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        trailPaint = new Paint();
        trailPaint.setStrokeWidth(2);
        trailPaint.setColor(Color.parseColor("#fec611"));
        trailPaint.setStyle(Paint.Style.STROKE);
        trailPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        trailAccentPaint = new Paint();
        trailAccentPaint.setStrokeWidth(8);
        trailAccentPaint.setColor(Color.parseColor("#ff582d"));
        trailAccentPaint.setStyle(Paint.Style.STROKE);
        trailAccentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        goldPaint = new Paint();
        goldPaint.setStrokeWidth(6);
        goldPaint.setColor(Color.parseColor("#feca00"));
        goldPaint.setStyle(Paint.Style.FILL);
        goldPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        blackFillPaint = new Paint();
        blackFillPaint.setStrokeWidth(8);
        blackFillPaint.setColor(Color.BLACK);
        blackFillPaint.setStyle(Paint.Style.FILL);
        blackFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        winBoxPaint = new Paint();
        winBoxPaint.setStrokeWidth(6);
        winBoxPaint.setColor(Color.YELLOW);
        winBoxPaint.setStyle(Paint.Style.FILL);
        winBoxPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        winBoxBorderPaint = new Paint();
        winBoxBorderPaint.setStrokeWidth(6);
        winBoxBorderPaint.setColor(Color.BLACK);
        winBoxBorderPaint.setStyle(Paint.Style.STROKE);
        winBoxBorderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        activeTokenPaint = new Paint();
        activeTokenPaint.setStrokeWidth(4);
        activeTokenPaint.setColor(Color.parseColor("#feca00"));
        activeTokenPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        activeTokenPaint.setTextSize(24);
        activeTokenPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        bandPaint = new Paint();
        bandPaint.setStrokeWidth(4);
        bandPaint.setColor(Color.parseColor("#b6fcd5"));
        bandPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bandPaint.setTextSize(24);
        bandPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Dice bounds are 1.4 cells wide and tall, centred at (5 * cellWidth, 13 * cellHeight),
        // the same centre as the dice circle and the tap test; with cellWidth 98.2 that gives left
        // 422 and right 559.
        int left = (int) (5 * cellWidth - cellWidth * 7 / 10);
        int top = (int) (13 * cellHeight - cellHeight * 7 / 10);
        int right = (int) (5 * cellWidth + cellWidth * 7 / 10);
        int bottom = (int) (13 * cellHeight + cellHeight * 7 / 10);
        Drawable dice1 = this.context.getResources().getDrawable(R.drawable.dice1);
        Drawable dice2 = this.context.getResources().getDrawable(R.drawable.dice2);
        Drawable dice3 = this.context.getResources().getDrawable(R.drawable.dice3);
        Drawable dice4 = this.context.getResources().getDrawable(R.drawable.dice4);
        Drawable dice5 = this.context.getResources().getDrawable(R.drawable.dice5);
        Drawable dice6 = this.context.getResources().getDrawable(R.drawable.dice6);
        dice1.setBounds(left, top, right, bottom);
        dice2.setBounds(left, top, right, bottom);
        dice3.setBounds(left, top, right, bottom);
        dice4.setBounds(left, top, right, bottom);
        dice5.setBounds(left, top, right, bottom);
        dice6.setBounds(left, top, right, bottom);
        // Keyed 1..6 so diceDrawables.get(diceFace) draws the current face.
        diceDrawables.put(1, dice1);
        diceDrawables.put(2, dice2);
        diceDrawables.put(3, dice3);
        diceDrawables.put(4, dice4);
        diceDrawables.put(5, dice5);
        diceDrawables.put(6, dice6);

        // Starts the redraw loop at construction; it keeps running until onDetachedFromWindow
        // removes the pending message.
        redrawHandler.removeMessages(DEFAULT_VALUE);
        redrawHandler.sendMessageDelayed(redrawHandler.obtainMessage(DEFAULT_VALUE), redrawDelay);
    }

    /**
     * Redraws the view every redrawDelay ms and re-queues itself, so onDraw runs about ten times a
     * second whether or not anything changed.
     */
    public class RedrawHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
            // Removing before sending keeps at most one redraw message queued, so the loop never
            // speeds up.
            redrawHandler.removeMessages(DEFAULT_VALUE);
            redrawHandler.sendMessageDelayed(redrawHandler.obtainMessage(DEFAULT_VALUE), redrawDelay);
        }
    }

    public class TurnHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            advanceTurn();
        }

        /**
         * Replaces any pending step with a single new one, so only one advanceTurn call is ever
         * queued.
         */
        public void scheduleNext(long delay) {
            removeMessages(DEFAULT_VALUE);
            sendMessageDelayed(obtainMessage(DEFAULT_VALUE), delay);
        }
    }

    /**
     * Runs one step of the current turn and, except on the final step, schedules the next step
     * through turnHandler. Does nothing until LD_MultiPlayerGameActivity.gameStarted is set.
     */
    public final void advanceTurn() {
        if (!LD_MultiPlayerGameActivity.gameStarted)
            return;
        switch (turnState) {
            case 0:
                // nextInt(5) gives 0..4, so the dice shows 5 to 9 random faces before the last one
                // shown is taken as the roll.
                rollLimit = new Random().nextInt(5) + 5;
                // Snapshot of the start position; the token itself moves one cell per tick in step
                // 2.
                pendingSteps = tokenPositions[currentPlayer];
                turnState = 1;
                rollAttempts = 0;
                turnHandler.scheduleNext(rollDelay);
                break;
            case 1:
                if (rollAttempts < rollLimit) {
                    rollAttempts++;
                    // Display a random face
                    Random rnd = new Random();
                    int roll;
                    // Re-picks until the face differs from the one shown, so every tick visibly
                    // changes the dice; e.g. if 4 is shown, another 4 is rejected.
                    do {
                        roll = rnd.nextInt(6) + 1;
                    } while (roll == diceFace);
                    diceFace = roll;
                    SoundPlayer.instance.play(1);
                    turnHandler.scheduleNext(diceDelay);
                } else {
                    // Use the final face
                    // and prepare to move the piece
                    SoundPlayer.instance.play(2);
                    // The face left from the last tick is the roll; stepCount restarts for the
                    // walk.
                    stepCount = 0;
                    turnState = 2;
                    turnHandler.scheduleNext(rollDelay);
                }
                break;
            case 2:
                // Bounds check, never walk beyond the last cell
                if (pendingSteps + diceFace > 99) {
                    // For example, a start of 96 with a 5 gives 101, so the token stays put and
                    // the turn passes; a 3 gives exactly 99, the cell numbered 100, which is
                    // allowed.
                    turnState = 4; // end turn
                    turnHandler.scheduleNext(moveDelay);
                } else {
                    // The token advances one cell per tick, so the walk is animated through the
                    // redraw loop.
                    tokenPositions[currentPlayer] += 1;
                    // With a roll of 3, stepCount goes 0→1 and 1→2 on the first two ticks; the
                    // third tick finds 2 not less than 2 and moves to step 3, giving three cells
                    // in all.
                    if (stepCount < diceFace - 1) {
                        stepCount += 1;
                        SoundPlayer.instance.play(3);
                    } else {
                        SoundPlayer.instance.play(3);
                        turnState = 3; // prepare to end turn
                    }
                    // Scheduled before the win check, so a winning last step still leads into step
                    // 3, which stops on cell 100.
                    turnHandler.scheduleNext(moveDelay);

                    /* Check if current player have won the game. */
                    if (tokenPositions[currentPlayer] >= 99) {
                        // Winning can only happen on the last step, because the bounds check caps
                        // the end index at 99.
                        gameOver = true;
                        winner = currentPlayer;
                        inputEnabled = true;
                    }
                }
                break;
            case 3:
                /* Check if there's a snake / ladder to move */
                Cell c = cells.get(tokenPositions[currentPlayer]);
                pathCells = null;
                // On cell 100 nothing happens: turnState stays 3 and nothing is scheduled, so the
                // game waits in this step. The restart in onTouchEvent moves every token to 0 and
                // sets turnState back to 0, so the next tap rolls.
                if (c.number != 100) {
                    if (c.hasSnake) {
                        pathCells = c.snakePath;
                    } else if (c.hasLadder) {
                        pathCells = c.ladderPath;
                    }
                    if (pathCells != null) {
                        // The token jumps straight to the last entry of the path; entries are cell
                        // indexes.
                        pathIndex = pathCells.size() - 1;
                        tokenPositions[currentPlayer] = pathCells.get(pathIndex);
                        if (pathIndex <= pathCells.size() - 1) {
                            pathIndex++;
                        }

                    } else {
                        // No snake or ladder: the turn ends here without sound, and the next
                        // player waits for a tap.
                        turnState = 0;
                        currentPlayer = (currentPlayer + 1) % 4;
                        inputEnabled = true;
                        return;
                    }
                    // This sound plays only when a snake or ladder moved the token.
                    SoundPlayer.instance.play(4);
                    turnState = 0;
                    // Rotation wraps at four seats, 3 going back to 0.
                    currentPlayer = (currentPlayer + 1) % 4;
                    inputEnabled = true;
                }
                break;
            case 4:
                /* if the dice roll was not accepted, advance turn */
                turnState = 0;
                currentPlayer = (currentPlayer + 1) % 4;
                inputEnabled = true;
                break;
        }
    }

    /**
     * Ends the redraw loop once the screen is gone, so the handler no longer holds the view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the queued redraw so the loop stops once the view is detached.
        redrawHandler.removeMessages(DEFAULT_VALUE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band under the board holds the four player discs and the dice; it is drawn filled,
        // then outlined.
        canvas.drawRect(0, 12 * cellHeight, 10 * cellWidth, 14 * cellHeight, bandPaint);
        canvas.drawRect(0, 12 * cellHeight, 10 * cellWidth, 14 * cellHeight, borderPaint);
        // Disc x positions 1.5, 3, 7 and 8.5 cells, in player order, leaving the centre at 5 cells
        // for the dice.
        canvas.drawCircle((float) (cellWidth * 1.5), 13 * cellHeight, cellWidth / 2, fillPaints[0]);
        canvas.drawCircle(3 * cellWidth, 13 * cellHeight, cellWidth / 2, fillPaints[1]);
        canvas.drawCircle(7 * cellWidth, 13 * cellHeight, cellWidth / 2, fillPaints[2]);
        canvas.drawCircle((float) (cellWidth * 8.5), 13 * cellHeight, cellWidth / 2, fillPaints[3]);
        // The current player's disc gets a thick black ring.
        if (currentPlayer == 0) {
            canvas.drawCircle((float) (cellWidth * 1.5), 13 * cellHeight, cellWidth / 2, winBoxBorderPaint);
        } else if (currentPlayer == 1) {
            canvas.drawCircle(3 * cellWidth, 13 * cellHeight, cellWidth / 2, winBoxBorderPaint);
        } else if (currentPlayer == 2) {
            canvas.drawCircle(7 * cellWidth, 13 * cellHeight, cellWidth / 2, winBoxBorderPaint);
        } else if (currentPlayer == 3) {
            canvas.drawCircle((float) (cellWidth * 8.5), 13 * cellHeight, cellWidth / 2, winBoxBorderPaint);
        }

        int i = 0;
        while (i < cells.size()) {
            Cell c = cells.get(i);
            Paint cellPaint;
            // Colouring by list index parity gives a checkerboard because each row has ten cells
            // and reverses direction: column 9 row 11 is index 9 (dark), and the cell above it is
            // index 10 (light).
            if (i % 2 == 0) {
                cellPaint = lightCellPaint;
            } else {
                cellPaint = darkCellPaint;
            }
            canvas.drawRect(c.column * cellWidth, c.row * cellHeight, c.column * cellWidth + cellWidth, c.row * cellHeight + cellHeight, cellPaint);
            canvas.drawRect(c.column * cellWidth, c.row * cellHeight, c.column * cellWidth + cellWidth, c.row * cellHeight + cellHeight, borderPaint);
            String text = c.number.toString();

            // Number drawn a quarter cell in from the left, at mid-height.
            canvas.drawText(text, c.column * cellWidth + cellWidth / 4, c.row * cellHeight + cellHeight / 2, labelPaint);
            i++;
        }
        // Snakes: curved bodies through every three path cells
        for (Cell c : cells) {
            ArrayList<Integer> path = c.snakePath;
            if (path != null) {
                outerPath.reset();
                innerPath.reset();
                // Walks the path three cells at a time; e.g. with 7 entries l takes 0 and 3, so
                // entry 6 is not drawn and l never equals size - 3, so no end dot is added.
                for (int l = 0; l < path.size() - 2; l += 3) {
                    Cell c1 = cells.get(path.get(l));
                    Cell c2 = cells.get(path.get(l + 1));
                    Cell c3 = cells.get(path.get(l + 2));
                    // Snake points sit at three quarters across and down each cell, clear of the
                    // number label.
                    float x1 = (c1.column * cellWidth) + (3 * cellWidth / 4);
                    float y1 = (c1.row * cellHeight) + (3 * cellHeight / 4);
                    float x2 = (c2.column * cellWidth) + (3 * cellWidth / 4);
                    float y2 = (c2.row * cellHeight) + (3 * cellHeight / 4);
                    float x3 = (c3.column * cellWidth) + (3 * cellWidth / 4);
                    float y3 = (c3.row * cellHeight) + (3 * cellHeight / 4);
                    if (l == 0) {
                        outerPath.moveTo(x1, y1);
                        innerPath.moveTo(x1, y1);
                        // Start marker: a radius-8 circle on the outer path only.
                        outerPath.addCircle(x1, y1, 8, Path.Direction.CW);
                        // A short red line a quarter cell down-right from the start point, drawn
                        // at once rather than added to the paths.
                        float trailLineStartX = (cellWidth * 1 / 4) + x1;
                        float trailLineStartY = (cellHeight * 1 / 4) + y1;
                        canvas.drawLine(trailLineStartX, trailLineStartY, x1, y1, redTrailPaint);
                    }
                    // Both paths get the same curve; only outerPath carries the end circles.
                    outerPath.cubicTo(x1, y1, x2, y2, x3, y3);
                    innerPath.cubicTo(x1, y1, x2, y2, x3, y3);
                    if (l == path.size() - 3) {
                        outerPath.addCircle(x3, y3, 1, Path.Direction.CW);
                    }
                }
                // The width is set here on each draw, overriding the 2 given in the constructor;
                // this paint is used only for snakes.
                trailShadowPaint.setStrokeWidth(15);
                // Drawn widest first (15, 12, 8, then 2), so each later stroke leaves a border of
                // the earlier one showing.
                canvas.drawPath(outerPath, trailShadowPaint);
                canvas.drawPath(outerPath, lightGreenPaint);
                canvas.drawPath(outerPath, trailAccentPaint);
                canvas.drawPath(innerPath, trailPaint);
            }
        }
        // Ladders: two rails from the first to the last path cell, joined by rungs
        for (Cell c : cells) {
            ArrayList<Integer> linePath = c.ladderPath;
            if (linePath != null) {
                // Pass 0 draws in black at width 8, pass 1 in gold at width 6, so the black shows
                // as an outline around the gold.
                for (int pass = 0; pass < 2; pass++) {
                    Paint linesPaint = null;
                    if (pass == 0) {
                        linesPaint = blackFillPaint;
                    } else if (pass == 1) {
                        linesPaint = goldPaint;
                    }
                    Cell startCell = cells.get(linePath.get(0));
                    Cell endCell = cells.get(linePath.get(linePath.size() - 1));
                    // Right rail at three quarters of the cell width and left rail at one quarter,
                    // both at mid-height, from the first path cell to the last.
                    float startX = (startCell.column * cellWidth) + (3 * cellWidth / 4);
                    float startY = (startCell.row * cellHeight) + (cellHeight / 2);
                    float endX = (endCell.column * cellWidth) + (3 * cellWidth / 4);
                    float endY = (endCell.row * cellHeight) + (cellHeight / 2);
                    canvas.drawLine(startX, startY, endX, endY, linesPaint);
                    startX = (startCell.column * cellWidth) + (cellWidth / 4);
                    startY = (startCell.row * cellHeight) + (cellHeight / 2);
                    endX = (endCell.column * cellWidth) + (cellWidth / 4);
                    endY = (endCell.row * cellHeight) + (cellHeight / 2);
                    canvas.drawLine(startX, startY, endX, endY, linesPaint);
                    // Total offset from start to end; dividing by the path size gives one rung per
                    // path entry after the first.
                    float endYDeltaPerStep = (endCell.row * cellHeight + (cellHeight / 2)) - (startCell.row * cellHeight + (cellHeight / 2));
                    float endXDeltaPerStep = (endCell.column * cellWidth + (3 * cellWidth / 4)) - (startCell.column * cellWidth + (3 * cellWidth / 4));
                    Integer linePassCells = linePath.size();
                    // For example, a path of 4 entries gives rungs at 1/4, 2/4 and 3/4 of the way
                    // from start to end.
                    endYDeltaPerStep = endYDeltaPerStep / linePassCells;
                    endXDeltaPerStep = endXDeltaPerStep / linePassCells;
                    for (int subCellPoint = 1; subCellPoint < linePassCells; subCellPoint++) {
                        // Each rung runs across from the left rail to the right rail at the same
                        // height.
                        startX = (startCell.column * cellWidth) + (cellWidth / 4) + (endXDeltaPerStep * subCellPoint);
                        startY = (startCell.row * cellHeight) + (cellHeight / 2) + (endYDeltaPerStep * subCellPoint);
                        endX = (startCell.column * cellWidth) + (cellWidth * 3 / 4) + (endXDeltaPerStep * subCellPoint);
                        endY = (startCell.row * cellHeight) + (cellHeight / 2) + (endYDeltaPerStep * subCellPoint);
                        canvas.drawLine(startX, startY, endX, endY, linesPaint);
                    }
                }
            }
        }

        Cell c;
        int p = 0;
        // Each token is a quarter-cell-radius circle, nudged 5 px by player, so tokens sharing a
        // cell stay partly visible.
        while (p < playerCount) {
            if (p == 0) {
                c = cells.get(tokenPositions[p]);
                canvas.drawCircle(c.column * cellWidth + cellWidth / 2 - 5, c.row * cellHeight + cellHeight / 2, cellWidth / 4, fillPaints[p]);
                c = cells.get(tokenPositions[p]);
                canvas.drawCircle(c.column * cellWidth + cellWidth / 2 - 5, c.row * cellHeight + cellHeight / 2, cellWidth / 4, borderPaint);
            }
            if (p == 1) {
                c = cells.get(tokenPositions[p]);
                canvas.drawCircle(c.column * cellWidth + cellWidth / 2 + 5, c.row * cellHeight + cellHeight / 2, cellWidth / 4, fillPaints[p]);
                c = cells.get(tokenPositions[p]);
                canvas.drawCircle(c.column * cellWidth + cellWidth / 2 + 5, c.row * cellHeight + cellHeight / 2, cellWidth / 4, borderPaint);
            }
            if (p == 2) {
                c = cells.get(tokenPositions[p]);
                canvas.drawCircle(c.column * cellWidth + cellWidth / 2 - 5, c.row * cellHeight + cellHeight / 2 - 5, cellWidth / 4, fillPaints[p]);
                c = cells.get(tokenPositions[p]);
                canvas.drawCircle(c.column * cellWidth + cellWidth / 2 - 5, c.row * cellHeight + cellHeight / 2 - 5, cellWidth / 4, borderPaint);
            }
            if (p == 3) {
                c = cells.get(tokenPositions[p]);
                canvas.drawCircle(c.column * cellWidth + cellWidth / 2 + 5, c.row * cellHeight + cellHeight / 2 + 5, cellWidth / 4, fillPaints[p]);
                c = cells.get(tokenPositions[p]);
                canvas.drawCircle(c.column * cellWidth + cellWidth / 2 + 5, c.row * cellHeight + cellHeight / 2 + 5, cellWidth / 4, borderPaint);
            }
            p++;
        }

        float cX = 5 * cellWidth, cY = 13 * cellHeight;

        // While waiting for a tap, the dice circle alternates gold and yellow on each redraw,
        // blinking at the redraw rate.
        if (inputEnabled) {
            if (highlightPhase == 0) {
                highlightPhase = 1;
                canvas.drawCircle(cX, cY, cellWidth, activeTokenPaint);
            } else {
                highlightPhase = 0;
                canvas.drawCircle(cX, cY, cellWidth, highlightPaint);
            }
            canvas.drawCircle(cX, cY, cellWidth, borderPaint);
            diceDrawables.get(diceFace).draw(canvas);
        } else {
            // During a turn the circle stays gold, and the target cell is outlined in the player's
            // colour.
            canvas.drawCircle(cX, cY, cellWidth, activeTokenPaint);
            canvas.drawCircle(cX, cY, cellWidth, borderPaint);
            diceDrawables.get(diceFace).draw(canvas);
            // Draw target cell
            if (pendingSteps + diceFace <= 99) {
                c = cells.get(pendingSteps + diceFace);
                canvas.drawRect(c.column * cellWidth, c.row * cellHeight, c.column * cellWidth + cellWidth, c.row * cellHeight + cellHeight, strokePaints[currentPlayer]);
            }
        }

        /* Game over */
        if (gameOver) {
            // Win box covers columns 3 to 7, rows 4 to 6, over the board.
            canvas.drawRect(3 * cellWidth, 4 * cellHeight, 7 * cellWidth, 6 * cellHeight, winBoxPaint);
            /* Draw the border */
            canvas.drawRect(3 * cellWidth, 4 * cellHeight, 7 * cellWidth, 6 * cellHeight, winBoxBorderPaint);
            canvas.drawText("Player " + playerColors[winner] + " wins!!", 4 * cellWidth - (cellWidth / 4), 5 * cellHeight, labelPaint);
            canvas.drawText("Click to restart.", 4 * cellWidth, 5 * cellHeight + (cellHeight / 2), labelPaint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        float cX = 5 * cellWidth, cY = 13 * cellHeight;
        // Touches are ignored while a turn runs; per standard Android touch handling, returning
        // false on ACTION_DOWN also stops the later events of that gesture from reaching this
        // view.
        if (!inputEnabled) {
            return false;
        }
        // Any touch event after a win resets the positions, even an ACTION_DOWN outside the dice.
        // currentPlayer is kept, and turnState goes back to the roll.
        if (gameOver) {
            gameOver = false;
            turnState = 0;
            pendingSteps = 0;
            inputEnabled = true;
            winner = 0;
            for (int p = 0; p < playerCount; p++) {
                tokenPositions[p] = 0;
            }
        }
        // A turn starts only when a touch is released within 44 px of the dice centre; this radius
        // is fixed in pixels, while the drawn circle has radius cellWidth.
        if ((touchX - cX) * (touchX - cX) + (touchY - cY) * (touchY - cY) < 44 * 44 && event.getAction() == MotionEvent.ACTION_UP) {
            synchronized (inputEnabled) {
                // Cleared before advanceTurn so further taps are refused and onDraw switches to
                // the rolling look until the turn ends.
                inputEnabled = false;
            }
            advanceTurn();
        }

        return true;
    }

}
