/*
 * Runs a turn-based chase on a 6-by-8 grid of Cell objects, where the player taps a highlighted
 * neighbouring cell once to select it and again to confirm the move, after which ebaka takes its
 * own move. onCreate builds the first board and calls initializeMotion, which uses
 * getNeighboringCells to highlight the moves and installs one click listener per move. Each
 * confirmed move runs animationPlayer and moveEbaka at once, then calls initializeMotion again for
 * the new cell after 700 ms. A tap on c4x8 swaps in a second board through getSecondChapter, where
 * c6x7 becomes the exit and ebaka moves twice on every other turn. A catch ends in gameOver and
 * the second exit in gameVictory, and both open ChapterFiveThirdDayFinale after 1500 ms.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Cell;
import com.game.last_spring.wwwn.res.GameActivityFive;
import com.oblarel.gameprealpha.OstCreature;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Game state lives in the fields below and is read and written by click listeners and
 * CountDownTimer callbacks that fire at different delays, so the flags isAction, isGameOver and
 * isFinish decide what a late callback may still do.
 */
public class ChapterFiveGameThird extends GameActivityFive {

    /**
     * Preference key under which gameVictory stores true once the second board's exit is reached.
     */
    private String APP_SAVE_CHAPTER_FIVE_THIRD_GAME = "Third game";

    /**
     * Converts density-independent pixels to pixels with the display's metrics and truncates the
     * result, so 16 dp on a screen of density 2.0 gives 32 px and 10.5 dp at density 1.5 gives 15
     * px.
     */
    private static int convertDpToPixels(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    /**
     * nullCell fills empty slots in the move lists, and the code treats a slot whose cell has a
     * zero X or Y as empty. Grid cells always have X 1 to 6 and Y 1 to 8, so none of them ever
     * fails that check. player and ebaka point at the cells the two figures stand on.
     */
    private Cell nullCell, oldCell, player, ebaka;

    /**
     * cells lists the board row by row, so a cell's index is (y-1)*6 + (x-1), and c3x2 sits at
     * index 8. Both move lists have four slots in a fixed order: slot 0 holds the neighbour whose
     * Y is one smaller, slot 1 the one whose Y is one larger, slot 2 the one whose X is one
     * larger, and slot 3 the one whose X is one smaller.
     */
    private ArrayList<Cell> cells, cellsMotions, cellsMotionsEbaka;
    private ArrayList<ImageView> images;

    private LottieAnimationView ebakaView, playerView;

    /**
     * Holds the getName() of the cell picked by the first tap, and the single space means nothing
     * is selected yet.
     */
    private String cellName;
    /**
     * Counts the open neighbours found by the last getNeighboringCellsEbaka call.
     */
    private int ebakaNeighboring;
    /**
     * Last heading given to the player frame in degrees (0, 90, 180 or 270), which the next frame
     * takes on in initializeMotion.
     */
    private float rotationCount;

    private FrameLayout frameInstruction, framePrologueStartInstructions;
    private LinearLayout linearPrologueStartInstructions;
    private LottieAnimationView lottieInstructions, lottiePrologueStartInstructions;
    private TextView textInstructions;
    private boolean isInstruction;

    private int time;
    /**
     * Counts ebaka's consecutive moves chosen by rating, and moveEbaka forces a random step once
     * it reaches 3.
     */
    private int random;

    private RelativeLayout relativeGame;
    private RelativeLayout relativeInstructions;

    /**
     * isAction opens confirmations only after a delay set in getNeighboringCells. isGameVictory
     * marks the second board, isTurn flips the double ebaka move there, and isFinish ensures the
     * scene change is scheduled only once.
     */
    private boolean isAction;
    private boolean isGameOver;
    private boolean isGameVictory;
    private boolean isTurn;
    private boolean isFinish;

    private Cell c1x1, c1x2, c1x3, c1x4, c1x5, c1x6, c1x7, c1x8;
    private Cell c2x1, c2x2, c2x3, c2x4, c2x5, c2x6, c2x7, c2x8;
    private Cell c3x1, c3x2, c3x3, c3x4, c3x5, c3x6, c3x7, c3x8;
    private Cell c4x1, c4x2, c4x3, c4x4, c4x5, c4x6, c4x7, c4x8;
    private Cell c5x1, c5x2, c5x3, c5x4, c5x5, c5x6, c5x7, c5x8;
    private Cell c6x1, c6x2, c6x3, c6x4, c6x5, c6x6, c6x7, c6x8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_five_game_third);
        // Stops the track run by the base class, then starts the OstCreature service when music is
        // enabled and records that in isOstCreature.
        finishOst();
        if(isMusic){
            isOstCreature = true;
            startService(new Intent(this, OstCreature.class));
        }

        // Starts true so the first onTraining call opens the instructions instead of closing them.
        isInstruction = true;

        relativeGame = findViewById(R.id.relativeGameID);

        imageBackgroundLuckTrue = findViewById(R.id.imageBackgroundLuckTrueID);
        imageBackgroundLuckFalse = findViewById(R.id.imageBackgroundLuckFalseID);

        frameInstruction = findViewById(R.id.frameInstructionID);
        framePrologueStartInstructions = findViewById(R.id.framePrologueStartInstructionsID);
        textInstructions = findViewById(R.id.textInstructionsID); sText(textInstructions);
        linearPrologueStartInstructions = findViewById(R.id.linearPrologueStartInstructionsID);
        lottieInstructions = findViewById(R.id.lottieInstructionsID);
        // The prologue animation uses the same ebaka.json asset as the ebaka sprite.
        lottiePrologueStartInstructions = findViewById(R.id.lottiePrologueStartInstructionsID); lottiePrologueStartInstructions.setAnimation("ebaka.json");
        relativeInstructions = findViewById(R.id.relativeInstructionsID);

        visibleView(lottieInstructions);

