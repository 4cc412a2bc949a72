/*
 * Draws and runs a two-piece snakes-and-ladders style race against an automatic opponent, all
 * inside one custom View. The constructor lays out 100 cells in rows that alternate direction,
 * attaches snake and ladder paths to some cells, builds the paints and die drawables, and starts a
 * redraw loop that invalidates the view every frameDelay milliseconds. A tap on the die or the
 * player's circle, accepted only while awaitingInput is true, sets turnState to 0 and calls
 * advanceState. advanceState then re-queues itself through stepHandler: roll animation,
 * step-by-step move and path jump for the player, then the same for the computer, whose turn end
 * reopens input. onDraw reads the shared position, die and turn fields on each frame and changes
 * only highlightPhase and one paint width.
 */
package com.alvalix.ludogame.kingstar;

import android.annotation.SuppressLint;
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

public class LD_VsCompView extends View {
	
	/**
	 * The paints below are built in the constructor as a chain, each copied from the one before
	 * and then adjusted, so any property not reset, such as text size, carries over from earlier
	 * paints.
	 */
	public Paint strokePaint;

	public Paint yellowStrokePaint;
	
	public Paint redStrokePaint;

	public Paint lightPinkFill;

	public Paint pinkFill;

	public Paint yellowTextPaint;
	
	public Paint redTextPaint;

	public Paint numberPaint;
	
	public Paint blackTextPaint;

	public Paint greenPathPaint;
	
	public Paint redLadderPaint;
	
	public Paint blackPathPaint;

	public Paint yellowPathPaint;

	public Paint orangePathPaint;
	
	public Paint goldFill;
	
	public Paint blackFill;
	
	public Paint yellowFill;
	
	public Paint blackOutlinePaint;
	
	public Paint goldTextPaint;

	public Paint mintTextPaint;

	public Context context;
	
	/**
	 * Message code shared by stepHandler and redrawHandler; each handler removes only messages in
	 * its own queue, so the two loops never cancel each other.
	 */
	public static final int MESSAGE_TICK = 0;

	/**
	 * Board cells in play order: index 0 is the start and index 99 the last cell; piece positions,
	 * the die target and every snake and ladder path entry are indexes into this list.
	 */
	public ArrayList<Cell> cells;
	
	/**
	 * Pixel size of one board cell, taken from the screen size split into 11 columns and 18 rows;
	 * it also places the control panel, the die and the game-over box.
	 */
	public float cellHeight;
	
	public float cellWidth;
	
	/**
	 * True while the computer's roll and move run; onDraw uses it to put the black outline on the
	 * right-hand circle instead of the left one.
	 */
	public boolean computerTurn;
	
	/**
	 * True when a touch may start a turn; onTouchEvent ignores events while it is false, and
	 * onDraw blinks the die while it is true.
	 */
	public Boolean awaitingInput;
	
	/**
	 * Counts die faces shown in the current roll animation; the animation ends once it reaches
	 * rollCount, which is picked from 5 to 9 at the start of each turn.
	 */
	public Integer rollsDone;
	
	public Integer rollCount;
	
	/**
	 * Position of the moving piece when its turn began; moveOffset plus diceValue is the target
	 * cell, used both to reject rolls past index 99 and to outline the target.
	 */
	public Integer moveOffset;

	/**
	 * Snake or ladder path of the cell a piece just landed on, or null when it has neither.
	 */
	public ArrayList<Integer> pendingPath;
	
	/**
	 * Single steps already taken in this move, so the piece advances one cell per tick.
	 */
	public Integer stepsMoved;
	
	public Integer pathIndex;

	/**
	 * Current step of the state machine in advanceState: 0 to 3 are the player's start, roll, move
	 * and jump, and 4 to 7 the computer's; onDraw treats 5 and above as the computer's move when
	 * picking the outline color.
	 */
	public Integer turnState;
	
	/**
	 * Piece positions as indexes into cells, 0 at the start and 99 at the finish.
	 */
	public Integer computerPos;
	public Integer playerPos;
	
	/**
	 * Toggled by each onDraw while input is awaited, so the die ring alternates gold and yellow on
	 * each redraw, about every 100 ms with the default frameDelay.
	 */
	public int highlightPhase;
	
	/**
	 * Die drawables keyed by face value 1 to 6, all sharing the bounds set in the constructor.
	 */
	public HashMap<Integer, Drawable> diceFaces;
	
	/**
	 * Face currently shown; it changes on every tick of the roll animation, and its final value is
	 * the number of cells moved.
	 */
	public Integer diceValue;
	
