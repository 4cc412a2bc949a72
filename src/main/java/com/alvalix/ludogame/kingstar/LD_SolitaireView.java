/*
 * Draws and runs a one-player snakes-and-ladders board: 100 numbered cells with snake curves,
 * ladders, a pawn and a tappable die below the board. A tap on the die in onTouchEvent starts
 * rollDice, which re-posts itself through DiceRollHandler to shake the face several times. The
 * last shake hands off to TurnHandler, which calls advance; advance re-posts itself through
 * AdvanceHandler to walk the pawn one cell per step, and hands off to stepAlongPath when the pawn
 * lands on a snake or ladder. The flag busy, position, startIndex and diceValue are shared by
 * these steps and by onDraw, which RedrawHandler repaints every redrawDelay milliseconds. A tap is
 * accepted only while busy is true, and the end of each move sets it back to true.
 */
package com.alvalix.ludogame.kingstar;

import android.content.Context;
import android.content.res.Resources;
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

public class LD_SolitaireView extends View {

    public Paint outlinePaint;
    public Paint highlightPaint;
    public Paint lightCellPaint;
    public Paint darkCellPaint;
    public Paint pawnPaint;
    public Paint textPaint;

    public Paint trailPaint;
    public Paint ladderPaint;
    public Paint trailOutlinePaint;
    public Paint pathAccentPaint;
    public Paint pathAltPaint;
    public Paint ladderFrontPaint;
    public Paint ladderBackPaint;
    public Paint winBackgroundPaint;
    public Paint winBorderPaint;
    public Paint playerPaint;
    public Paint backgroundPaint;

    /**
     * Toggled between 0 and 1 on every frame drawn while busy is true; it picks both the die
     * button's fill and the snake stripe colour, so both flash in step with the redraw rate.
     */
    public int highlightIndex = 0;

    /**
     * Reset and rebuilt for each snake in every onDraw; trailOverlayPath follows the same curves
     * without the end circles and is stroked thin on top.
     */
    public Path trailPath;
    public Path trailOverlayPath;


    /**
     * The list index is the board position: entry i holds the cell numbered i + 1, and snake and
     * ladder paths store such indexes.
     */
    public ArrayList<Cell> cells;

    /**
     * Pawn position when the current roll began; advance and onDraw treat startIndex + diceValue
     * as the destination index, which may not exceed 99.
     */
    public Integer startIndex = 0;
    /**
     * Index into cells of the cell the pawn is drawn on; advance raises it by one per step and
     * stepAlongPath replaces it with path entries.
     */
    public Integer position = 0;

    /**
     * Maps a die value from 1 to 6 to its image; every face gets the same bounds around the die
     * button centre.
     */
    public HashMap<Integer, Drawable> diceFaces = new HashMap<Integer, Drawable>();
    public Integer diceValue = 1;
    /**
     * Set when position reaches 99, the last cell; onDraw then shows the win box, and the next
     * accepted touch puts the pawn back on index 0.
     */
    public Boolean won = false;
    public long redrawDelay = 100; // milliseconds

    public Context context;
    /**
     * Cell size in pixels, derived from the display size in the constructor; all drawing is laid
     * out in multiples of these.
     */
    public float cellWidth = 0;
    public float cellHeight = 0;
    public RedrawHandler redrawHandler;

    /**
     * True means the game waits for a tap on the die: onTouchEvent ignores events while it is
     * false, and onDraw flashes the button only while it is true. A tap sets it false and the end
     * of each move sets it back.
     */
    public Boolean busy = true;

    /**
     * Steps already taken in the current move beyond the first; rollDice resets it to 0 before
     * each move.
     */
    public Integer rollCount = 0;

    /**
     * Snake or ladder index list followed by stepAlongPath, and the entry it reads next; path is
     * null when the landing cell has neither.
     */
    public Integer pathIndex = 0;
    public ArrayList<Integer> path;

    /**
     * Shakes done so far in the current roll, compared against shakeTarget, which onTouchEvent
     * picks from 5 to 9; rollDelay spaces the shakes.
     */
    public Integer shakeCount = 0;
    public long rollDelay = 300;

    /**
     * Delay between single-cell steps, and between the two positions shown for a snake or ladder
     * move.
     */
    public long moveDelay = 400;