        // Each Cell wraps a frame and an image view together with its X and Y position. The board
        // layout comes from the boolean flags, which the code reads back through isWall(), isLet()
        // and isPlayer().
        c1x1 = new Cell(findViewById(R.id.frame1x1), findViewById(R.id.image1x1), 1, 1, true, false, false, false);
        c2x1 = new Cell(findViewById(R.id.frame2x1), findViewById(R.id.image2x1), 2, 1, false, false, false, false);
        c3x1 = new Cell(findViewById(R.id.frame3x1), findViewById(R.id.image3x1), 3, 1, false, false, true, false);
        c4x1 = new Cell(findViewById(R.id.frame4x1), findViewById(R.id.image4x1), 4, 1, false, false, false, false);
        c5x1 = new Cell(findViewById(R.id.frame5x1), findViewById(R.id.image5x1), 5, 1, false, false, false, false);
        c6x1 = new Cell(findViewById(R.id.frame6x1), findViewById(R.id.image6x1), 6, 1, false, false, false, false);

        c1x2 = new Cell(findViewById(R.id.frame1x2), findViewById(R.id.image1x2), 1, 2, false, false, false, false);
        c2x2 = new Cell(findViewById(R.id.frame2x2), findViewById(R.id.image2x2), 2, 2, false, false, false, false);
        c3x2 = new Cell(findViewById(R.id.frame3x2), findViewById(R.id.image3x2), 3, 2, false, false, false, false);
        c4x2 = new Cell(findViewById(R.id.frame4x2), findViewById(R.id.image4x2), 4, 2, true, false, false, false);
        c5x2 = new Cell(findViewById(R.id.frame5x2), findViewById(R.id.image5x2), 5, 2, true, true, false, false);
        c6x2 = new Cell(findViewById(R.id.frame6x2), findViewById(R.id.image6x2), 6, 2, false, false, false, false);

        c1x3 = new Cell(findViewById(R.id.frame1x3), findViewById(R.id.image1x3), 1, 3, false, false, false, false);
        c2x3 = new Cell(findViewById(R.id.frame2x3), findViewById(R.id.image2x3), 2, 3, true, false, false, false);
        c3x3 = new Cell(findViewById(R.id.frame3x3), findViewById(R.id.image3x3), 3, 3, false, false, false, false);
        c4x3 = new Cell(findViewById(R.id.frame4x3), findViewById(R.id.image4x3), 4, 3, false, false, false, false);
        c5x3 = new Cell(findViewById(R.id.frame5x3), findViewById(R.id.image5x3), 5, 3, false, false, false, false);
        c6x3 = new Cell(findViewById(R.id.frame6x3), findViewById(R.id.image6x3), 6, 3, false, false, false, false);

        c1x4 = new Cell(findViewById(R.id.frame1x4), findViewById(R.id.image1x4), 1, 4, true, false, false, false);
        c2x4 = new Cell(findViewById(R.id.frame2x4), findViewById(R.id.image2x4), 2, 4, true, false, false, false);
        c3x4 = new Cell(findViewById(R.id.frame3x4), findViewById(R.id.image3x4), 3, 4, false, false, false, false);
        c4x4 = new Cell(findViewById(R.id.frame4x4), findViewById(R.id.image4x4), 4, 4, true, false, false, false);
        c5x4 = new Cell(findViewById(R.id.frame5x4), findViewById(R.id.image5x4), 5, 4, false, false, false, false);
        c6x4 = new Cell(findViewById(R.id.frame6x4), findViewById(R.id.image6x4), 6, 4, true, false, false, false);

        c1x5 = new Cell(findViewById(R.id.frame1x5), findViewById(R.id.image1x5), 1, 5, false, false, false, false);
        c2x5 = new Cell(findViewById(R.id.frame2x5), findViewById(R.id.image2x5), 2, 5, false, false, false, false);
        c3x5 = new Cell(findViewById(R.id.frame3x5), findViewById(R.id.image3x5), 3, 5, false, false, false, false);
        c4x5 = new Cell(findViewById(R.id.frame4x5), findViewById(R.id.image4x5), 4, 5, false, false, false, false);
        c5x5 = new Cell(findViewById(R.id.frame5x5), findViewById(R.id.image5x5), 5, 5, false, false, false, false);
        c6x5 = new Cell(findViewById(R.id.frame6x5), findViewById(R.id.image6x5), 6, 5, false, false, false, false);

        c1x6 = new Cell(findViewById(R.id.frame1x6), findViewById(R.id.image1x6), 1, 6, true, false, false, false);
        c2x6 = new Cell(findViewById(R.id.frame2x6), findViewById(R.id.image2x6), 2, 6, false, false, false, false);
        c3x6 = new Cell(findViewById(R.id.frame3x6), findViewById(R.id.image3x6), 3, 6, true, false, false, false);
        c4x6 = new Cell(findViewById(R.id.frame4x6), findViewById(R.id.image4x6), 4, 6, true, false, false, false);
        c5x6 = new Cell(findViewById(R.id.frame5x6), findViewById(R.id.image5x6), 5, 6, false, false, false, false);
        c6x6 = new Cell(findViewById(R.id.frame6x6), findViewById(R.id.image6x6), 6, 6, false, false, false, false);

        c1x7 = new Cell(findViewById(R.id.frame1x7), findViewById(R.id.image1x7), 1, 7, false, false, false, false);
        c2x7 = new Cell(findViewById(R.id.frame2x7), findViewById(R.id.image2x7), 2, 7, false, false, false, false);
        c3x7 = new Cell(findViewById(R.id.frame3x7), findViewById(R.id.image3x7), 3, 7, false, false, false, false);
        c4x7 = new Cell(findViewById(R.id.frame4x7), findViewById(R.id.image4x7), 4, 7, true, false, false, false);
        c5x7 = new Cell(findViewById(R.id.frame5x7), findViewById(R.id.image5x7), 5, 7, false, true, false, false);
        c6x7 = new Cell(findViewById(R.id.frame6x7), findViewById(R.id.image6x7), 6, 7, false, false, false, false);