	/**
	 * Delays in milliseconds: rollDelay between phases, moveDelay between animated faces,
	 * stepDelay between single-cell steps, endDelay before the computer rolls, and frameDelay
	 * between redraws.
	 */
	public long rollDelay;
	public long moveDelay;
	public long stepDelay;
	public long endDelay;
	public long frameDelay;
	
	/**
	 * Set when a piece reaches index 99; the next touch resets the positions, and playerWon picks
	 * which message the box shows.
	 */
	public Boolean gameOver;
	
	public Boolean playerWon;

	/**
	 * Reused each frame for every snake: trailPath holds the thick layered body including its end
	 * circles, and shadowPath holds the same curves without circles for the thin top line.
	 */
	public Path trailPath;
	
	public Path shadowPath;
	
	@SuppressWarnings("deprecation")
	public LD_VsCompView(Context context, AttributeSet attrs) {
		super(context, attrs);
	
		turnState = 0;
		highlightPhase = 0;
		moveOffset = 0;
		computerPos = 0;
		playerPos = 0;
		diceFaces = new HashMap<Integer, Drawable>();
		diceValue = 1;
		gameOver = false;
		frameDelay = 100;
		cellHeight = 0;
		cellWidth = 0;
		computerTurn = false;
		awaitingInput = true;
		stepsMoved = 0;
		pathIndex = 0;
		rollsDone = 0;
		rollDelay = 300;
		moveDelay = 200;
		stepDelay = 400;
		rollCount = 0;
		endDelay = 1200;
		playerWon = false;
		this.context = context;


		// Initialize dimensions

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;

		// With a 1100 by 1800 pixel screen this gives 100 pixel cells in both directions; the
		// board itself is drawn with the loop values 0 to 9 and the row values 2 to 11 used below.
		cellHeight = screenHeight / 18.0f;
		cellWidth = screenWidth / 11.0f;

		// Resource sizes for numberPaint, so the board numbers and the end messages follow the
		// device's dimension resources.
		float snkLadStrokeWidth = getResources()
				.getDimension(R.dimen.snk_lad_stroke_width);
		int snkLadNumberSize = getResources().getDimensionPixelSize(
				R.dimen.snk_lad_number_size);

		trailPath = new Path();
		shadowPath = new Path();

		cells = new ArrayList<Cell>();

		// ctr runs from 1 to 100 across ten passes of ten cells; the loop value runs 0 to 9 on the
		// first pass and on every other pass after it, and 9 down to 0 on the rest, so the
		// numbering runs back and forth.
		int ctr = 1;
		for (int i = 0; i < 10; i++)
			cells.add(new Cell(i, 11, ctr++));

		for (int i = 9; i >= 0; i--)
			cells.add(new Cell(i, 10, ctr++));

		for (int i = 0; i < 10; i++)
			cells.add(new Cell(i, 9, ctr++));

		for (int i = 9; i >= 0; i--)
			cells.add(new Cell(i, 8, ctr++));

		for (int i = 0; i < 10; i++)
			cells.add(new Cell(i, 7, ctr++));

		for (int i = 9; i >= 0; i--)
			cells.add(new Cell(i, 6, ctr++));

		for (int i = 0; i < 10; i++)
			cells.add(new Cell(i, 5, ctr++));

		for (int i = 9; i >= 0; i--)
			cells.add(new Cell(i, 4, ctr++));

		for (int i = 0; i < 10; i++)
			cells.add(new Cell(i, 3, ctr++));
		for (int i = 9; i >= 0; i--)
			cells.add(new Cell(i, 2, ctr++));

		// These are list indexes, one less than the counter the cell was built with, so
		// cells.get(98) is the cell added with counter 99; each path is later read as a list of
		// cell indexes whose last entry is where the piece lands.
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

		strokePaint = new Paint();
		strokePaint.setStrokeWidth(1);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.BLACK);
		
		yellowStrokePaint = new Paint(strokePaint);
		yellowStrokePaint.setStrokeWidth(6);
		yellowStrokePaint.setStyle(Paint.Style.STROKE);
		yellowStrokePaint.setColor(Color.YELLOW);
		
		redStrokePaint = new Paint(yellowStrokePaint);
		redStrokePaint.setStrokeWidth(6);
		redStrokePaint.setStyle(Paint.Style.STROKE);
		redStrokePaint.setColor(Color.RED);

		lightPinkFill = new Paint(redStrokePaint);
		lightPinkFill.setStyle(Paint.Style.FILL);
		lightPinkFill.setColor(Color.parseColor("#FCE4EC"));