    public Integer shakeTarget = 0;

    public AdvanceHandler advanceHandler;
    public PathStepHandler pathStepHandler;
    public DiceRollHandler diceRollHandler;

    /**
     * Pause between the final die face and the first pawn step.
     */
    public long turnDelay = 1200;

    public TurnHandler turnHandler;

    /**
     * Runs the first step of a move after turnDelay; later steps go through AdvanceHandler. Like
     * the other handlers it is built with the no-argument Handler constructor in the view's
     * constructor, so it delivers on that thread's Looper.
     */
    public class TurnHandler extends Handler {
        public void handleMessage(Message m) {
            advance();
        }
    }

    /**
     * Each message repaints the view and queues the next, removing any pending message first so
     * only one redraw is ever waiting.
     */
    public class RedrawHandler extends Handler {
        public void handleMessage(Message message) {
            invalidate();
            redrawHandler.removeMessages(0);
            redrawHandler.sendMessageDelayed(redrawHandler.obtainMessage(0), redrawDelay);
        }
    }

    public class AdvanceHandler extends Handler {
        public void handleMessage(Message m) {
            advance();
        }
    }

    /**
     * Delivers the second and final position of a snake or ladder move.
     */
    public class PathStepHandler extends Handler {
        public void handleMessage(Message m) {
            stepAlongPath();
        }
    }

    /**
     * Delivers each further die shake after rollDelay.
     */
    public class DiceRollHandler extends Handler {
        public void handleMessage(Message m) {
            rollDice();
        }
    }