        c1x8 = new Cell(findViewById(R.id.frame1x8), findViewById(R.id.image1x8), 1, 8, true, false, false, false);
        c2x8 = new Cell(findViewById(R.id.frame2x8), findViewById(R.id.image2x8), 2, 8, true, false, false, false);
        c3x8 = new Cell(findViewById(R.id.frame3x8), findViewById(R.id.image3x8), 3, 8, false, false, false, true);
        c4x8 = new Cell(findViewById(R.id.frame4x8), findViewById(R.id.image4x8), 4, 8, false, false, false, false);
        c5x8 = new Cell(findViewById(R.id.frame5x8), findViewById(R.id.image5x8), 5, 8, false, false, false, false);
        c6x8 = new Cell(findViewById(R.id.frame6x8), findViewById(R.id.image6x8), 6, 8, true, false, false, false);

        // Row-by-row order: each line of the list below is one Y value with X running from 1 to 6.
        cells = new ArrayList<>(Arrays.asList(c1x1, c2x1, c3x1, c4x1, c5x1, c6x1,
                c1x2, c2x2, c3x2, c4x2, c5x2, c6x2,
                c1x3, c2x3, c3x3, c4x3, c5x3, c6x3,
                c1x4, c2x4, c3x4, c4x4, c5x4, c6x4,
                c1x5, c2x5, c3x5, c4x5, c5x5, c6x5,
                c1x6, c2x6, c3x6, c4x6, c5x6, c6x6,
                c1x7, c2x7, c3x7, c4x7, c5x7, c6x7,
                c1x8, c2x8, c3x8, c4x8, c5x8, c6x8));

        // Wall cells get a random obstacle sprite, and every other cell is blanked so highlights
        // can later be drawn into its image.
        for(Cell cell : cells){
            if(cell.isWall()){
                // Math.random() * 4 truncated gives 0 to 3 with equal odds, one value per sprite
                // below, so a draw of 0.6 gives 2 and the second stone.
                int sprite = (int)(Math.random() * 4);
                if(sprite == 0){cell.getImage().setImageResource(R.drawable.tree_first);}
                else if(sprite == 1){cell.getImage().setImageResource(R.drawable.stone_first);}
                else if(sprite == 2){cell.getImage().setImageResource(R.drawable.stone_second);}
                else{cell.getImage().setImageResource(R.drawable.tree_house);}
                cell.getImage().setVisibility(View.VISIBLE);
            }else{
                cell.getImage().setImageResource(0);
                cell.getImage().setVisibility(View.VISIBLE);
            }
            // Every cell, walls included, starts with a rating of 100. moveEbaka lowers ratings by
            // one per move and raises the cell it leaves to 150.
            cell.setEbakaRating(100);
        }

        random = 0; ebakaNeighboring = 0; rotationCount = 0;

        // The sentinel is created before the move lists so that every slot starts out pointing at
        // it.
        nullCell = new Cell();
        cellName = " ";
        // ebaka starts on c4x8, the same cell that ends the first board when the player taps it.
        player = c1x2;
        ebaka = c4x8;
        oldCell = nullCell;
        time = 700;

        // Both sprites loop until cancelAnimation, because each is moved from frame to frame while
        // it keeps playing.
        ebakaView = new LottieAnimationView(this); ebakaView.loop(true);
        playerView = new LottieAnimationView(this); playerView.loop(true);
        ebakaView.setAnimation("ebaka.json");
        playerView.setAnimation("track.json");

        // Four filled slots are needed from the start because clearCell and moveEbaka read get(0)
        // to get(3) without checking the list size.
        cellsMotions = new ArrayList<>(Arrays.asList(nullCell, nullCell, nullCell, nullCell));
        cellsMotionsEbaka = new ArrayList<>(Arrays.asList(nullCell, nullCell, nullCell, nullCell));