		pinkFill = new Paint(lightPinkFill);
		pinkFill.setStyle(Paint.Style.FILL);
		pinkFill.setColor(Color.parseColor("#F48FB1"));

		yellowTextPaint = new Paint(pinkFill);
		yellowTextPaint.setStrokeWidth(4);
		yellowTextPaint.setColor(Color.YELLOW);
		yellowTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		yellowTextPaint.setTextSize(24);
		
		redTextPaint = new Paint(yellowTextPaint);
		redTextPaint.setStrokeWidth(4);
		redTextPaint.setColor(Color.RED);
		redTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		redTextPaint.setTextSize(24);

		numberPaint = new Paint(redTextPaint);
		numberPaint.setStrokeWidth(snkLadStrokeWidth);
		numberPaint.setColor(Color.parseColor("#424242"));
		numberPaint.setStyle(Paint.Style.STROKE);
		numberPaint.setTextSize(snkLadNumberSize);

		blackTextPaint = new Paint(numberPaint);
		blackTextPaint.setStrokeWidth(3);
		blackTextPaint.setColor(Color.BLACK);
		blackTextPaint.setStyle(Paint.Style.STROKE);
		blackTextPaint.setTextSize(20);

		greenPathPaint = new Paint(blackTextPaint);
		greenPathPaint.setStrokeWidth(12);
		greenPathPaint.setColor(Color.parseColor("#8BC34A"));
		greenPathPaint.setStyle(Paint.Style.STROKE);

		redLadderPaint = new Paint(greenPathPaint);
		redLadderPaint.setStrokeWidth(6);
		redLadderPaint.setColor(Color.RED);
		redLadderPaint.setStyle(Paint.Style.STROKE);

		blackPathPaint = new Paint(redLadderPaint);
		blackPathPaint.setStrokeWidth(2);
		blackPathPaint.setColor(Color.BLACK);
		blackPathPaint.setStyle(Paint.Style.STROKE);

		yellowPathPaint = new Paint(blackPathPaint);
		yellowPathPaint.setStrokeWidth(2);
		yellowPathPaint.setColor(Color.parseColor("#fec611"));
		yellowPathPaint.setStyle(Paint.Style.STROKE);

		orangePathPaint = new Paint(yellowPathPaint);
		orangePathPaint.setStrokeWidth(8);
		orangePathPaint.setColor(Color.parseColor("#ff582d"));
		orangePathPaint.setStyle(Paint.Style.STROKE);

		goldFill = new Paint(orangePathPaint);
		goldFill.setStrokeWidth(6);
		goldFill.setColor(Color.parseColor("#feca00"));
		goldFill.setStyle(Paint.Style.FILL);

		blackFill = new Paint(goldFill);
		blackFill.setStrokeWidth(8);
		blackFill.setColor(Color.BLACK);
		blackFill.setStyle(Paint.Style.FILL);

		yellowFill = new Paint(blackFill);
		yellowFill.setStrokeWidth(6);
		yellowFill.setColor(Color.YELLOW);
		yellowFill.setStyle(Paint.Style.FILL);
		
		blackOutlinePaint = new Paint(yellowFill);
		blackOutlinePaint.setStrokeWidth(6);
		blackOutlinePaint.setColor(Color.BLACK);
		blackOutlinePaint.setStyle(Paint.Style.STROKE);
		
		goldTextPaint = new Paint(blackOutlinePaint);
		goldTextPaint.setStrokeWidth(4);
		goldTextPaint.setColor(Color.parseColor("#feca00"));
		goldTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		goldTextPaint.setTextSize(24);
		
		mintTextPaint = new Paint(goldTextPaint);
		mintTextPaint.setStrokeWidth(4);
		mintTextPaint.setColor(Color.parseColor("#b6fcd5"));
		mintTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		mintTextPaint.setTextSize(24);
		// setFlags replaces all flags with anti-aliasing only; this paint fills the control panel
		// background.
		mintTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// Die bounds form a square of 1.4 cells centered at column 5, row 13; with 100 pixel cells
		// that is left 430, top 1230, right 570, bottom 1370.
		int diceLeft = (int) ((5 * cellWidth) - (7 * cellWidth / 10));
		int diceTop = (int) ((13 * cellHeight) - (7 * cellHeight / 10));
		int diceRight = (int) ((5 * cellWidth) + (7 * cellWidth / 10));
		int diceBottom = (int) ((13 * cellHeight) + (7 * cellHeight / 10));
		