    public LD_SolitaireView(Context c, AttributeSet attrs) {
        super(c, attrs);

        // create handler to manage screen redraw
        redrawHandler = new RedrawHandler();

        advanceHandler = new AdvanceHandler();
        pathStepHandler = new PathStepHandler();
        diceRollHandler = new DiceRollHandler();

        turnHandler = new TurnHandler();

        context = c;

        // get cell width based on screen metrics
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width is split into 11 columns and height into 18 rows; e.g. a 1080 by 1920 display
        // gives cells of about 98.2 by 106.7 pixels. The board uses columns 0 to 9 and rows 2 to
        // 11, and the die sits at row 13.
        cellWidth = metrics.widthPixels;
        cellHeight = metrics.heightPixels;
        cellHeight /= 18;
        cellWidth /= 11;

        // get drawing parameters from resources
        Resources res = getResources();
        float strokeWidth = res.getDimension(R.dimen.snk_lad_stroke_width);
        int textSize = res.getDimensionPixelSize(R.dimen.snk_lad_number_size);

        // create reusable path objects
        trailPath = new Path();
        trailOverlayPath = new Path();
        // set up cells array
        cells = new ArrayList<>();
        // Each pair of loops fills two board rows, one with the first Cell argument rising 0 to 9
        // and the next with it falling 9 to 0, so numbers wind back and forth; the second argument
        // runs from 11 down to 2, and cellIndex hands out numbers 1 to 100 in list order.
        Integer cellIndex = 1;
        for (int i = 0; i < 10; i++) {
            cells.add(new Cell(i, 11, cellIndex++));
        }
        for (int i = 9; i >= 0; i--) {
            cells.add(new Cell(i, 10, cellIndex++));
        }
        for (int i = 0; i < 10; i++) {
            cells.add(new Cell(i, 9, cellIndex++));
        }
        for (int i = 9; i >= 0; i--) {
            cells.add(new Cell(i, 8, cellIndex++));
        }
        for (int i = 0; i < 10; i++) {
            cells.add(new Cell(i, 7, cellIndex++));
        }
        for (int i = 9; i >= 0; i--) {
            cells.add(new Cell(i, 6, cellIndex++));
        }
        for (int i = 0; i < 10; i++) {
            cells.add(new Cell(i, 5, cellIndex++));
        }
        for (int i = 9; i >= 0; i--) {
            cells.add(new Cell(i, 4, cellIndex++));
        }
        for (int i = 0; i < 10; i++) {
            cells.add(new Cell(i, 3, cellIndex++));
        }
        for (int i = 9; i >= 0; i--) {
            cells.add(new Cell(i, 2, cellIndex++));
        }

        // add snakes
        Cell cell = cells.get(98);
        cell.hasSnake = true;
        cell.snakePath = SnakePaths.FROM_99;
        cell = cells.get(41);
        cell.hasSnake = true;
        cell.snakePath = SnakePaths.FROM_42;
        cell = cells.get(91);
        cell.hasSnake = true;
        cell.snakePath = SnakePaths.FROM_92;
        cell = cells.get(23);
        cell.hasSnake = true;
        cell.snakePath = SnakePaths.FROM_24;
        cell = cells.get(70);
        cell.hasSnake = true;
        cell.snakePath = SnakePaths.FROM_71;
        cell = cells.get(79);
        cell.hasSnake = true;
        cell.snakePath = SnakePaths.FROM_80;
        cell = cells.get(36);
        cell.hasSnake = true;
        cell.snakePath = SnakePaths.FROM_37;

        // add ladders
        cell = cells.get(22);
        cell.hasLadder = true;
        cell.ladderPath = LadderPaths.FROM_23;
        cell = cells.get(66);
        cell.hasLadder = true;
        cell.ladderPath = LadderPaths.FROM_67;
        cell = cells.get(32);
        cell.hasLadder = true;
        cell.ladderPath = LadderPaths.FROM_33;
        cell = cells.get(6);
        cell.hasLadder = true;
        cell.ladderPath = LadderPaths.FROM_7;
        cell = cells.get(51);
        cell.hasLadder = true;
        cell.ladderPath = LadderPaths.FROM_52;

        // set up paint objects for drawing
        outlinePaint = new Paint();
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(6);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setColor(Color.YELLOW);
        highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        lightCellPaint = new Paint();
        lightCellPaint.setStyle(Paint.Style.FILL);
        lightCellPaint.setColor(Color.parseColor("#FCE4EC"));
        lightCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        darkCellPaint = new Paint();
        darkCellPaint.setStyle(Paint.Style.FILL);
        darkCellPaint.setColor(Color.parseColor("#F48FB1"));
        darkCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        pawnPaint = new Paint();
        pawnPaint.setStrokeWidth(4);
        pawnPaint.setColor(Color.YELLOW);
        pawnPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        pawnPaint.setTextSize(24);
        pawnPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        textPaint = new Paint();
        textPaint.setStrokeWidth(strokeWidth);
        textPaint.setColor(Color.parseColor("#424242"));
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(textSize);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        trailPaint = new Paint();
        trailPaint.setStrokeWidth(12);
        trailPaint.setColor(Color.parseColor("#8BC34A"));
        trailPaint.setStyle(Paint.Style.STROKE);
        trailPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        ladderPaint = new Paint();
        ladderPaint.setStrokeWidth(6);
        ladderPaint.setColor(Color.RED);
        ladderPaint.setStyle(Paint.Style.STROKE);
        ladderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        trailOutlinePaint = new Paint();
        trailOutlinePaint.setStrokeWidth(2);
        trailOutlinePaint.setColor(Color.BLACK);
        trailOutlinePaint.setStyle(Paint.Style.STROKE);
        trailOutlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        pathAccentPaint = new Paint();
        pathAccentPaint.setStrokeWidth(8);
        pathAccentPaint.setColor(Color.parseColor("#feca00"));
        pathAccentPaint.setStyle(Paint.Style.STROKE);
        pathAccentPaint.setTextSize(24);
        pathAccentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        pathAltPaint = new Paint();
        pathAltPaint.setStrokeWidth(8);
        pathAltPaint.setColor(Color.parseColor("#ff582d"));
        pathAltPaint.setStyle(Paint.Style.STROKE);
        pathAltPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        ladderFrontPaint = new Paint();
        ladderFrontPaint.setStrokeWidth(6);
        ladderFrontPaint.setColor(Color.parseColor("#feca00"));
        ladderFrontPaint.setStyle(Paint.Style.FILL);
        ladderFrontPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        ladderBackPaint = new Paint();
        ladderBackPaint.setStrokeWidth(8);
        ladderBackPaint.setColor(Color.BLACK);
        ladderBackPaint.setStyle(Paint.Style.FILL);
        ladderBackPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        winBackgroundPaint = new Paint();
        winBackgroundPaint.setStrokeWidth(6);
        winBackgroundPaint.setColor(Color.YELLOW);
        winBackgroundPaint.setStyle(Paint.Style.FILL);
        winBackgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        winBorderPaint = new Paint();
        winBorderPaint.setStrokeWidth(6);
        winBorderPaint.setColor(Color.BLACK);
        winBorderPaint.setStyle(Paint.Style.STROKE);
        winBorderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        playerPaint = new Paint();
        playerPaint.setStrokeWidth(4);
        playerPaint.setColor(Color.parseColor("#feca00"));
        playerPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        playerPaint.setTextSize(24);
        playerPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        backgroundPaint = new Paint();
        backgroundPaint.setStrokeWidth(4);
        backgroundPaint.setColor(Color.parseColor("#b6fcd5"));
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        backgroundPaint.setTextSize(24);
        backgroundPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // set up button and dice images
        int left = (int) (cellWidth * 5 - cellWidth * 7 / 10);
        int top = (int) (cellHeight * 13 - cellHeight * 7 / 10);
        int right = (int) (cellWidth * 5 + cellWidth * 7 / 10);
        int bottom = (int) (cellHeight * 13 + cellHeight * 7 / 10);


        Drawable dice1 = context.getResources().getDrawable(
                R.drawable.dice1);
        Drawable dice2 = context.getResources().getDrawable(
                R.drawable.dice2);
        Drawable dice3 = context.getResources().getDrawable(
                R.drawable.dice3);
        Drawable dice4 = context.getResources().getDrawable(
                R.drawable.dice4);
        Drawable dice5 = context.getResources().getDrawable(
                R.drawable.dice5);
        Drawable dice6 = context.getResources().getDrawable(
                R.drawable.dice6);

        dice1.setBounds(left, top, right, bottom);
        dice2.setBounds(left, top, right, bottom);
        dice3.setBounds(left, top, right, bottom);
        dice4.setBounds(left, top, right, bottom);
        dice5.setBounds(left, top, right, bottom);
        dice6.setBounds(left, top, right, bottom);

        diceFaces.put(1, dice1);
        diceFaces.put(2, dice2);
        diceFaces.put(3, dice3);
        diceFaces.put(4, dice4);
        diceFaces.put(5, dice5);
        diceFaces.put(6, dice6);

        // Starts the redraw loop; RedrawHandler re-posts itself every redrawDelay until detach.
        redrawHandler.removeMessages(0);
        redrawHandler.sendMessageDelayed(redrawHandler.obtainMessage(0), redrawDelay);
    }