        // Starts the first turn, which highlights the player's moves and attaches the sprite to
        // c1x2.
        initializeMotion(player);
    }

    /**
     * Slides the frame ebaka just left toward its new cell. If ebaka did not move, no difference
     * equals 1 or -1 and nothing plays, which happens when the rating scan finds no open
     * neighbour. A double move on the second board calls this with isTurn still true, so the short
     * animation plays, while the follow-up call 350 ms later runs after isTurn was reset and plays
     * the normal one.
     */
    private void animationEbaka(Cell from){
        // Compares the new ebaka position with from, the cell it left. A difference of -1 in Y
        // means ebaka's Y is one lower than from's, which plays the up animation. The short
        // variants are used while isTurn is set.
        if(ebaka.getY() - from.getY() == -1){
            if(isTurn){
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_up_short));
            }else{
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_up));
            }
        }
        if(ebaka.getY() - from.getY() == 1){
            if(isTurn){
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_down_short));
            }else{
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_down));
            }
        }
        if(ebaka.getX() - from.getX() == 1){
            if(isTurn){
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_right_short));
            }else{
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_right));
            }
        }
        if(ebaka.getX() - from.getX() == -1){
            if(isTurn){
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_left_short));
            }else{
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_left));
            }
        }
    }

    private void animationPlayer(final Cell from){
        // Wipes the move highlights before the slide starts. The four slots keep the moves from
        // the old cell, which moveEbaka chases, until initializeMotion refills them.
        for(Cell cell : cellsMotions){if(cell.getImage() != null){cell.getImage().setImageResource(0);}}

        // The player's Y is one smaller, so the old frame slides up and turns to 180 degrees.
        // Moving down gives 0, right gives 90 and left gives 270. Storing the angle lets
        // initializeMotion give the new frame the same heading.
        if(player.getY() - from.getY() == -1){
            if(isTurn){
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_up));
            }else{
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_up));
            }
            // The turn starts at the previous heading in rotationCount, so a move right after a
            // move up rotates the frame from 180 to 90 over 200 ms.
            ObjectAnimator.ofFloat(from.getFrame(), View.ROTATION, rotationCount, 180).setDuration(200).start();
            rotationCount = 180;
        }
        if(player.getY() - from.getY() == 1){
            if(isTurn){
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_down));
            }else{
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_down));
            }
            ObjectAnimator.ofFloat(from.getFrame(), View.ROTATION, rotationCount, 0).setDuration(200).start();
            rotationCount = 0;
        }
        if(player.getX() - from.getX() == 1){
            if(isTurn){
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_right));
            }else{
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_right));
            }
            ObjectAnimator.ofFloat(from.getFrame(), View.ROTATION, rotationCount, 90).setDuration(200).start();
            rotationCount = 90;
        }
        if(player.getX() - from.getX() == -1){
            if(isTurn){
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_left));
            }else{
                from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_left));
            }
            ObjectAnimator.ofFloat(from.getFrame(), View.ROTATION, rotationCount, 270).setDuration(200).start();
            rotationCount = 270;
        }
    }

    /**
     * from is the cell ebaka stands on when the move starts; ebaka is reassigned below and from is
     * kept as the old position for the slide animation and the rating mark.
     */
    private void moveEbaka(Cell from){
        // Ratings drop before this move's choice, so a cell left on the previous move stands at
        // 149 and a fresh cell stands at or below 99.
        ratingRotation();

        // The sprite is taken out of the frame ebaka stood on. If a second move follows within 700
        // ms it may still sit in another frame, and the getParent check further down removes it
        // from there.
        ebakaView.cancelAnimation(); ebaka.getFrame().removeView(ebakaView);

        // Repaints the exit tile when ebaka leaves it, because the tile's image is hidden while
        // ebaka stands on it.
        if(isGameVictory){if(from.equals(c6x7)){from.getImage().setImageResource(R.color.colorAccent);}}else{if(from.equals(c4x8)){from.getImage().setImageResource(R.color.colorAccent);}}

        // Fills cellsMotionsEbaka with ebaka's non-wall neighbours, and slots with no such cell
        // keep nullCell.
        getNeighboringCellsEbaka();

        // Catch the player if adjacent, else follow the player's possible moves, else wander by rating
        if(cellsMotionsEbaka.get(0).isPlayer()){ebaka = cellsMotionsEbaka.get(0); gameOver();}
        else if(cellsMotionsEbaka.get(1).isPlayer()){ebaka = cellsMotionsEbaka.get(1); gameOver();}
        else if(cellsMotionsEbaka.get(2).isPlayer()){ebaka = cellsMotionsEbaka.get(2); gameOver();}
        else if(cellsMotionsEbaka.get(3).isPlayer()){ebaka = cellsMotionsEbaka.get(3); gameOver();}

        else if(cellsMotions.get(0).getY() != 0 && cellsMotionsEbaka.contains(cellsMotions.get(0))){ebaka = cellsMotions.get(0);}
        else if(cellsMotions.get(1).getY() != 0 && cellsMotionsEbaka.contains(cellsMotions.get(1))){ebaka = cellsMotions.get(1);}
        else if(cellsMotions.get(2).getY() != 0 && cellsMotionsEbaka.contains(cellsMotions.get(2))){ebaka = cellsMotions.get(2);}
        else if(cellsMotions.get(3).getY() != 0 && cellsMotionsEbaka.contains(cellsMotions.get(3))){ebaka = cellsMotions.get(3);}

        else{
            // A random step is forced when all four neighbours rate the same, after three
            // rating-based moves in a row (random reaches 3 through 0, 1, 2, 3), or when ebaka
            // stands on row Y = 1. On the first move every grid cell rates 99, so if ebaka's four
            // slots all hold grid cells the step is random.
            if((cellsMotionsEbaka.get(0).getEbakaRating() == cellsMotionsEbaka.get(1).getEbakaRating() &&
                    cellsMotionsEbaka.get(1).getEbakaRating() == cellsMotionsEbaka.get(2).getEbakaRating() &&
                    cellsMotionsEbaka.get(2).getEbakaRating() == cellsMotionsEbaka.get(3).getEbakaRating()) || random == 3 || ebaka.getY() == 1){
                // Draws slots until one holds a real cell that is neither wall nor blocked. This
                // ends only if such a neighbour exists, and it resets the counter so three rating
                // moves may follow.
                do {
                    random = 0;
                    ebaka = cellsMotionsEbaka.get((int) (Math.random() * 4));
                }while (ebaka.getY() == 0 || ebaka.isWall() || ebaka.isLet());
            }else{
                random += 1;
                // The 400 start is above every rating the code sets, so the first open neighbour
                // always qualifies. With <= a tie goes to the later slot: if slots 1 and 3 both
                // rate 98, ebaka picks slot 3.
                int minRating = 400;
                for(Cell c : cellsMotionsEbaka){
                    if(c.getEbakaRating() <= minRating && !c.isWall() && !c.isLet() && c.getY() != 0){
                        minRating = c.getEbakaRating();
                        // Assigns the slot that holds c, so ebaka ends on the lowest-rated open
                        // neighbour found so far.
                        if(c.equals(cellsMotionsEbaka.get(0))){ebaka = cellsMotionsEbaka.get(0);}
                        else if(c.equals(cellsMotionsEbaka.get(1))){ebaka = cellsMotionsEbaka.get(1);}
                        else if(c.equals(cellsMotionsEbaka.get(2))){ebaka = cellsMotionsEbaka.get(2);}
                        else{ebaka = cellsMotionsEbaka.get(3);}
                    }
                }
            }
            if(ebaka == c6x7 || ebaka == c4x8){
                ebaka.getImage().setVisibility(View.GONE);
            }else{ebaka.getImage().setVisibility(View.VISIBLE);}
        }

        // The cell just left is raised to 150, above the 100 start, so the rating scan avoids it
        // for many later moves. After one more move it stands at 149 while an unvisited neighbour
        // is at most 99.
        from.setEbakaRating(150);
        oldCell = from;

        // addView rejects a view that still has a parent, so the sprite is detached from wherever
        // it is before being added.
        if(ebakaView.getParent() != null) {
            ((ViewGroup)ebakaView.getParent()).removeView(ebakaView);
        }

        // The sprite is shown in the old cell first so that it rides along with that frame's slide
        // animation.
        from.getFrame().addView(ebakaView);
        ebakaView.playAnimation();
        animationEbaka(from);

        // After 700 ms the sprite moves into the frame of ebaka's current cell, which a second
        // move on the second board may already have changed.
        new CountDownTimer(700, 700) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                ebakaView.cancelAnimation();

                if(ebakaView.getParent() != null) {
                    ((ViewGroup)ebakaView.getParent()).removeView(ebakaView);
                }

                ebaka.getFrame().addView(ebakaView);
                ebakaView.playAnimation();
            }
        }.start();
    }

    /**
     * Lowers every nonzero rating by one and stops at zero, so ratings never go negative. A cell
     * left at 150 needs 50 further moves to drop back to 100.
     */
    private void ratingRotation(){
        for(Cell cell : cells){
            if(cell.getEbakaRating() != 0){
                cell.setEbakaRating(cell.getEbakaRating() - 1);
            }
        }
    }

    private void initializeMotion(final Cell cell){
        // Shows the exit tiles again after 1500 ms through the base-class helper, because a
        // confirmed move hides them.
        visibleView(1500, c6x7.getImage()); visibleView(1500, c4x8.getImage());

        // This replaces the previous move slots and makes every frame unclickable before the loop
        // below re-enables the new moves.
        getNeighboringCells(cell);
        // The player flag is what moveEbaka tests to decide a catch.
        cell.setPlayer(true);

        // The sprite leaves the previous frame first, since addView rejects a view that already
        // has a parent.
        if(playerView.getParent() != null) {
            playerView.cancelAnimation();
            ((ViewGroup) playerView.getParent()).removeView(playerView);
        }
        cell.getFrame().addView(playerView);
        // The new frame takes the heading left by animationPlayer, so the sprite keeps facing the
        // direction it moved.
        cell.getFrame().setRotation(rotationCount);

        playerView.playAnimation();

        for(final Cell move : cellsMotions){
            // Slots with a zero X are empty, so only real neighbours become visible and get a
            // listener. setOnClickListener also makes a frame clickable again after
            // getNeighboringCells disabled it.
            if(move.getX() != 0) {
                move.getFrame().setVisibility(View.VISIBLE);
                move.getFrame().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This branch only fires after isFinish is already set: a tap on ebaka's
                        // current cell then calls gameOver again, which skips the scene change
                        // because isFinish is set.
                        if(move.getX() == ebaka.getX() && move.getY() == ebaka.getY() && isFinish){
                            gameOver();
                        }else if(isGameVictory && move.equals(c6x7)){
                            gameVictory();
                        }else if(move.equals(c4x8) && !isGameVictory){
                            gameVictory();
                        }else if(cellName.equals(move.getName())){
                            // Second tap on the selected cell confirms the move
                            if(isAction){
                                // Hides the exit tiles and all move highlights during the move,
                                // and initializeMotion brings them back.
                                c6x7.getImage().setVisibility(View.GONE); c4x8.getImage().setVisibility(View.GONE);
                                for(Cell c : cellsMotions){if(c.getY() != 0){c.getImage().setVisibility(View.GONE);}}

                                // Clearing isAction and making the chosen frame unclickable stop a
                                // second confirmation until getNeighboringCells reopens them.
                                isAction = false;
                                move.getFrame().setClickable(false);
                                move.setPlayer(true);
                                cellName = " ";
                                // The old cell loses its player flag before player is reassigned,
                                // so only one cell is flagged when ebaka looks for a catch.
                                player.setPlayer(false);
                                player = move;
                                // animationPlayer compares the new player cell with the old one,
                                // so player must be reassigned first.
                                animationPlayer(cell);
                                if(isTurn){time = 1400;}else{time = 700;}
                                // After 700 ms the old frame's rotation is reset so the empty cell
                                // is left upright. The next turn only starts if ebaka did not
                                // catch the player in the meantime.
                                new CountDownTimer(700, 700) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {}
                                    @Override
                                    public void onFinish() {
                                        cell.getFrame().setRotation(0);
                                        if(!isGameOver){initializeMotion(move);}
                                    }
                                }.start();
                                // ebaka moves at once, before the 700 ms timer refills
                                // cellsMotions, so it chases the moves around the cell the player
                                // just left.
                                moveEbaka(ebaka);

                                // On the second board isTurn alternates: on one confirmed move it
                                // is set, and on the next ebaka moves again after 350 ms and
                                // isTurn is cleared, so ebaka gets two steps on every second move.
                                if(!isGameOver && isGameVictory && isTurn){
                                    new CountDownTimer(350, 350) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {}
                                        @Override
                                        public void onFinish() {
                                            moveEbaka(ebaka);
                                        }
                                    }.start();
                                    isTurn = false;
                                }else if(isGameVictory){
                                    isTurn = true;
                                }
                            }
                        }else{
                            // The first tap selects: the chosen cell turns yellow and the others
                            // green, and a second tap on the same cell confirms it.
                            cellName = move.getName();
                            for(Cell other : cellsMotions){if(!move.equals(other) && other.getX() != 0){other.getImage().setImageResource(R.drawable.square_green);}}
                            move.getImage().setImageResource(R.drawable.square_yellow);
                        }
                    }
                });
            }
        }
    }

    /**
     * Like getNeighboringCells but centred on ebaka. It does not skip the player's cell, so
     * moveEbaka can see a catch, and it counts the open neighbours in ebakaNeighboring.
     */
    private void getNeighboringCellsEbaka(){
        ebakaNeighboring = 0;
        // Every slot is reset first, so a direction blocked by a wall or the board edge keeps
        // nullCell and is skipped by the later zero-Y checks.
        cellsMotionsEbaka.set(0, nullCell); cellsMotionsEbaka.set(1, nullCell); cellsMotionsEbaka.set(2, nullCell); cellsMotionsEbaka.set(3, nullCell);
        for(Cell cell : cells){
            if(!cell.isWall()){
                // ebaka's Y is one greater than the cell's, so the cell is the neighbour with Y
                // one smaller and goes in slot 0. For ebaka at c4x6 the slots would hold c4x5,
                // c4x7, c5x6 and c3x6, minus any walls.
                if(ebaka.getX() == cell.getX() && ebaka.getY() == cell.getY() + 1){cellsMotionsEbaka.set(0, cell); ebakaNeighboring += 1;}
                else if(ebaka.getX() == cell.getX() && ebaka.getY() == cell.getY() - 1){cellsMotionsEbaka.set(1, cell); ebakaNeighboring += 1;}
                else if(ebaka.getX() == cell.getX() - 1 && ebaka.getY() == cell.getY()){cellsMotionsEbaka.set(2, cell); ebakaNeighboring += 1;}
                else if(ebaka.getX() == cell.getX() + 1 && ebaka.getY() == cell.getY()){cellsMotionsEbaka.set(3, cell); ebakaNeighboring += 1;}
            }
        }
    }

    /**
     * Fills cellsMotions with center's up to four non-wall neighbours and paints them green. For
     * c1x2 the candidates are c1x1, c1x3 and c2x2, and slot 3 stays empty because X 0 is off the
     * board.
     */
    private void getNeighboringCells(Cell center){
        clearCell();

        for(Cell cell : cells) {
            // Every frame is made unclickable here, so listeners left on earlier moves stop
            // responding until initializeMotion sets new ones.
            cell.getFrame().setClickable(false);
            if(!cell.isWall()) {
                // Comparing image views excludes the cell ebaka stands on, because each cell owns
                // a distinct image view, so the player is never offered a move onto ebaka.
                if (center.getX() == cell.getX() && center.getY() == cell.getY() + 1 && !cell.getImage().equals(ebaka.getImage())) {
                    cell.getImage().setImageResource(R.drawable.square_green);
                    cellsMotions.set(0, cell); cell.getImage().setVisibility(View.VISIBLE);
                } else if (center.getX() == cell.getX() && center.getY() == cell.getY() - 1 && !cell.getImage().equals(ebaka.getImage())) {
                    cell.getImage().setImageResource(R.drawable.square_green);
                    cellsMotions.set(1, cell); cell.getImage().setVisibility(View.VISIBLE);
                } else if (center.getX() == cell.getX() - 1 && center.getY() == cell.getY() && !cell.getImage().equals(ebaka.getImage())) {
                    cell.getImage().setImageResource(R.drawable.square_green);
                    cellsMotions.set(2, cell); cell.getImage().setVisibility(View.VISIBLE);
                } else if (center.getX() == cell.getX() + 1 && center.getY() == cell.getY() && !cell.getImage().equals(ebaka.getImage())) {
                    cell.getImage().setImageResource(R.drawable.square_green);
                    cellsMotions.set(3, cell); cell.getImage().setVisibility(View.VISIBLE);
                } else {
                    // Any other open cell that is the current exit gets its accent colour back, so
                    // the exit stays marked after highlights are cleared.
                    if(isGameVictory){if(cell.equals(c6x7)){cell.getImage().setImageResource(R.color.colorAccent);}
                    }else {if(cell.equals(c4x8)){cell.getImage().setImageResource(R.color.colorAccent);}}
                }
            }
        }

        int delay;
        // Confirmations open 700 ms after the moves are shown, or 1400 ms on the second board,
        // where ebaka may take a second step.
        if(isGameVictory){delay = 1400;}else{delay = 700;}
        new CountDownTimer(delay, delay) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {isAction = true;}
        }.start();
    }

    /**
     * Looks up a cell by position with a linear scan and returns nullCell for a position off the
     * board, such as 7, 1.
     */
    private Cell getCell(int x, int y){
        for(Cell cell : cells){
            if(cell.getX() == x && cell.getY() == y){return cell;}
        }
        return nullCell;
    }

    /**
     * Clears the image of each old move slot and puts nullCell back in the slot. The null check
     * skips slots whose cell has no image view.
     */
    private void clearCell(){
        if(cellsMotions.get(0).getImage() != null){cellsMotions.get(0).getImage().setImageResource(0);} cellsMotions.set(0, nullCell);
        if(cellsMotions.get(1).getImage() != null){cellsMotions.get(1).getImage().setImageResource(0);} cellsMotions.set(1, nullCell);
        if(cellsMotions.get(2).getImage() != null){cellsMotions.get(2).getImage().setImageResource(0);} cellsMotions.set(2, nullCell);
        if(cellsMotions.get(3).getImage() != null){cellsMotions.get(3).getImage().setImageResource(0);} cellsMotions.set(3, nullCell);
    }

    /**
     * Marks the game lost, fades the player sprite out over 400 ms and disables the offered moves
     * so no further tap can start a move.
     */
    private void gameOver(){
        isGameOver = true;

        ObjectAnimator.ofFloat(playerView, View.ALPHA, 0f).setDuration(400).start();

        for(Cell cell : cellsMotions){if(cell.getY() != 0) {cell.getFrame().setClickable(false);}}

        // isFinish ensures the save and scene change are scheduled only once, even if gameOver
        // runs again.
        if(!isFinish){
            isFinish = true;
            new CountDownTimer(1500, 1500) {
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                    // Passes 87 to the base-class getSave before opening the finale scene.
                    getSave(87);

                    getNextScene(ChapterFiveThirdDayFinale.class);
                }
            }.start();
        }


    }

    /**
     * The first call comes from the first board's exit and only switches boards. The second call
     * comes from c6x7, stores the win under APP_SAVE_CHAPTER_FIVE_THIRD_GAME and opens the finale
     * scene once after 1500 ms.
     */
    private void gameVictory(){
        if(!isGameVictory){
            isGameVictory = true;
            getSecondChapter();
        }else{
            editor.putBoolean(APP_SAVE_CHAPTER_FIVE_THIRD_GAME, true); editor.apply();
            if(!isFinish) {
                isFinish = true;
                new CountDownTimer(1500, 1500){
                    @Override
                    public void onTick(long millisUntilFinished){}
                    @Override
                    public void onFinish(){
                        getNextScene(ChapterFiveThirdDayFinale.class);
                    }
                }.start();
            }
        }
    }

    /**
     * Builds the second board on the same frame and image views with new Cell objects. It resets
     * flags and ratings, moves both figures to new start cells and begins a fresh turn.
     */
    private void getSecondChapter(){
        // New Cell objects replace the fields, so references to first-board cells held elsewhere
        // no longer belong to cells.
        c1x1 = new Cell(findViewById(R.id.frame1x1), findViewById(R.id.image1x1), 1, 1, false, false, false, false);
        c2x1 = new Cell(findViewById(R.id.frame2x1), findViewById(R.id.image2x1), 2, 1, false, false, false, false);
        c3x1 = new Cell(findViewById(R.id.frame3x1), findViewById(R.id.image3x1), 3, 1, false, false, true, false);
        c4x1 = new Cell(findViewById(R.id.frame4x1), findViewById(R.id.image4x1), 4, 1, false, false, false, false);
        c5x1 = new Cell(findViewById(R.id.frame5x1), findViewById(R.id.image5x1), 5, 1, true, false, false, false);
        c6x1 = new Cell(findViewById(R.id.frame6x1), findViewById(R.id.image6x1), 6, 1, false, false, false, false);

        c1x2 = new Cell(findViewById(R.id.frame1x2), findViewById(R.id.image1x2), 1, 2, false, false, false, false);
        c2x2 = new Cell(findViewById(R.id.frame2x2), findViewById(R.id.image2x2), 2, 2, true, false, false, false);
        c3x2 = new Cell(findViewById(R.id.frame3x2), findViewById(R.id.image3x2), 3, 2, true, false, false, false);
        c4x2 = new Cell(findViewById(R.id.frame4x2), findViewById(R.id.image4x2), 4, 2, false, false, false, false);
        c5x2 = new Cell(findViewById(R.id.frame5x2), findViewById(R.id.image5x2), 5, 2, false, false, false, false);
        c6x2 = new Cell(findViewById(R.id.frame6x2), findViewById(R.id.image6x2), 6, 2, false, false, false, false);

        c1x3 = new Cell(findViewById(R.id.frame1x3), findViewById(R.id.image1x3), 1, 3, false, false, false, false);
        c2x3 = new Cell(findViewById(R.id.frame2x3), findViewById(R.id.image2x3), 2, 3, false, false, false, false);
        c3x3 = new Cell(findViewById(R.id.frame3x3), findViewById(R.id.image3x3), 3, 3, false, false, false, false);
        c4x3 = new Cell(findViewById(R.id.frame4x3), findViewById(R.id.image4x3), 4, 3, false, false, false, false);
        c5x3 = new Cell(findViewById(R.id.frame5x3), findViewById(R.id.image5x3), 5, 3, false, false, false, false);
        c6x3 = new Cell(findViewById(R.id.frame6x3), findViewById(R.id.image6x3), 6, 3, true, false, false, false);

        c1x4 = new Cell(findViewById(R.id.frame1x4), findViewById(R.id.image1x4), 1, 4, true, false, false, false);
        c2x4 = new Cell(findViewById(R.id.frame2x4), findViewById(R.id.image2x4), 2, 4, true, false, false, false);
        c3x4 = new Cell(findViewById(R.id.frame3x4), findViewById(R.id.image3x4), 3, 4, false, false, false, false);
        c4x4 = new Cell(findViewById(R.id.frame4x4), findViewById(R.id.image4x4), 4, 4, true, false, false, false);
        c5x4 = new Cell(findViewById(R.id.frame5x4), findViewById(R.id.image5x4), 5, 4, false, false, false, false);
        c6x4 = new Cell(findViewById(R.id.frame6x4), findViewById(R.id.image6x4), 6, 4, true, false, false, false);

        c1x5 = new Cell(findViewById(R.id.frame1x5), findViewById(R.id.image1x5), 1, 5, true, false, false, false);
        c2x5 = new Cell(findViewById(R.id.frame2x5), findViewById(R.id.image2x5), 2, 5, false, false, false, false);
        c3x5 = new Cell(findViewById(R.id.frame3x5), findViewById(R.id.image3x5), 3, 5, false, false, false, true);
        c4x5 = new Cell(findViewById(R.id.frame4x5), findViewById(R.id.image4x5), 4, 5, false, false, false, false);
        c5x5 = new Cell(findViewById(R.id.frame5x5), findViewById(R.id.image5x5), 5, 5, false, false, false, false);
        c6x5 = new Cell(findViewById(R.id.frame6x5), findViewById(R.id.image6x5), 6, 5, true, false, false, false);

        c1x6 = new Cell(findViewById(R.id.frame1x6), findViewById(R.id.image1x6), 1, 6, false, false, false, false);
        c2x6 = new Cell(findViewById(R.id.frame2x6), findViewById(R.id.image2x6), 2, 6, false, false, false, false);
        c3x6 = new Cell(findViewById(R.id.frame3x6), findViewById(R.id.image3x6), 3, 6, false, false, false, false);
        c4x6 = new Cell(findViewById(R.id.frame4x6), findViewById(R.id.image4x6), 4, 6, false, false, false, false);
        c5x6 = new Cell(findViewById(R.id.frame5x6), findViewById(R.id.image5x6), 5, 6, false, false, false, false);
        c6x6 = new Cell(findViewById(R.id.frame6x6), findViewById(R.id.image6x6), 6, 6, true, false, false, false);

        c1x7 = new Cell(findViewById(R.id.frame1x7), findViewById(R.id.image1x7), 1, 7, false, false, false, false);
        c2x7 = new Cell(findViewById(R.id.frame2x7), findViewById(R.id.image2x7), 2, 7, true, false, false, false);
        c3x7 = new Cell(findViewById(R.id.frame3x7), findViewById(R.id.image3x7), 3, 7, true, false, false, false);
        c4x7 = new Cell(findViewById(R.id.frame4x7), findViewById(R.id.image4x7), 4, 7, false, false, false, false);
        c5x7 = new Cell(findViewById(R.id.frame5x7), findViewById(R.id.image5x7), 5, 7, true, false, false, false);
        c6x7 = new Cell(findViewById(R.id.frame6x7), findViewById(R.id.image6x7), 6, 7, false, false, false, false);

        c1x8 = new Cell(findViewById(R.id.frame1x8), findViewById(R.id.image1x8), 1, 8, false, false, false, false);
        c2x8 = new Cell(findViewById(R.id.frame2x8), findViewById(R.id.image2x8), 2, 8, false, false, false, false);
        c3x8 = new Cell(findViewById(R.id.frame3x8), findViewById(R.id.image3x8), 3, 8, false, false, false, false);
        c4x8 = new Cell(findViewById(R.id.frame4x8), findViewById(R.id.image4x8), 4, 8, false, false, false, false);
        c5x8 = new Cell(findViewById(R.id.frame5x8), findViewById(R.id.image5x8), 5, 8, false, false, false, false);
        c6x8 = new Cell(findViewById(R.id.frame6x8), findViewById(R.id.image6x8), 6, 8, false, false, false, false);

        cells = new ArrayList<>(Arrays.asList(c1x1, c2x1, c3x1, c4x1, c5x1, c6x1,
                c1x2, c2x2, c3x2, c4x2, c5x2, c6x2,
                c1x3, c2x3, c3x3, c4x3, c5x3, c6x3,
                c1x4, c2x4, c3x4, c4x4, c5x4, c6x4,
                c1x5, c2x5, c3x5, c4x5, c5x5, c6x5,
                c1x6, c2x6, c3x6, c4x6, c5x6, c6x6,
                c1x7, c2x7, c3x7, c4x7, c5x7, c6x7,
                c1x8, c2x8, c3x8, c4x8, c5x8, c6x8));

        for(Cell cell : cells){
            if(cell.isWall()){
                // Only three obstacle sprites on this board: values 0 to 2 map to the two trees
                // and stones below.
                int sprite = (int)(Math.random() * 3);
                if(sprite == 0){cell.getImage().setImageResource(R.drawable.tree_first);}
                else if(sprite == 1){cell.getImage().setImageResource(R.drawable.stone_first);}
                else {cell.getImage().setImageResource(R.drawable.stone_second);}
                cell.getImage().setVisibility(View.VISIBLE);
            }else{cell.getImage().setImageResource(0); cell.getImage().setVisibility(View.VISIBLE);}
            // Every cell starts without the player flag and with a rating of 100, as on the first
            // board.
            cell.setPlayer(false);
            cell.setEbakaRating(100);
        }

        // Marks c6x7 as the new exit.
        c6x7.getImage().setImageResource(R.color.colorAccent);

        // Resets the rating-move counter so the first moves on this board start a fresh count
        // toward 3.
        random = 0;

        // A fresh sentinel and fresh slot lists mean no slot still points at a first-board cell.
        nullCell = new Cell();
        cellName = " ";
        // The player starts at c6x1 and ebaka at c3x5.
        player = c6x1;
        ebaka = c3x5;
        // The sprite moves to ebaka's new start cell along with it.
        if(ebakaView.getParent() != null){((ViewGroup)ebakaView.getParent()).removeView(ebakaView);}
        ebaka.getFrame().addView(ebakaView);

        cellsMotions = new ArrayList<>(Arrays.asList(nullCell, nullCell, nullCell, nullCell));
        cellsMotionsEbaka = new ArrayList<>(Arrays.asList(nullCell, nullCell, nullCell, nullCell));

        // Starts the second board's first turn. isGameVictory is already true, so the longer
        // delays and the c6x7 exit apply.
        initializeMotion(player);
    }

    /**
     * Toggles between the game and the instructions. Its View parameter matches the signature
     * android:onClick handlers need.
     */
    public void onTraining(View view){
        if(isInstruction){
            lottieInstructions.cancelAnimation();
            relativeInstructions.setVisibility(View.VISIBLE);
            // The instruction frame is hidden and made unclickable while the views scale over 800
            // ms, and it becomes clickable again after 1000 ms.
            goneView(frameInstruction); frameInstruction.setClickable(false);
            // The game layout shrinks to zero while the instructions grow from zero to full size,
            // both over 800 ms.
            ObjectAnimator.ofFloat(relativeGame, View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeGame, View.SCALE_Y, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0f, 1f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0f, 1f).setDuration(800).start();
            new CountDownTimer(1000, 1000){

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    visibleView(lottiePrologueStartInstructions);
                    frameInstruction.setClickable(true);
                    lottiePrologueStartInstructions.playAnimation();
                }
            }.start();
            // The flag flips at once, so the next call closes the overlay even if the timer has
            // not yet fired.
            isInstruction = false;
        }else{
            // Reverses the scaling, then after the same 800 ms hides and stops the prologue
            // animation and the instructions layout.
            ObjectAnimator.ofFloat(relativeGame, View.SCALE_X, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeGame, View.SCALE_Y, 1f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0f).setDuration(800).start();
            new CountDownTimer(800, 800){

                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    lottiePrologueStartInstructions.setVisibility(View.GONE);
                    lottiePrologueStartInstructions.cancelAnimation();
                    relativeInstructions.setVisibility(View.GONE);
                }
            }.start();
            isInstruction = true;
        }
    }
}