		// The one-argument getDrawable is deprecated, which the annotation on this constructor
		// suppresses.
		Drawable die1 = context.getResources().getDrawable(R.drawable.dice1);
		Drawable die2 = context.getResources().getDrawable(R.drawable.dice2);
		Drawable die3 = context.getResources().getDrawable(R.drawable.dice3);
		Drawable die4 = context.getResources().getDrawable(R.drawable.dice4);
		Drawable die5 = context.getResources().getDrawable(R.drawable.dice5);
		Drawable die6 = context.getResources().getDrawable(R.drawable.dice6);
		
		die1.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		die2.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		die3.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		die4.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		die5.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		die6.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		
		diceFaces.put(1, die1);
		diceFaces.put(2, die2);
		diceFaces.put(3, die3);
		diceFaces.put(4, die4);
		diceFaces.put(5, die5);
		diceFaces.put(6, die6);
		
		// redrawHandler is a field initializer, and those run before this constructor body, so it
		// already exists here; this first message starts the loop that RedrawHandler keeps
		// re-posting.
		redrawHandler.removeMessages(MESSAGE_TICK);
		redrawHandler.sendMessageDelayed(
                redrawHandler.obtainMessage(MESSAGE_TICK),
                frameDelay
        );
	}
	
	/**
	 * Runs one step of advanceState per message, on the looper of the thread that built the view.
	 * scheduleStep drops any step still queued before posting, so at most one step waits at a time
	 * and the latest call decides the delay.
	 */
	@SuppressLint("HandlerLeak")
    public class StepHandler extends Handler {
		@Override
        public void handleMessage(Message msg) {
            advanceState();
        }
		public void scheduleStep(long delayMillis) {
            removeMessages(MESSAGE_TICK);
            sendMessageDelayed(obtainMessage(MESSAGE_TICK), delayMillis);
        }
    };
    
    /**
     * Redraws the view and posts the next tick, so it repeats every frameDelay ms until
     * onDetachedFromWindow removes the pending message.
     */
    @SuppressLint("HandlerLeak")
    public class RedrawHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
                invalidate();
                redrawHandler.removeMessages(MESSAGE_TICK);
                redrawHandler.sendMessageDelayed(
                        redrawHandler.obtainMessage(MESSAGE_TICK),
                        frameDelay
                );
        }
};
	 
    public StepHandler stepHandler = new StepHandler();
    public RedrawHandler redrawHandler = new RedrawHandler();
    
	/**
	 * Does nothing unless the activity's isRunning flag is set; in that case nothing is queued
	 * either, so the step chain stops.
	 */
	public final void advanceState() {
		if(LD_VsCompGameActivity.isRunning) {
		switch(turnState) {
		// 0: start a turn after the die is touched
		case 0:
			// rollCount is from 5 to 9 animated faces; moveOffset records the start cell for the
			// target outline and the overshoot check.
			Random playerRoll = new Random();
			rollCount = 5 + playerRoll.nextInt(5);
			moveOffset = playerPos;
			turnState = 1;
			rollsDone = 0;
			computerTurn = false;
			stepHandler.scheduleStep(rollDelay);
			break;
			
		// 1: Dice roll
		case 1:
			// Each tick shows a new face until rollCount faces have been shown; the last face
			// shown becomes the move.
			if(rollsDone < rollCount) {
				rollsDone = rollsDone + 1;
				Random nextDice = new Random();
				Integer prevRoll = diceValue;
				diceValue = 1 + nextDice.nextInt(6);
				// Draws again until the face differs from the previous one, so every tick visibly
				// changes; values 1 to 6 come from the Integer cache, so == compares them like
				// ints.
				while(diceValue == prevRoll) {
					diceValue = 1 + nextDice.nextInt(6);
				}
				SoundPlayer.instance.play(1);
				stepHandler.scheduleStep(moveDelay);
			} else {
				SoundPlayer.instance.play(2);
				stepsMoved = 0;
				turnState = 2;
				stepHandler.scheduleStep(rollDelay);
			}
			
			break;
			// 2: Dice move
		case 2:
			// A roll that would pass index 99 is lost: the piece stays and the turn passes.
			// Example: from 96 a 4 gives 100, so the state skips to 4, while a 3 lands exactly on
			// 99.
			if((moveOffset + diceValue) > 99){
				turnState = 4;
				stepHandler.scheduleStep(stepDelay);
			} else if(stepsMoved < (diceValue - 1)) {
				playerPos++;
				stepsMoved++;
				SoundPlayer.instance.play(3);
				stepHandler.scheduleStep(stepDelay);
				if(playerPos >= 99) {
					gameOver = true;
					playerWon = true;
					awaitingInput = true;
				}
			} else {
				playerPos++;
				SoundPlayer.instance.play(3);
				turnState = 3;
				stepHandler.scheduleStep(stepDelay);
				// Reaching 99 flags the win for onDraw and reopens input for the restart tap.
				if(playerPos >= 99) {
					gameOver = true;
					playerWon = true;
					awaitingInput = true;
				}
			}
			break;
		// 3: follow a snake or ladder
		case 3: {
			// A snake is checked before a ladder; the piece jumps straight to the last cell of the
			// path.
			Cell currentCell = cells.get(playerPos);
			pendingPath = null;
			// On the cell numbered 100 nothing is looked up and nothing is queued, so after a
			// winning move the step chain stops and the computer never moves.
			if(currentCell.number != 100) {
				if(currentCell.hasSnake)
					pendingPath = currentCell.snakePath;
				else if(currentCell.hasLadder)
					pendingPath = currentCell.ladderPath;
				
				if(pendingPath != null) {
					pathIndex = pendingPath.size() - 1;
					playerPos = pendingPath.get(pathIndex);
					// pathIndex was just set to size - 1, so this branch runs; its stepDelay
					// message is replaced by the rollDelay message from the scheduleStep call that
					// follows, and the landing cell is not checked again.
					if(pathIndex <= pendingPath.size() - 1){
						pathIndex++;
						stepHandler.scheduleStep(stepDelay);
					} 
					SoundPlayer.instance.play(4);
					turnState = 4;
					stepHandler.scheduleStep(rollDelay);
				} else {
					turnState = 4;
					stepHandler.scheduleStep(rollDelay);
				}
			}
			break;
		}
		// 4: start the other piece's turn
		case 4:
			// Same setup as case 0 for the computer's piece; moveOffset now tracks computerPos, so
			// the target outline follows that piece.
			Random computerRoll = new Random();
			rollCount = 5 + computerRoll.nextInt(5);
			moveOffset = computerPos;
			turnState = 5;
			rollsDone = 0;
			computerTurn = true;
			// endDelay gives a longer pause before the second piece starts rolling. computerTurn
			// moves the outline to the right-hand circle.
			stepHandler.scheduleStep(endDelay);
			break;
		// 5: Dice roll
		case 5:
			// Same animation as case 1, leading on to case 6.
			if(rollsDone < rollCount) {
				rollsDone = rollsDone + 1;
				Random nextDice = new Random();
				Integer prevRoll = diceValue;
				diceValue = 1 + nextDice.nextInt(6);
				while(diceValue == prevRoll) {
					diceValue = 1 + nextDice.nextInt(6);
				}
				SoundPlayer.instance.play(1);
				stepHandler.scheduleStep(moveDelay);
			} else {
				SoundPlayer.instance.play(2);
				stepsMoved = 0;
				turnState = 6;
				stepHandler.scheduleStep(rollDelay);
			}	
			break;
		// 6: Dice move
		case 6:
			// An overshooting roll ends the computer's turn without moving: input reopens and
			// nothing is queued, so turnState stays 6 until the next tap sets it to 0.
			if((moveOffset + diceValue) > 99){
				synchronized(awaitingInput) {
					awaitingInput = true;
				}
				computerTurn = false;
				
			} else if(stepsMoved < (diceValue - 1)) {
				computerPos++;
				stepsMoved++;
				SoundPlayer.instance.play(3);
				stepHandler.scheduleStep(stepDelay);
				if(computerPos >= 99) {
					gameOver = true;
					playerWon = false;
					awaitingInput = true;
				}
			} else {
				computerPos++;
				SoundPlayer.instance.play(3);
				turnState = 7;
				stepHandler.scheduleStep(stepDelay);
				// A computer piece on 99 means the player lost; case 7 then queues nothing on the
				// cell numbered 100, as in case 3.
				if(computerPos >= 99) {
					gameOver = true;
					playerWon = false;
					awaitingInput = true;
				}
			}
			break;
		// 7: follow a snake or ladder, then wait for input
		case 7: {
			Cell currentCell = cells.get(computerPos);
			pendingPath = null;
			if(currentCell.number != 100) {
				if(currentCell.hasSnake)
					pendingPath = currentCell.snakePath;
				else if(currentCell.hasLadder)
					pendingPath = currentCell.ladderPath;
				
				// After a jump another step is queued with turnState still 7, so the next tick
				// checks the landing cell again; when that cell has no snake or ladder, input
				// reopens there.
				if(pendingPath != null) {
					pathIndex = pendingPath.size() - 1;
					computerPos = pendingPath.get(pathIndex);
					if(pathIndex <= pendingPath.size() - 1){
						pathIndex++;
						stepHandler.scheduleStep(stepDelay);
					} else {
						synchronized(awaitingInput) {
							awaitingInput = true;
						}
						invalidate();
					}
					SoundPlayer.instance.play(4);
				} else {
					synchronized(awaitingInput) {
						awaitingInput = true;
					}
				}
				// computerTurn is cleared and the view redrawn at once, even when a recheck of the
				// landing cell is still queued.
				computerTurn = false;
				invalidate();
			}
			break;
		}
		}
	}
	}

	/**
	 * Ends the redraw loop once the screen is gone, so the handler no longer holds the view.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		redrawHandler.removeMessages(MESSAGE_TICK);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Control panel across rows 12 to 14: a mint fill with a black outline, the player's
		// yellow circle at column 2 and the computer's red one at column 8, both centered on row
		// 13 like the die at column 5.
		canvas.drawRect(0, 12 * cellHeight, 10 * cellWidth, 14 * cellHeight, mintTextPaint);
		canvas.drawRect(0, 12 * cellHeight, 10 * cellWidth, 14 * cellHeight, strokePaint);
		canvas.drawCircle(2 * cellWidth, 13 * cellHeight, (cellWidth / 2), yellowTextPaint);
		canvas.drawCircle(8 * cellWidth, 13 * cellHeight, (cellWidth / 2), redTextPaint);
		
		if(computerTurn) {
			canvas.drawCircle((8 * cellWidth), (13 * cellHeight), (cellWidth / 2), blackOutlinePaint);
		} else {
			canvas.drawCircle((2 * cellWidth), (13 * cellHeight), (cellWidth / 2), blackOutlinePaint);
		}
		
		canvas.drawText("you", (3 * cellWidth), (13 * cellHeight), blackTextPaint);	
		canvas.drawText("com", (6 * cellWidth) + (cellWidth / 4), (13 * cellHeight), blackTextPaint);	
		
		// First pass: draw the cells.
		
		for (Integer i = 0; i < cells.size(); i++) {
			Cell currentCell = cells.get(i);
			// Index parity picks the shade; because each pass reverses direction, the parity also
			// flips between passes. Indexes 9 and 10 are both built with loop value 9 and
			// neighbouring row values, yet get different shades.
			Paint cellFill = (i % 2) == 0 ? lightPinkFill : pinkFill;
			
			canvas.drawRect(((currentCell.column) * cellWidth),
					((currentCell.row) * cellHeight),
					((currentCell.column) * cellWidth) + cellWidth,
					((currentCell.row) * cellHeight) + cellHeight, cellFill);
			
			canvas.drawRect(((currentCell.column) * cellWidth),
					((currentCell.row) * cellHeight),
					((currentCell.column) * cellWidth) + cellWidth,
					((currentCell.row) * cellHeight) + cellHeight, strokePaint);
			
			String number = currentCell.number.toString();
		    canvas.drawText(number, ((currentCell.column) * cellWidth) + (cellWidth / 4), ((currentCell.row) * cellHeight)+ (cellHeight/2), numberPaint);
		    
		}
		
		// Second pass: draw snakes.
		for(Cell currentCell: cells) {
			ArrayList<Integer> snakePath = currentCell.snakePath;
			if(snakePath != null) {
				trailPath.reset();
				shadowPath.reset();
				// Only j = 0, 3, 6 and so on start a segment: a cubic curve from the current point
				// with control points at path entries j and j + 1, ending at j + 2. With a
				// six-entry path j runs 0 to 3, the curves end at entries 2 and 5, and j = 3
				// equals size - 3, so a tiny circle is added at entry 5.
				for(int j = 0; j < (snakePath.size() - 2); j++) {
					if((j % 3) == 0) {
						
						Cell initialCell = cells.get(snakePath.get(j));
						Cell cell1 = cells.get(snakePath.get(j + 1));
						Cell cell2 = cells.get(snakePath.get(j + 2));
						
						float initialXc = (initialCell.column * cellWidth) + (3 * cellWidth / 4);
						float initialYc = (initialCell.row * cellHeight) + (3 * cellHeight / 4);
						float cell1Xc = (cell1.column * cellWidth) + (3 * cellWidth / 4);
						float cell1Yc = (cell1.row * cellHeight) + (3 * cellHeight / 4);
						float cell2Xc = (cell2.column * cellWidth) + (3 * cellWidth / 4);
						float cell2Yc = (cell2.row * cellHeight) + (3 * cellHeight / 4);
						
						// The first point gets a radius 8 circle in the thick path and a short red
						// line that reaches it from a quarter cell up and to the left.
						if(j == 0) {
							trailPath.moveTo(initialXc, initialYc);
							shadowPath.moveTo(initialXc, initialYc);
							trailPath.addCircle(initialXc, initialYc, 8, Path.Direction.CW);
							canvas.drawLine(initialXc - (cellWidth/4), initialYc - (cellHeight/4), initialXc, initialYc, redLadderPaint);						
							
						} 
						
						trailPath.cubicTo(initialXc, initialYc, cell1Xc, cell1Yc, cell2Xc, cell2Yc);
						shadowPath.cubicTo(initialXc, initialYc, cell1Xc, cell1Yc, cell2Xc, cell2Yc);
						
						if(j == (snakePath.size() - 3))
							trailPath.addCircle(cell2Xc, cell2Yc, 1, Path.Direction.CW);
					}
				}
				// The width is set from 2 to 15 on every frame; the same path is drawn black, then
				// green at 12, then orange at 8, leaving colored bands, and the 2 pixel yellow
				// shadow line goes on top.
				blackPathPaint.setStrokeWidth(15);
				canvas.drawPath(trailPath, blackPathPaint);
				canvas.drawPath(trailPath, greenPathPaint);
				canvas.drawPath(trailPath, orangePathPaint);
				canvas.drawPath(shadowPath, yellowPathPaint);
				
			}
		}
		// Third pass: draw ladder.
		for(Cell currentCell: cells) {
			ArrayList<Integer> ladderPath = currentCell.ladderPath;
			if(ladderPath != null) {
				for(int k = 0; k < 2; k++) {
					Paint ladderPaint = null;
					if (k == 0) {
						ladderPaint = blackFill;
					} else if (k == 1) {
						ladderPaint = goldFill;
					}

					// Only the first and last path entries place the two rails, half a cell apart
					// horizontally; the path length sets only the rung count.
					Cell initialCell = cells.get(ladderPath.get(0));
					Cell finalCell = cells.get(ladderPath.get(ladderPath.size() - 1));

					float initialXc = (initialCell.column * cellWidth) + (3 * cellWidth / 4);
					float initialYc = (initialCell.row * cellHeight) + (cellHeight / 2);
					float finalXc = (finalCell.column * cellWidth) + (3 * cellWidth / 4);
					float finalYc = (finalCell.row * cellHeight) + (cellHeight / 2);


					canvas.drawLine(initialXc, initialYc, finalXc, finalYc, ladderPaint);
					canvas.drawLine(initialXc - (cellWidth / 2), initialYc, finalXc - (cellWidth / 2), finalYc, ladderPaint);
					float deltaY = finalYc - initialYc;
					float deltaX = finalXc - initialXc;
					// Rungs split the span into size equal parts and sit at parts 1 to size - 1.
					// Example: a four-entry path gives rungs at one, two and three quarters of the
					// way.
					Integer numSegments = ladderPath.size();
					deltaY = deltaY / numSegments;
					deltaX = deltaX / numSegments;
					for (int j = 1; j < numSegments; j++) {
						float xc = (initialCell.column * cellWidth) + (3 * cellWidth / 4) + (j * deltaX);
						float yc = (initialCell.row * cellHeight) + (cellHeight / 2) + (j * deltaY);
						canvas.drawLine(xc, yc, xc - (cellWidth / 2), yc, ladderPaint);
					}

				}
			}
		}
		// Both pieces use the same spot in their cell, so on a shared cell the computer's red disc
		// covers the player's.
		Cell playerCell = cells.get(playerPos);
		canvas.drawCircle((cellWidth / 2) + (playerCell.column * cellWidth) - 5, (playerCell.row * cellHeight) + (cellHeight / 2), (cellWidth / 4), yellowTextPaint);
		canvas.drawCircle((cellWidth / 2) + (playerCell.column * cellWidth) - 5, (playerCell.row * cellHeight) + (cellHeight / 2), (cellWidth / 4), strokePaint);
		
		Cell computerCell = cells.get(computerPos);
		canvas.drawCircle((cellWidth / 2) + (computerCell.column * cellWidth) - 5, (computerCell.row * cellHeight) + (cellHeight / 2), (cellWidth/4), redTextPaint);
		canvas.drawCircle((cellWidth / 2) + (computerCell.column * cellWidth) - 5, (computerCell.row * cellHeight) + (cellHeight / 2), (cellWidth/4), strokePaint);
		
		float dieCenterX = 5 * cellWidth;
		float dieCenterY = 13 * cellHeight;
		
		// While a tap is awaited the die ring blinks; otherwise it stays gold, and the target cell
		// diceValue + moveOffset is outlined. Example: from 10 with a face of 4 the outline is on
		// index 14, and it moves as the faces change.
		if(awaitingInput) {
			if(highlightPhase == 0) {
				highlightPhase = 1;
				canvas.drawCircle(dieCenterX, dieCenterY, cellWidth, goldTextPaint);
			} else {
				highlightPhase =0;
				canvas.drawCircle(dieCenterX, dieCenterY, cellWidth, yellowTextPaint);
			}
			
			canvas.drawCircle(dieCenterX, dieCenterY, cellWidth, strokePaint);
			Drawable face = diceFaces.get(diceValue);
			face.draw(canvas);	
		} else {
			canvas.drawCircle(dieCenterX, dieCenterY, cellWidth, goldTextPaint);
			canvas.drawCircle(dieCenterX, dieCenterY, cellWidth, strokePaint);
			Drawable face = diceFaces.get(diceValue);
			face.draw(canvas);
			
			// The bound keeps cells.get inside the 100 entries when a roll overshoots; the outline
			// is red in states 5 and up and yellow otherwise.
			if ((diceValue + moveOffset) <= 99) {
				Paint borderPaint = (turnState >= 5)? redStrokePaint : yellowStrokePaint;
				Cell nextCell = cells.get(diceValue + moveOffset);
				canvas.drawRect(((nextCell.column) * cellWidth),
						((nextCell.row) * cellHeight),
						((nextCell.column) * cellWidth) + cellWidth,
						((nextCell.row) * cellHeight) + cellHeight, borderPaint);
			}
		} 
		// The result box covers columns 3 to 7 and rows 4 to 6, drawn over the board.
		if(gameOver) {
			canvas.drawRect((3 * cellWidth), (4 * cellHeight), (7 * cellWidth), (6 * cellHeight), yellowFill);
			canvas.drawRect((3 * cellWidth), (4 * cellHeight), (7 * cellWidth), (6 * cellHeight), blackOutlinePaint);
			
			if(playerWon) {
				canvas.drawText("You Win!!", (4 * cellWidth) + (cellWidth / 4), 5 * cellHeight, numberPaint);
			} else {
				canvas.drawText("You Lose!!", (4 * cellWidth) + (cellWidth / 4), 5 * cellHeight, numberPaint);
			}
			canvas.drawText("Click to restart.", 4 * cellWidth, (5 * cellHeight) + (cellHeight / 2), numberPaint);
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float touchX = event.getX();
		float touchY = event.getY();
		float dieCenterX = 5 * cellWidth;
		float dieCenterY = 13 * cellHeight;
		float dotX = 2 * cellWidth;
		float dotY = 13 * cellHeight;
		
		// Returning false refuses the gesture while a turn runs, so its later events are not
		// delivered to this view.
		if(!awaitingInput)
			return false;
		
		// Any touch event after a win or loss resets both pieces before the hit test, so the tap
		// that clears the box also starts a new turn if it lands on a target.
		if(gameOver) {
			gameOver = false;
			playerPos = 0;
			computerPos = 0;
			moveOffset = 0;
			awaitingInput = true;
			playerWon = false;
		} 
		
		// Squared distances avoid square roots: the die accepts touches within a fixed 44 pixels
		// of its center, and the player's circle within half a cell.
		float touchDelta = ((touchX - dieCenterX) * (touchX - dieCenterX))+((touchY - dieCenterY)*(touchY - dieCenterY));
		
		float dotDelta = ((touchX - dotX) * (touchX - dotX))+((touchY - dotY)*(touchY - dotY));
		boolean inCircle = touchDelta < (44*44) || dotDelta < ((cellWidth / 2) * (cellWidth / 2));
		if(inCircle) {
			// Only the finger lift starts a turn: input closes, and case 0 of advanceState runs
			// right away on this thread, queueing the rest of the turn.
			if(event.getAction() == MotionEvent.ACTION_UP) {
				synchronized(awaitingInput) {
					awaitingInput = false;
				}
				turnState = 0;
				advanceState();
			}
			// Every event is consumed while input is awaited, whether or not it hits a target.
			return true;
		} else {
			return true;
		}
		
	}
}