    /**
     * Moves the pawn one cell per call: the first call comes from TurnHandler, and while rollCount
     * < diceValue - 1 it schedules the next call through AdvanceHandler, so exactly diceValue
     * steps are taken. E.g. with diceValue 3, calls 1 and 2 raise rollCount to 1 and 2 and
     * re-post, and call 3 finds 2 < 2 false and resolves the landing cell. It does nothing while
     * LD_GameActivity.gameStarted is false, which also stops the chain.
     */
    public void advance() {
        if (LD_GameActivity.gameStarted) {
            // A roll that would pass the last index is not played: the pawn stays and the game
            // waits for another tap. E.g. startIndex 96 with a 5 gives 101.
            int newPos = startIndex + diceValue;
            if (newPos > 99) {
                synchronized (busy) {
                    busy = true;
                }
                return;
            }
            position++;
            if (rollCount < diceValue - 1) {
                rollCount++;
                SoundPlayer.instance.play(3);
                advanceHandler.removeMessages(0);
                advanceHandler.sendMessageDelayed(advanceHandler.obtainMessage(0), moveDelay);
            }
            else {
                SoundPlayer.instance.play(3);
                if (LD_GameActivity.gameStarted) {
                    // Landing on index 99, the cell numbered 100, skips the snake and ladder
                    // check; the win test below handles it.
                    Cell cell = cells.get(position);
                    path = null;
                    if (cell.number != 100) {
                        if (cell.hasSnake) {
                            // start tail path
                            path = cell.snakePath;
                        }
                        else if (cell.hasLadder) {
                            // start climb path
                            path = cell.ladderPath;
                        }

                        // A snake or ladder hands the move to stepAlongPath, which sets busy when
                        // it finishes; otherwise the move ends here.
                        if (path != null) {
                            pathIndex = 0;
                            stepAlongPath();
                        } else {
                            synchronized (busy) {
                                busy = true;
                            }
                        }
                    }
                }
            }

            // Because over-long rolls are refused above, position can reach 99 only on the final
            // step of a move.
            if (position >= 99) {
                won = true;
                busy = true;
            }
        }
    }

    /**
     * Shows the pawn at two points of the path. The first call puts it on path[0] and jumps
     * pathIndex to the last entry, and the call PathStepHandler delivers moveDelay later puts it
     * on that last entry and ends the move. E.g. with a 5-entry path: position = path[0] and
     * pathIndex = 4, then position = path[4], sound 4 and busy = true. The entries in between are
     * used only by onDraw.
     */
    public void stepAlongPath() {
        if (LD_GameActivity.gameStarted) {
            position = path.get(pathIndex);

            if (pathIndex < path.size() - 1) {
                pathIndex = path.size() - 1;
                pathStepHandler.removeMessages(0);
                pathStepHandler.sendMessageDelayed(pathStepHandler.obtainMessage(0), moveDelay);
            } else {
                SoundPlayer.instance.play(4);
                synchronized (busy) {
                    busy = true;
                }
            }
        }
    }

    /**
     * Performs one shake: it picks a new face, then either re-posts itself after rollDelay or,
     * once shakeCount reaches shakeTarget, starts the move. With shakeTarget 7 the face changes 8
     * times and the last face is the roll. startIndex is refreshed on every shake, so it holds the
     * pawn's position when the move begins.
     */
    public void rollDice() {
        if (LD_GameActivity.gameStarted) {
            Integer newValue;

            Random randGen = new Random();
            // Draws again until the value differs from the current face, so every shake visibly
            // changes the die.
            while ((newValue = randGen.nextInt(6) + 1) == diceValue)
                ;
            diceValue = newValue;
            startIndex = position;

            if (shakeCount < shakeTarget) {
                shakeCount++;
                SoundPlayer.instance.play(1);
                diceRollHandler.removeMessages(0);
                diceRollHandler.sendMessageDelayed(diceRollHandler.obtainMessage(0), rollDelay);
            }
            else {
                SoundPlayer.instance.play(2);
                // rollCount restarts at 0 so advance counts this roll's steps from the first.
                rollCount = 0;
                turnHandler.removeMessages(0);
                turnHandler.sendMessageDelayed(turnHandler.obtainMessage(0), turnDelay);
            }
        }
    }

    /**
     * Ends the redraw loop once the screen is gone, so the handler no longer holds the view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        redrawHandler.removeMessages(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Panel behind the die spans rows 12 to 14 across the 10 board columns.
        canvas.drawRect(0, cellHeight * 12, cellWidth * 10,
                cellHeight * 14, backgroundPaint);
        canvas.drawRect(0, cellHeight * 12, cellWidth * 10,
                cellHeight * 14, outlinePaint);

        for (Integer i = 0; i < cells.size(); i++) {
            Cell cell = cells.get(i);

            // draw cell background

                Paint p = (i % 2 == 0)?lightCellPaint:darkCellPaint;

            canvas.drawRect(cellWidth * cell.column, cellHeight
                            * cell.row, cellWidth * cell.column + cellWidth, cellHeight
                            * cell.row + cellHeight,
                    p);

            // draw cell outline
            canvas.drawRect(cellWidth * cell.column, cellHeight
                            * cell.row, cellWidth * cell.column + cellWidth, cellHeight
                            * cell.row + cellHeight, outlinePaint);

            // draw cell number
            String numString = cell.number.toString();
            // The number starts a quarter cell in and uses the cell's vertical middle as its
            // baseline.
            canvas.drawText(numString, cellWidth * cell.column
                            + cellWidth / 4, cellHeight * cell.row + cellHeight
                            / 2, textPaint
            );
        }

        for (Cell cell : cells) {
            if (cell.snakePath != null) {
                trailPath.reset();
                trailOverlayPath.reset();
                // Path entries are read in threes (i, i+1, i+2), each triple giving one cubic
                // segment, and the loop stops before a triple would run past the end; e.g. a
                // 9-entry path yields segments from entries 0–2, 3–5 and 6–8. Every point sits
                // three quarters across and down its cell.
                for (int i = 0; i < cell.snakePath.size() - 2; i += 3) {
                    Cell a = cells.get(cell.snakePath.get(i));
                    Cell b = cells.get(cell.snakePath.get(i + 1));
                    Cell c = cells.get(cell.snakePath.get(i + 2));

                    float left = cellWidth * a.column + cellWidth * 3 / 4;
                    float top = cellHeight * a.row + cellHeight * 3 / 4;

                    float midLeft = cellWidth * b.column + cellWidth * 3 / 4;
                    float midTop = cellHeight * b.row + cellHeight * 3 / 4;

                    float extremeLeft = cellWidth * c.column + cellWidth * 3 / 4;
                    float extremeTop = cellHeight * c.row + cellHeight * 3 / 4;

                    if (i == 0) {
                        trailPath.moveTo(left, top);
                        trailOverlayPath.moveTo(left, top);

                        // The first point gets a circle of radius 8 and a short red line running
                        // to it from a quarter cell up and to the left.
                        trailPath.addCircle(left, top, 8, Path.Direction.CW);

                        canvas.drawLine(
                                left - cellWidth / 4,
                                top - cellHeight / 4, left,
                                top, ladderPaint
                        );
                    }
                    // The control points are the triple's first two cells and the end point is its
                    // third; after the first segment the curve starts from the previous triple's
                    // third cell.
                    trailPath.cubicTo(left, top, midLeft, midTop,
                            extremeLeft, extremeTop);
                    trailOverlayPath.cubicTo(left, top, midLeft, midTop,
                            extremeLeft, extremeTop);

                    // The triple ending exactly on the last entry adds a 1-pixel circle at the end
                    // point.
                    if (i == cell.snakePath.size() - 3) {
                        trailPath
                                .addCircle(extremeLeft, extremeTop, 1.0F, Path.Direction.CW);

                    }
                }
                // Layered strokes: black at width 15 under green at 12 leaves a black edge, an
                // 8-pixel stripe whose colour follows highlightIndex goes on top, and the thin
                // overlay path is outlined last. trailOutlinePaint is shared, so its width is put
                // back to 2 for the overlay and for the next snake.
                trailOutlinePaint.setStrokeWidth(15);
                canvas.drawPath(this.trailPath, this.trailOutlinePaint);
                canvas.drawPath(this.trailPath, this.trailPaint);

                canvas.drawPath(this.trailPath,
                        (this.highlightIndex == 0) ? pathAccentPaint
                                : pathAltPaint);

                this.trailOutlinePaint.setStrokeWidth(2);
                canvas.drawPath(this.trailOverlayPath, this.trailOutlinePaint);
            }
        }

        // draw ladders
        for (Cell cell : cells) {
            if (cell.ladderPath != null) {
                // Each ladder is drawn twice, the wider black pass first and the yellow pass over
                // it, giving outlined rails and rungs.
                for (int i = 0; i < 2; i++) {
                    Paint p = null;
                    if (i == 0) {
                        p = ladderBackPaint;
                    } else if (i == 1) {
                        p = ladderFrontPaint;
                    }

                    // Only the first and last path entries place the ladder; the rails run a
                    // quarter and three quarters across those cells at mid height.
                    Cell start = cells.get(cell.ladderPath.get(0));
                    Cell end = cells.get(cell.ladderPath.get(cell.ladderPath.size() - 1));

                    // rails
                    canvas.drawLine(
                            cellWidth * start.column + cellWidth * 3 / 4, cellHeight
                                    * start.row + cellHeight / 2, cellWidth
                                    * end.column + cellWidth * 3 / 4, cellHeight
                                    * end.row + cellHeight / 2,
                            p);

                    canvas.drawLine(
                            cellWidth * start.column + cellWidth / 4, cellHeight
                                    * start.row + cellHeight / 2, cellWidth
                                    * end.column + cellWidth / 4, cellHeight
                                    * end.row + cellHeight / 2,
                            p);

                    // rungs
                    float deltaY = (end.row * cellHeight + cellHeight / 2)
                            - (start.row * cellHeight + cellHeight / 2);
                    float deltaX = (end.column * cellWidth + cellWidth * 3 / 4)
                            - (start.column * cellWidth + cellWidth * 3 / 4);

                    // The rails are cut into count equal slices and count - 1 rungs are drawn
                    // between the ends; e.g. a 4-entry path gives rungs at 1/4, 2/4 and 3/4 of the
                    // way. Each rung spans the half cell between the rails.
                    Integer count = cell.ladderPath.size();
                    float sliceY = deltaY / count;
                    float sliceX = deltaX / count;

                    for (int j = 1; j < count; j++) {
                        canvas.drawLine(
                                start.column * cellWidth + (cellWidth / 4)
                                        + sliceX * j,
                                start.row * cellHeight + (cellHeight / 2)
                                        + sliceY * j,
                                start.column * cellWidth + (cellWidth * 3 / 4)
                                        + sliceX * j,
                                start.row * cellHeight + (cellHeight / 2)
                                        + sliceY * j,
                                p);
                    }
                }
            }
        }

        // draw pawn
        Cell cell = cells.get(position);
        canvas.drawCircle(cellWidth * cell.column + cellWidth / 2, cellHeight
                        * cell.row + cellHeight / 2, cellWidth / 4,
                pawnPaint);
        canvas.drawCircle(cellWidth * cell.column + cellWidth / 2, cellHeight
                        * cell.row + cellHeight / 2, cellWidth / 4,
                outlinePaint);

        // Die button centre; onTouchEvent tests against the same point, and the dice images are
        // laid out around it.
        float dieLeft = cellWidth * 5;
        float dieTop = cellHeight * 13;

        // draw button
        if (busy) {
            if (highlightIndex == 0) {
                highlightIndex = 1;
                canvas.drawCircle(dieLeft, dieTop, cellWidth, playerPaint);
            } else {
                highlightIndex = 0;
                canvas.drawCircle(dieLeft, dieTop, cellWidth, pawnPaint);
            }
            canvas.drawCircle(dieLeft, dieTop, cellWidth, outlinePaint);

            Drawable d = diceFaces.get(diceValue);
            d.draw(canvas);
        } else {
            canvas.drawCircle(dieLeft, dieTop, cellWidth, playerPaint);
            canvas.drawCircle(dieLeft, dieTop, cellWidth, outlinePaint);

            Drawable d = diceFaces.get(diceValue);
            d.draw(canvas);
            // During a roll and move the destination cell startIndex + diceValue gets a yellow
            // frame, which follows the face while the die shakes; no frame is drawn when the roll
            // would pass index 99.
            int newPos = startIndex + diceValue;
            if (newPos <= 99) {
                cell = cells.get(startIndex + diceValue);
                canvas.drawRect(cellWidth * cell.column, cellHeight
                                * cell.row, cellWidth * cell.column + cellWidth,
                        cellHeight * cell.row + cellHeight, highlightPaint);
            }
        }

        // Win box covers columns 3 to 7 and rows 4 to 6, with its two lines of text drawn in
        // textPaint.
        if (won) {
            canvas.drawRect(cellWidth * 3, cellHeight * 4, cellWidth
                            * 7, cellHeight * 6, winBackgroundPaint);
            canvas.drawRect(cellWidth * 3, cellHeight * 4, cellWidth
                    * 7, cellHeight * 6, winBorderPaint);

            canvas.drawText("You Win!!", cellWidth * 4 + cellWidth / 4,
                    cellHeight * 5, textPaint);
            canvas.drawText("Click to restart.", cellWidth * 4, cellHeight
                    * 5 + cellHeight / 2, textPaint);
        }
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        float centerX = cellWidth * 5;
        float centerY = cellHeight * 13;
        float dist = 44 * 44;

        if (!busy) return false;

        // After a win any accepted event puts the pawn back on index 0 and clears the win box; the
        // same tap also starts a roll if it is on the die.
        if (won) {
            won = false;
            position = 0;
            startIndex = 0;

            busy = true;
        }

        // The hit test compares squared distances: the touch must be within 44 pixels of the die
        // centre; e.g. an offset of (30, 30) gives 1800 < 1936 and counts.
        if (((x - centerX) * (x - centerX)) + ((y - centerY) * (y - centerY)) < dist) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                synchronized (busy) {
                    busy = false;
                }
                shakeCount = 0;
                // shakeTarget is 5 to 9, so the die changes face 6 to 10 times before the move
                // starts.
                shakeTarget = (new Random()).nextInt(5) + 5;
                rollDice();
            }
        }

        return true;
    }
}
