/*
 * Runs a turn-based chase on a 6-column by 8-row grid of Cell objects: the player taps a
 * highlighted neighbouring cell once to select it and again to move, and a chasing sprite answers
 * each move. After every move, moveEbaka picks the chaser's next cell from its four neighbours: it
 * takes the player first, then a cell the player could have reached, then a random cell, and
 * otherwise the lowest rating. The ratings decay by one per chaser step and are raised on the cell
 * it leaves. Reaching the first goal rebuilds the board as a second stage, and reaching the second
 * goal opens a win scene, while a catch opens a fail scene; saved booleans pick which scene.
 * CountDownTimers chain the steps, and the flags isAction, isTurn, isGameVictory, isGameOver and
 * isFinish decide which step may run next.
 */
package com.game.last_spring.wwwn.chapterFive;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
 * Fields and helpers it uses but does not declare, such as isMusic, save, editor, getSave,
 * getNextScene, sText, visibleView and goneView, are inherited.
 */
public class ChapterFiveGameFour extends GameActivityFive {

    //Объекты
    private LottieAnimationView ebakaView, playerView;
    /**
     * One field per board cell, named column then row, matching the x (1 to 6) and y (1 to 8)
     * passed to each Cell; player and ebaka point at the cells currently holding each piece, and
     * nullCell fills empty move slots.
     */
    private Cell c1x1, c1x2, c1x3, c1x4, c1x5, c1x6, c1x7, c1x8,
            c2x1, c2x2, c2x3, c2x4, c2x5, c2x6, c2x7, c2x8,
            c3x1, c3x2, c3x3, c3x4, c3x5, c3x6, c3x7, c3x8,
            c4x1, c4x2, c4x3, c4x4, c4x5, c4x6, c4x7, c4x8,
            c5x1, c5x2, c5x3, c5x4, c5x5, c5x6, c5x7, c5x8,
            c6x1, c6x2, c6x3, c6x4, c6x5, c6x6, c6x7, c6x8,
            player, ebaka, oldCell, nullCell;
    /**
     * Both slot lists always hold four entries in the same order: 0 is the cell with y one lower
     * (up), 1 is y one higher (down), 2 is x one higher (right) and 3 is x one lower (left); an
     * empty direction holds nullCell.
     */
    private ArrayList<Cell> cells, cellsMotions, cellsMotionsEbaka;
    private TextView textInstructions;
    private ArrayList<ImageView> images;
    private RelativeLayout relativeGame, relativeInstructions;
    private LinearLayout linearPrologueStartInstructions;
    private FrameLayout frameInstruction, framePrologueStartInstructions;
    private LottieAnimationView lottieInstructions, lottiePrologueStartInstructions;
    //Переменные для пошаговых событий
    private boolean isGameVictory, isAction, isFinish, isFinishAnimation, isGameOver, isInstruction, isTurn;
    /**
     * Last facing angle of the player's cell: 180 up, 0 down, 90 right and 270 left, as set in
     * animationPlayer and reapplied in initializeMotion.
     */
    private float rotationCount;
    /**
     * random counts consecutive rating-based chaser moves; when it reaches 3 the next move is
     * forced to be random and the count resets. ebakaNeighboring counts the open neighbours found
     * on the last scan.
     */
    private int time, ebakaNeighboring, random;
    /**
     * Holds the value getName returned for the cell tapped first, so a second tap on the same cell
     * confirms the move; a single space means nothing is selected.
     */
    private String cellName;
    //Сохранения
    private String APP_SAVE_CHAPTER_FIVE_GLOVE_MAIN = "Glove main",
            APP_SAVE_CHAPTER_FIVE_ALONE = "Finale alone";

    //Перевод dp в пиксели
    private static int convertDpToPixels(float dp, Context context) {
        // Scales dp by the screen's display metrics and truncates to int, so 10 dp at density 2.0
        // gives 20 pixels and 10.5 dp at 1.5 gives 15.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Окно
        setContentView(R.layout.activity_chapter_five_game_four);
        //Музыка
        //Если музыку включил
        if (isMusic){
            // The flag is set before the music service starts; it is an inherited field, and
            // nothing in this class reads it.
            isOstCreature = true;
            startService(new Intent(this, OstCreature.class));
        }
        //Переменные
        isInstruction = true;
        //Объекты
        relativeGame = findViewById(R.id.relativeGameID);
        imageBackgroundLuckTrue = findViewById(R.id.imageBackgroundLuckTrueID);
        imageBackgroundLuckFalse = findViewById(R.id.imageBackgroundLuckFalseID);
        frameInstruction = findViewById(R.id.frameInstructionID);
        framePrologueStartInstructions = findViewById(R.id.framePrologueStartInstructionsID);
        textInstructions = findViewById(R.id.textInstructionsID); sText(textInstructions);
        linearPrologueStartInstructions = findViewById(R.id.linearPrologueStartInstructionsID);
        lottieInstructions = findViewById(R.id.lottieInstructionsID);
        lottiePrologueStartInstructions = findViewById(R.id.lottiePrologueStartInstructionsID);
        lottiePrologueStartInstructions.setAnimation("ebaka.json");
        relativeInstructions = findViewById(R.id.relativeInstructionsID);
        visibleView(lottieInstructions);
        //Массив клеток
        c1x1 = new Cell(findViewById(R.id.frame1x1), findViewById(R.id.image1x1), 1, 1, false, false, false, false);
        c2x1 = new Cell(findViewById(R.id.frame2x1), findViewById(R.id.image2x1), 2, 1, false, false, false, false);
        c3x1 = new Cell(findViewById(R.id.frame3x1), findViewById(R.id.image3x1), 3, 1, false, false, true, false);
        c4x1 = new Cell(findViewById(R.id.frame4x1), findViewById(R.id.image4x1), 4, 1, false, false, false, false);
        c5x1 = new Cell(findViewById(R.id.frame5x1), findViewById(R.id.image5x1), 5, 1, false, false, false, false);
        c6x1 = new Cell(findViewById(R.id.frame6x1), findViewById(R.id.image6x1), 6, 1, false, false, false, false);

        c1x2 = new Cell(findViewById(R.id.frame1x2), findViewById(R.id.image1x2), 1, 2, false, false, false, false);
        c2x2 = new Cell(findViewById(R.id.frame2x2), findViewById(R.id.image2x2), 2, 2, true, false, false, false);
        c3x2 = new Cell(findViewById(R.id.frame3x2), findViewById(R.id.image3x2), 3, 2, false, false, false, false);
        c4x2 = new Cell(findViewById(R.id.frame4x2), findViewById(R.id.image4x2), 4, 2, false, false, false, false);
        c5x2 = new Cell(findViewById(R.id.frame5x2), findViewById(R.id.image5x2), 5, 2, true, false, false, false);
        c6x2 = new Cell(findViewById(R.id.frame6x2), findViewById(R.id.image6x2), 6, 2, false, false, false, false);

        c1x3 = new Cell(findViewById(R.id.frame1x3), findViewById(R.id.image1x3), 1, 3, false, false, false, false);
        c2x3 = new Cell(findViewById(R.id.frame2x3), findViewById(R.id.image2x3), 2, 3, true, false, false, false);
        c3x3 = new Cell(findViewById(R.id.frame3x3), findViewById(R.id.image3x3), 3, 3, true, false, false, false);
        c4x3 = new Cell(findViewById(R.id.frame4x3), findViewById(R.id.image4x3), 4, 3, false, false, false, false);
        c5x3 = new Cell(findViewById(R.id.frame5x3), findViewById(R.id.image5x3), 5, 3, false, false, false, false);
        c6x3 = new Cell(findViewById(R.id.frame6x3), findViewById(R.id.image6x3), 6, 3, false, false, false, false);

        c1x4 = new Cell(findViewById(R.id.frame1x4), findViewById(R.id.image1x4), 1, 4, false, false, false, false);
        c2x4 = new Cell(findViewById(R.id.frame2x4), findViewById(R.id.image2x4), 2, 4, false, false, false, false);
        c3x4 = new Cell(findViewById(R.id.frame3x4), findViewById(R.id.image3x4), 3, 4, false, false, false, false);
        c4x4 = new Cell(findViewById(R.id.frame4x4), findViewById(R.id.image4x4), 4, 4, false, false, false, false);
        c5x4 = new Cell(findViewById(R.id.frame5x4), findViewById(R.id.image5x4), 5, 4, false, false, false, false);
        c6x4 = new Cell(findViewById(R.id.frame6x4), findViewById(R.id.image6x4), 6, 4, true, false, false, false);

        c1x5 = new Cell(findViewById(R.id.frame1x5), findViewById(R.id.image1x5), 1, 5, true, false, false, false);
        c2x5 = new Cell(findViewById(R.id.frame2x5), findViewById(R.id.image2x5), 2, 5, false, false, false, false);
        c3x5 = new Cell(findViewById(R.id.frame3x5), findViewById(R.id.image3x5), 3, 5, true, false, false, false);
        c4x5 = new Cell(findViewById(R.id.frame4x5), findViewById(R.id.image4x5), 4, 5, true, false, false, false);
        c5x5 = new Cell(findViewById(R.id.frame5x5), findViewById(R.id.image5x5), 5, 5, false, false, false, false);
        c6x5 = new Cell(findViewById(R.id.frame6x5), findViewById(R.id.image6x5), 6, 5, false, false, false, false);

        c1x6 = new Cell(findViewById(R.id.frame1x6), findViewById(R.id.image1x6), 1, 6, false, false, false, false);
        c2x6 = new Cell(findViewById(R.id.frame2x6), findViewById(R.id.image2x6), 2, 6, false, false, false, false);
        c3x6 = new Cell(findViewById(R.id.frame3x6), findViewById(R.id.image3x6), 3, 6, false, false, false, false);
        c4x6 = new Cell(findViewById(R.id.frame4x6), findViewById(R.id.image4x6), 4, 6, true, false, false, false);
        c5x6 = new Cell(findViewById(R.id.frame5x6), findViewById(R.id.image5x6), 5, 6, false, false, false, false);
        c6x6 = new Cell(findViewById(R.id.frame6x6), findViewById(R.id.image6x6), 6, 6, false, false, false, false);

        c1x7 = new Cell(findViewById(R.id.frame1x7), findViewById(R.id.image1x7), 1, 7, false, false, false, false);
        c2x7 = new Cell(findViewById(R.id.frame2x7), findViewById(R.id.image2x7), 2, 7, false, false, false, false);
        c3x7 = new Cell(findViewById(R.id.frame3x7), findViewById(R.id.image3x7), 3, 7, false, false, false, false);
        c4x7 = new Cell(findViewById(R.id.frame4x7), findViewById(R.id.image4x7), 4, 7, false, false, false, false);
        c5x7 = new Cell(findViewById(R.id.frame5x7), findViewById(R.id.image5x7), 5, 7, false, false, false, false);
        c6x7 = new Cell(findViewById(R.id.frame6x7), findViewById(R.id.image6x7), 6, 7, true, false, false, false);

        c1x8 = new Cell(findViewById(R.id.frame1x8), findViewById(R.id.image1x8), 1, 8, true, false, false, false);
        c2x8 = new Cell(findViewById(R.id.frame2x8), findViewById(R.id.image2x8), 2, 8, false, false, false, false);
        c3x8 = new Cell(findViewById(R.id.frame3x8), findViewById(R.id.image3x8), 3, 8, true, false, false, true);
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

        for (Cell c : cells) {
            //Ставим стены
            if (c.isWall()){
                // Math.random() is in [0, 1), so the product is below 3 and the cast yields 0, 1
                // or 2, one of the three obstacle sprites for that cell.
                int sprite = (int) (0 + (Math.random() * 3));
                if (sprite == 0){ c.getImage().setImageResource(R.drawable.tree_first);
                } else if (sprite == 1){ c.getImage().setImageResource(R.drawable.stone_first);
                } else { c.getImage().setImageResource(R.drawable.stone_second);}
                c.getImage().setVisibility(View.VISIBLE);
            } else{ c.getImage().setImageResource(0); c.getImage().setVisibility(View.VISIBLE);}
            // Every cell starts at rating 100; ratingRotation lowers it each chaser step and
            // moveEbaka raises the cell it leaves to 150.
            c.setEbakaRating(100);
        }
        // Marks the first-stage goal; clicking c2x8 as a move target while isGameVictory is false
        // calls gameVictory.
        c2x8.getImage().setImageResource(R.color.colorAccent);
        //Переменные
        isFinish = false;
        random = 0;
        ebakaNeighboring = 0;
        nullCell = new Cell();
        cellName = " ";
        // The player starts at column 3 row 1 and the chaser at column 2 row 7.
        player = c3x1;
        ebaka = c2x7;
        oldCell = nullCell;
        // Two looping Lottie views serve as the piece sprites; they are re-parented into whichever
        // cell frame holds each piece.
        ebakaView = new LottieAnimationView(this);
        ebakaView.loop(true);
        playerView = new LottieAnimationView(this);
        playerView.loop(true);
        ebakaView.setAnimation("ebaka.json");
        playerView.setAnimation("track.json");
        // All four slots start as nullCell so the first clearCell and the index lookups in
        // moveEbaka never read a missing entry.
        cellsMotions = new ArrayList<>(Arrays.asList(nullCell, nullCell, nullCell, nullCell));
        cellsMotionsEbaka = new ArrayList<>(Arrays.asList(nullCell, nullCell, nullCell, nullCell));
        //Первое появление
        initializeMotion(player);
    }
    //Анимация эбаки
    private void animationEbaka(Cell from) {
        // ebaka already holds the new cell and from is the one being left, so the old frame slides
        // toward the destination.
        if (ebaka.getY() - from.getY() == -1){
            // The short animation variants are used while isTurn is true, so each slide in a turn
            // answered by two chaser moves plays the short variant.
            if (isTurn){ from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_up_short));
            } else { from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_up)); }
        }
        if (ebaka.getY() - from.getY() == 1){
            if (isTurn){ from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_down_short));
            } else { from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_down)); }
        }
        if (ebaka.getX() - from.getX() == 1){
            if (isTurn){ from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_right_short));
            } else { from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_right)); }
        }
        if (ebaka.getX() - from.getX() == -1){
            if (isTurn){ from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_left_short));
            } else { from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_left)); }
        }
    }
    //Анимация игрока
    private void animationPlayer(Cell from) {
        // player already points at the new cell and from is the old one. The highlights are removed
        // before the old frame slides away; the slots keep the moves from the old cell, which
        // moveEbaka chases, until initializeMotion refills them.
        for (Cell cell : cellsMotions){ if (cell.getImage() != null){ cell.getImage().setImageResource(0); } }
        if (player.getY() - from.getY() == -1){
            if (isTurn){ from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_up));
            } else { from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_up)); }
            // The frame rotates from the previous facing to the new one over 200 ms, and
            // rotationCount stores the new angle so the next move and initializeMotion start from
            // it.
            ObjectAnimator.ofFloat(from.getFrame(), View.ROTATION, rotationCount, 180).setDuration(200).start();
            rotationCount = 180;
        }
        if (player.getY() - from.getY() == 1){
            if (isTurn){ from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_down));
            } else { from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_down)); }
            ObjectAnimator.ofFloat(from.getFrame(), View.ROTATION, rotationCount, 0).setDuration(200).start();
            rotationCount = 0;
        }
        if (player.getX() - from.getX() == 1){
            if (isTurn){ from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_right));
            } else { from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_right)); }
            ObjectAnimator.ofFloat(from.getFrame(), View.ROTATION, rotationCount, 90).setDuration(200).start();
            rotationCount = 90;
        }
        if (player.getX() - from.getX() == -1){
            if (isTurn){ from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_left));
            } else { from.getFrame().startAnimation(AnimationUtils.loadAnimation(this, R.anim.chapter_five_left)); }
            ObjectAnimator.ofFloat(from.getFrame(), View.ROTATION, rotationCount, 270).setDuration(200).start();
            rotationCount = 270;
        }
    }
    //Передвижение ебаки
    private void moveEbaka(Cell from) {
        // The decay runs first, so the cell left on this step ends at exactly 150 while every
        // other nonzero rating has just dropped by one.
        ratingRotation();
        // The sprite is taken off the chaser's current frame here and later re-added to the old
        // frame for the slide.
        ebakaView.cancelAnimation();
        ebaka.getFrame().removeView(ebakaView);
        //Возвращаем цвет
        if (isGameVictory){
            // If the chaser stood on the active goal, the goal colour is repainted because a move
            // highlight may have replaced it.
            if (from.equals(c6x1)) { from.getImage().setImageResource(R.color.colorAccent);}
        } else { if (from.equals(c2x8)) { from.getImage().setImageResource(R.color.colorAccent); } }
        // Refills cellsMotionsEbaka from the chaser's current cell before any choice is made.
        getNeighboringCellsEbaka();
        // Re-arms isFinish so a catch on this step lets gameOver schedule the fail scene once.
        isFinish = false;
        //Ебака нашел игрока сам
        if (cellsMotionsEbaka.get(0).isPlayer()){ ebaka = cellsMotionsEbaka.get(0); gameOver();}
        else if (cellsMotionsEbaka.get(1).isPlayer()){ ebaka = cellsMotionsEbaka.get(1); gameOver();}
        else if (cellsMotionsEbaka.get(2).isPlayer()){ ebaka = cellsMotionsEbaka.get(2); gameOver();}
        else if (cellsMotionsEbaka.get(3).isPlayer()){ ebaka = cellsMotionsEbaka.get(3); gameOver();}
        //Ебака следует за игроком
        else if (cellsMotions.get(0).getY() != 0 && cellsMotionsEbaka.contains(cellsMotions.get(0))){
            // cellsMotions still holds the neighbours of the cell the player just left, because
            // the click handler calls this before initializeMotion rebuilds them, so the chaser
            // steps onto any of those cells it touches. Slots whose Y is 0 are skipped as empty.
            ebaka = cellsMotions.get(0);
        } else if (cellsMotions.get(1).getY() != 0 && cellsMotionsEbaka.contains(cellsMotions.get(1))){
            ebaka = cellsMotions.get(1);
        } else if (cellsMotions.get(2).getY() != 0 && cellsMotionsEbaka.contains(cellsMotions.get(2))){
            ebaka = cellsMotions.get(2);
        } else if (cellsMotions.get(3).getY() != 0 && cellsMotionsEbaka.contains(cellsMotions.get(3))){
            ebaka = cellsMotions.get(3);
        }
        //Всего 4 захода
        else if (cellsMotionsEbaka.get(0).getEbakaRating() == cellsMotionsEbaka.get(1).getEbakaRating() &&
                cellsMotionsEbaka.get(1).getEbakaRating() == cellsMotionsEbaka.get(2).getEbakaRating() &&
                cellsMotionsEbaka.get(2).getEbakaRating() == cellsMotionsEbaka.get(3).getEbakaRating() ||
                random == 3 || ebaka.getY() == 1){
            // Reached when all four neighbour ratings are equal, after three rating moves in a row
            // (random == 3), or when the chaser is in row 1. It keeps drawing one of the four
            // slots until it gets one that is not empty, a wall or isLet, and the reset of random
            // lets the rating branch run again.
            do {random = 0;
                ebaka = cellsMotionsEbaka.get((int) (0 + (Math.random() * 4)));
            } while (ebaka.getY() == 0 || ebaka.isWall() || ebaka.isLet());
        } else /**если рейтинг разный*/{
            // minRating starts at 400, above any rating this class assigns (100 at start, 150 on
            // leaving), so the first usable neighbour always qualifies. Because the test is <=, a
            // later slot with an equal rating replaces an earlier one. Null slots, walls and isLet
            // cells are never chosen.
            random++;int minRating = 400;
            for (Cell c : cellsMotionsEbaka) {
                if (c.getEbakaRating() <= minRating && !c.isWall() && !c.isLet() && c.getY() != 0){
                    minRating = c.getEbakaRating();
                    if (c.equals(cellsMotionsEbaka.get(0))) {ebaka = cellsMotionsEbaka.get(0);
                    } else if (c.equals(cellsMotionsEbaka.get(1))) {ebaka = cellsMotionsEbaka.get(1);
                    } else if (c.equals(cellsMotionsEbaka.get(2))) {ebaka = cellsMotionsEbaka.get(2);
                    } else {ebaka = cellsMotionsEbaka.get(3);}
                }
            }
        }
        // The cell just left is raised to 150 so it stays above the untouched cells. For example,
        // after 10 steps an untouched cell is at 90, while a cell left 3 steps ago is at 147, so
        // the lower-rating choice avoids backtracking.
        from.setEbakaRating(150);
        oldCell = from;
        // The sprite is parented to the old frame first, so the slide played on that frame carries
        // it visibly toward the destination.
        if (ebakaView.getParent() != null) {
            ((ViewGroup)ebakaView.getParent()).removeView(ebakaView);
        }
        from.getFrame().addView(ebakaView);
        ebakaView.playAnimation();
        animationEbaka(from);
        // After 700 ms, the same span the player's move timer waits, the slide is over, and the
        // sprite is moved into the frame of the cell ebaka now points at.
        new CountDownTimer(700, 700) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                ebakaView.cancelAnimation();
                if (ebakaView.getParent() != null) {
                    ((ViewGroup)ebakaView.getParent()).removeView(ebakaView);
                }
                ebaka.getFrame().addView(ebakaView);
                ebakaView.playAnimation();
            }}.start();
    }
    //Игра окончена
    private void gameOver(){
        // Setting isGameOver stops the pending initializeMotion and the second chaser step in the
        // click handler.
        isGameOver = true;

        // The player sprite fades out over 400 ms.
        ObjectAnimator.ofFloat(playerView, View.ALPHA, 0).setDuration(400).start();

        // Every non-empty move slot is made unclickable, so no further move can be entered during
        // the fade.
        for (Cell c : cellsMotions){
            if (c.getY() != 0){ c.getFrame().setClickable(false);}}
        // The isFinish guard schedules the scene change only once, even if a catch is detected
        // twice, for example during a two-step chaser turn.
        if (!isFinish){
            isFinish = true;
            new CountDownTimer(1500, 1500) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {

                    // The saved flags are checked in order, alone first and then glove main, and
                    // each branch passes its own number to getSave before opening the matching
                    // fail scene.
                    if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_ALONE, false)){getSave(55);
                        getNextScene(ChapterFiveFinalAloneFail.class);
                    } else if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_GLOVE_MAIN, false)){getSave(57);
                    getNextScene(ChapterFiveFinalFailGloveGirl.class);
                    } else {getSave(58); getNextScene(ChapterFiveFinalFailNoGloveGirl.class); }

            }}.start();
        }
    }
    //Рейтинг клеток
    private void ratingRotation (){
        // Ratings already at 0 stay there, so a value never goes negative; every other cell loses
        // one point per chaser step.
        for (Cell c : cells){
            if (c.getEbakaRating() != 0) { c.setEbakaRating(c.getEbakaRating() - 1); }
        }
    }
    //Перемещение
    private void initializeMotion(final Cell cell){
        // Both goal images are shown again with 1500 passed to visibleView, because the click
        // handler hides them while a move plays.
        visibleView(1500, c2x8.getImage());
        visibleView(1500, c6x1.getImage());

        // The neighbours are computed before the cell is marked as the player, and the mark is
        // what the chaser's isPlayer checks detect.
        getNeighboringCells(cell);cell.setPlayer(true);
        if (playerView.getParent() != null) {playerView.cancelAnimation();
            ((ViewGroup)playerView.getParent()).removeView(playerView);}
        // Any previous parent of the player sprite is removed first, because a view can have only
        // one parent; the frame then gets the stored facing.
        cell.getFrame().addView(playerView);cell.getFrame().setRotation(rotationCount);
        playerView.playAnimation();

        //Клеток для возможных шагов
        for (final Cell move : cellsMotions){
            //Если ячейка это не 00
            if (move.getX() != 0){
                // setOnClickListener replaces any earlier listener on this frame and makes it
                // clickable again after getNeighboringCells disabled every frame.
                move.getFrame().setVisibility(View.VISIBLE);move.getFrame().setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Tapping the chaser's cell while isFinish is set ends the game. Tapping
                        // the active goal cell wins at once, with no confirming tap: c2x8 in stage
                        // one and c6x1 in stage two.
                        if (move.getX() == ebaka.getX() && move.getY() == ebaka.getY() && isFinish) {
                            gameOver();
                        }
                        else if (isGameVictory && move.equals(c6x1)){
                            gameVictory();
                        }
                        else if (move.equals(c2x8) && !isGameVictory){
                            gameVictory();
                        }
                        else if (cellName.equals(move.getName())){
                            if (isAction){
                                // The goal images and move highlights are hidden while the pieces
                                // slide; initializeMotion shows the goals again.
                                c2x8.getImage().setVisibility(View.GONE);
                                c6x1.getImage().setVisibility(View.GONE);

                                for (Cell c : cellsMotions){if (c.getY() != 0){c.getImage().setVisibility(View.GONE);}}
                                // Clearing isAction locks input until the next getNeighboringCells
                                // timer fires; the player flag then moves from the old cell to the
                                // new one before the animation reads player.
                                isAction = false;move.getFrame().setClickable(false);
                                move.setPlayer(true);cellName = " ";
                                player.setPlayer(false);player = move;
                                animationPlayer(cell);



                                if (!isTurn && !isGameVictory){time = 700;} else {time = 1400;}

                                //Анимация движения клетки
                                new CountDownTimer(700, 700) {
                                    public void onTick(long millisUntilFinished) {}
                                    public void onFinish() {
                                        cell.getFrame().setRotation(0);
                                        if (!isGameOver){ initializeMotion(move); }}
                                }.start();
                                //Движение Ебаки
                                moveEbaka(ebaka);




                                // In the second stage every player move gets a second chaser step
                                // 350 ms later, skipped if the first step already caught the
                                // player.
                                if (!isGameOver && isGameVictory){
                                        new CountDownTimer(350, 350) {
                                            public void onTick(long millisUntilFinished) {}
                                            public void onFinish() {
                                                if (!isGameOver){moveEbaka(ebaka);}}
                                        }.start();

                                }
                                //Если еще не конец игры и не была воспользована способность
                                else if (isTurn && !isGameOver && !isGameVictory){
                                    new CountDownTimer(350, 350) {
                                        public void onTick(long millisUntilFinished) {}
                                        public void onFinish() {
                                            if (!isGameOver && !isGameVictory){moveEbaka(ebaka);}}
                                    }.start();
                                    isTurn = false;
                                } else { isTurn = true; }
                            }
                        } else{cellName = move.getName();
                            for (Cell c : cellsMotions){
                                if (!move.equals(c) && c.getX() != 0){ c.getImage().setImageResource(R.drawable.square_green); }
                            }
                            move.getImage().setImageResource(R.drawable.square_yellow);
                        }
                    }});
            }
        }}
    //Получение рейтинга клеток ебаки
    private void getNeighboringCellsEbaka(){
        // The count and all four slots are reset on every call so neighbours of an earlier chaser
        // cell cannot linger.
        ebakaNeighboring = 0;
        cellsMotionsEbaka.set(0, nullCell);
        cellsMotionsEbaka.set(1, nullCell);
        cellsMotionsEbaka.set(2, nullCell);
        cellsMotionsEbaka.set(3, nullCell);

        // Wall cells never enter a slot, and a direction off the board or into a wall keeps
        // nullCell; slot order matches cellsMotions.
        for (Cell cell : cells){
            if (!cell.isWall()){
                if (ebaka.getX() == cell.getX() && ebaka.getY() == (cell.getY() + 1)){
                    cellsMotionsEbaka.set(0, cell);ebakaNeighboring += 1;
                }
                else if (ebaka.getX() == cell.getX() && ebaka.getY() == (cell.getY() - 1)){
                    cellsMotionsEbaka.set(1, cell);ebakaNeighboring += 1;
                }
                else if (ebaka.getX() == (cell.getX() - 1) && ebaka.getY() == cell.getY()){
                    cellsMotionsEbaka.set(2, cell);ebakaNeighboring += 1;
                }
                else if (ebaka.getX() == (cell.getX() + 1) && ebaka.getY() == cell.getY()){
                    cellsMotionsEbaka.set(3, cell);ebakaNeighboring += 1;
                }
            }
        }
    }
    //Получение доступных клеток
    private void getNeighboringCells(Cell center){
        // clearCell first wipes the previous highlights and empties the slots.
        clearCell();
        for (Cell cell : cells){
            // Every frame is made unclickable here; only the slots filled below get clickable
            // again, through initializeMotion's listeners.
            cell.getFrame().setClickable(false);
            if (!cell.isWall()){
                // A neighbour is skipped when its image is the chaser cell's image, which keeps
                // the chaser's own cell out of the player's move choices.
                if (center.getX() == cell.getX() && center.getY() == (cell.getY() + 1) && !cell.getImage().equals(ebaka.getImage())){
                    cell.getImage().setImageResource(R.drawable.square_green);
                    cell.getImage().setVisibility(View.VISIBLE);
                    cellsMotions.set(0, cell);
                }
                else if (center.getX() == cell.getX() && center.getY() == (cell.getY() - 1) && !cell.getImage().equals(ebaka.getImage())){
                    cell.getImage().setImageResource(R.drawable.square_green);
                    cell.getImage().setVisibility(View.VISIBLE);
                    cellsMotions.set(1, cell);
                }
                else if (center.getX() == (cell.getX() - 1) && center.getY() == cell.getY() && !cell.getImage().equals(ebaka.getImage())){
                    cell.getImage().setImageResource(R.drawable.square_green);
                    cell.getImage().setVisibility(View.VISIBLE);
                    cellsMotions.set(2, cell);
                }
                else if (center.getX() == (cell.getX() + 1) && center.getY() == cell.getY() && !cell.getImage().equals(ebaka.getImage())){
                    cell.getImage().setImageResource(R.drawable.square_green);
                    cell.getImage().setVisibility(View.VISIBLE);
                    cellsMotions.set(3, cell);
                } else{
                    // Non-neighbour open cells are left as they are, except the active goal, which
                    // gets its accent colour back in case a previous highlight covered it.
                    if (isGameVictory){
                        if (cell.equals(c6x1)) { cell.getImage().setImageResource(R.color.colorAccent); }
                    } else{
                        if (cell.equals(c2x8)) { cell.getImage().setImageResource(R.color.colorAccent); }
                    }
                }
            }
        }
        //Задержка перед тем, как снова можно ходить
        int delay;
        // This runs 700 ms after the click, after the handler has already toggled isTurn. For
        // example, after a turn answered by one chaser step, isTurn is true and input stays locked
        // for 1700 ms. In the second stage the lock is always 1700 ms.
        if (!isGameVictory && !isTurn){ delay = 1000; } else { delay = 1700; }

        new CountDownTimer(delay, delay) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                isAction = true;}
        }.start();
    }
    //Получение ячейки
    private Cell getCell(int x, int y){
        // Linear scan of the 48 cells returning the first with matching coordinates, or nullCell
        // when none match, such as x 0 or y 9.
        for (Cell c : cells){
            if (c.getX() == x && c.getY() == y) {
                return c;
            }
        }
        return nullCell;
    }
    //Убираем ячейки
    private void clearCell(){
        // Each slot's image is blanked only when it has one, so nullCell entries are skipped, and
        // the slot is then reset to nullCell.
        if (cellsMotions.get(0).getImage() != null){
            cellsMotions.get(0).getImage().setImageResource(0);
        }
        cellsMotions.set(0, nullCell);
        if (cellsMotions.get(1).getImage() != null){
            cellsMotions.get(1).getImage().setImageResource(0);
        }
        cellsMotions.set(1, nullCell);
        if (cellsMotions.get(2).getImage() != null){
            cellsMotions.get(2).getImage().setImageResource(0);
        }
        cellsMotions.set(2, nullCell);
        if (cellsMotions.get(3).getImage() != null){
            cellsMotions.get(3).getImage().setImageResource(0);
        }
        cellsMotions.set(3, nullCell);
    }
    //Победа
    private void gameVictory(){
        // The first call only switches to the second board; the next call, from reaching c6x1,
        // finishes the chapter.
        if (!isGameVictory){
            isGameVictory = true;
            getSecondChapter();
        } else {
            // Calls apply on the inherited editor before the win scene is chosen.
            editor.apply();
            // The isFinish guard keeps the win scene from being scheduled twice.
            if (!isFinish){
                isFinish = true;
                new CountDownTimer(1500, 1500) {
                    public void onTick(long millisUntilFinished) {}
                    public void onFinish() {

                        // Uses the same flag order as gameOver, alone then glove main, and each
                        // branch passes its own number to getSave before opening the matching win
                        // scene.
                        if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_ALONE, false)){getSave(56);
                            getNextScene(ChapterFiveFinalAloneWin.class);
                        } else if (save.getBoolean(APP_SAVE_CHAPTER_FIVE_GLOVE_MAIN, false)){getSave(60);
                            getNextScene(ChapterFiveFinalWinGloveGirl.class);
                        } else {getSave(61); getNextScene(ChapterFiveFinalWinNoGloveGirl.class); }

                    }}.start();
            }
        }
    }
    //Победа этап номер 1
    private void getSecondChapter(){
        // The second stage builds fresh Cell objects over the same frame and image views, so
        // cells, the cXxY fields and the slot lists must all point at the new objects before play
        // resumes.
        c1x1 = new Cell(findViewById(R.id.frame1x1), findViewById(R.id.image1x1), 1, 1, false, false, false, false);
        c2x1 = new Cell(findViewById(R.id.frame2x1), findViewById(R.id.image2x1), 2, 1, false, false, false, false);
        c3x1 = new Cell(findViewById(R.id.frame3x1), findViewById(R.id.image3x1), 3, 1, false, false, false, false);
        c4x1 = new Cell(findViewById(R.id.frame4x1), findViewById(R.id.image4x1), 4, 1, false, false, false, false);
        c5x1 = new Cell(findViewById(R.id.frame5x1), findViewById(R.id.image5x1), 5, 1, false, false, false, false);
        c6x1 = new Cell(findViewById(R.id.frame6x1), findViewById(R.id.image6x1), 6, 1, false, false, false, false);

        c1x2 = new Cell(findViewById(R.id.frame1x2), findViewById(R.id.image1x2), 1, 2, true, false, false, false);
        c2x2 = new Cell(findViewById(R.id.frame2x2), findViewById(R.id.image2x2), 2, 2, false, false, false, false);
        c3x2 = new Cell(findViewById(R.id.frame3x2), findViewById(R.id.image3x2), 3, 2, true, false, false, false);
        c4x2 = new Cell(findViewById(R.id.frame4x2), findViewById(R.id.image4x2), 4, 2, true, false, false, false);
        c5x2 = new Cell(findViewById(R.id.frame5x2), findViewById(R.id.image5x2), 5, 2, true, false, false, false);
        c6x2 = new Cell(findViewById(R.id.frame6x2), findViewById(R.id.image6x2), 6, 2, true, false, false, false);

        c1x3 = new Cell(findViewById(R.id.frame1x3), findViewById(R.id.image1x3), 1, 3, false, false, false, false);
        c2x3 = new Cell(findViewById(R.id.frame2x3), findViewById(R.id.image2x3), 2, 3, false, false, false, false);
        c3x3 = new Cell(findViewById(R.id.frame3x3), findViewById(R.id.image3x3), 3, 3, false, false, false, false);
        c4x3 = new Cell(findViewById(R.id.frame4x3), findViewById(R.id.image4x3), 4, 3, false, false, false, false);
        c5x3 = new Cell(findViewById(R.id.frame5x3), findViewById(R.id.image5x3), 5, 3, true, false, false, false);
        c6x3 = new Cell(findViewById(R.id.frame6x3), findViewById(R.id.image6x3), 6, 3, true, false, false, false);

        c1x4 = new Cell(findViewById(R.id.frame1x4), findViewById(R.id.image1x4), 1, 4, false, false, false, false);
        c2x4 = new Cell(findViewById(R.id.frame2x4), findViewById(R.id.image2x4), 2, 4, false, false, false, false);
        c3x4 = new Cell(findViewById(R.id.frame3x4), findViewById(R.id.image3x4), 3, 4, true, false, false, false);
        c4x4 = new Cell(findViewById(R.id.frame4x4), findViewById(R.id.image4x4), 4, 4, false, false, false, false);
        c5x4 = new Cell(findViewById(R.id.frame5x4), findViewById(R.id.image5x4), 5, 4, false, false, false, false);
        c6x4 = new Cell(findViewById(R.id.frame6x4), findViewById(R.id.image6x4), 6, 4, false, false, false, false);

        c1x5 = new Cell(findViewById(R.id.frame1x5), findViewById(R.id.image1x5), 1, 5, false, false, false, false);
        c2x5 = new Cell(findViewById(R.id.frame2x5), findViewById(R.id.image2x5), 2, 5, false, false, false, false);
        c3x5 = new Cell(findViewById(R.id.frame3x5), findViewById(R.id.image3x5), 3, 5, false, false, false, false);
        c4x5 = new Cell(findViewById(R.id.frame4x5), findViewById(R.id.image4x5), 4, 5, false, false, false, false);
        c5x5 = new Cell(findViewById(R.id.frame5x5), findViewById(R.id.image5x5), 5, 5, true, false, false, false);
        c6x5 = new Cell(findViewById(R.id.frame6x5), findViewById(R.id.image6x5), 6, 5, false, false, false, false);

        c1x6 = new Cell(findViewById(R.id.frame1x6), findViewById(R.id.image1x6), 1, 6, true, false, false, false);
        c2x6 = new Cell(findViewById(R.id.frame2x6), findViewById(R.id.image2x6), 2, 6, false, false, false, false);
        c3x6 = new Cell(findViewById(R.id.frame3x6), findViewById(R.id.image3x6), 3, 6, true, false, false, false);
        c4x6 = new Cell(findViewById(R.id.frame4x6), findViewById(R.id.image4x6), 4, 6, true, false, false, false);
        c5x6 = new Cell(findViewById(R.id.frame5x6), findViewById(R.id.image5x6), 5, 6, true, false, false, false);
        c6x6 = new Cell(findViewById(R.id.frame6x6), findViewById(R.id.image6x6), 6, 6, false, false, false, false);

        c1x7 = new Cell(findViewById(R.id.frame1x7), findViewById(R.id.image1x7), 1, 7, true, false, false, false);
        c2x7 = new Cell(findViewById(R.id.frame2x7), findViewById(R.id.image2x7), 2, 7, false, false, false, false);
        c3x7 = new Cell(findViewById(R.id.frame3x7), findViewById(R.id.image3x7), 3, 7, false, false, false, false);
        c4x7 = new Cell(findViewById(R.id.frame4x7), findViewById(R.id.image4x7), 4, 7, false, false, false, false);
        c5x7 = new Cell(findViewById(R.id.frame5x7), findViewById(R.id.image5x7), 5, 7, false, false, false, false);
        c6x7 = new Cell(findViewById(R.id.frame6x7), findViewById(R.id.image6x7), 6, 7, false, false, false, false);

        c1x8 = new Cell(findViewById(R.id.frame1x8), findViewById(R.id.image1x8), 1, 8, true, false, false, false);
        c2x8 = new Cell(findViewById(R.id.frame2x8), findViewById(R.id.image2x8), 2, 8, true, false, false, false);
        c3x8 = new Cell(findViewById(R.id.frame3x8), findViewById(R.id.image3x8), 3, 8, true, false, false, false);
        c4x8 = new Cell(findViewById(R.id.frame4x8), findViewById(R.id.image4x8), 4, 8, true, false, false, false);
        c5x8 = new Cell(findViewById(R.id.frame5x8), findViewById(R.id.image5x8), 5, 8, false, false, false, false);
        c6x8 = new Cell(findViewById(R.id.frame6x8), findViewById(R.id.image6x8), 6, 8, false, false, true, false);

        // The list is rebuilt so every loop over cells sees the new objects rather than the
        // first-stage ones.
        cells = new ArrayList<>(Arrays.asList(c1x1, c2x1, c3x1, c4x1, c5x1, c6x1,
                c1x2, c2x2, c3x2, c4x2, c5x2, c6x2,
                c1x3, c2x3, c3x3, c4x3, c5x3, c6x3,
                c1x4, c2x4, c3x4, c4x4, c5x4, c6x4,
                c1x5, c2x5, c3x5, c4x5, c5x5, c6x5,
                c1x6, c2x6, c3x6, c4x6, c5x6, c6x6,
                c1x7, c2x7, c3x7, c4x7, c5x7, c6x7,
                c1x8, c2x8, c3x8, c4x8, c5x8, c6x8));

        for (Cell c : cells) {
            //Ставим стены
            if (c.isWall()){
                int sprite = (int) (0 + (Math.random() * 3));
                if (sprite == 0){ c.getImage().setImageResource(R.drawable.tree_first);
                } else if (sprite == 1){ c.getImage().setImageResource(R.drawable.stone_first);
                } else { c.getImage().setImageResource(R.drawable.stone_second);}
                c.getImage().setVisibility(View.VISIBLE);
            } else{ c.getImage().setImageResource(0); c.getImage().setVisibility(View.VISIBLE);}
            // Player flags are cleared and ratings reset to 100, so no first-stage state carries
            // into the second board.
            c.setPlayer(false);
            c.setEbakaRating(100);
        }
        // c6x1 is now the goal, which the click handler checks once isGameVictory is true.
        c6x1.getImage().setImageResource(R.color.colorAccent);
        //Переменные
        random = 0;
        // A new nullCell and new slot lists replace the old ones, so no slot keeps a first-stage
        // cell.
        nullCell = new Cell();
        cellName = " ";
        // The player restarts at column 6 row 8 and the chaser at column 2 row 4.
        player = c6x8;
        ebaka = c2x4;
        // The sprite moves to ebaka's new start cell along with it.
        if (ebakaView.getParent() != null) { ((ViewGroup)ebakaView.getParent()).removeView(ebakaView); }
        ebaka.getFrame().addView(ebakaView);

        cellsMotions = new ArrayList<>(Arrays.asList(nullCell, nullCell, nullCell, nullCell));
        cellsMotionsEbaka = new ArrayList<>(Arrays.asList(nullCell, nullCell, nullCell, nullCell));
        // Puts the player sprite on its new cell and builds the first move choices on the second
        // board.
        initializeMotion(player);

    }

    /**
     * Each call toggles the instruction panel using isInstruction; the View argument is not read.
     */
    public void onTraining(View view) {
        if (isInstruction){
            // Opening stops the instruction animation, shows the panel and makes frameInstruction
            // unclickable so a tap during the 800 ms scale cannot toggle it again.
            lottieInstructions.cancelAnimation();
            relativeInstructions.setVisibility(View.VISIBLE);
            goneView(frameInstruction);
            frameInstruction.setClickable(false);

            // The game area shrinks to zero while the instruction panel grows from zero to full
            // size, both over 800 ms.
            ObjectAnimator.ofFloat(relativeGame, View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeGame, View.SCALE_Y, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0, 1).setDuration(800).start();

            // After 1000 ms, past the 800 ms scale, the panel's animation starts and
            // frameInstruction is clickable again so the panel can be closed.
            new CountDownTimer(1000, 1000) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {

                    visibleView(lottiePrologueStartInstructions);
                    frameInstruction.setClickable(true);
                    lottiePrologueStartInstructions.playAnimation();

                }}.start();
            isInstruction = false;
        } else {
            // Closing reverses the scale animations, restoring the game area and shrinking the
            // panel.
            ObjectAnimator.ofFloat(relativeGame, View.SCALE_X, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeGame, View.SCALE_Y, 1).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0).setDuration(800).start();

            // After the 800 ms shrink, the panel and its animation are hidden and stopped, so the
            // next open starts from a hidden panel.
            new CountDownTimer(800, 800) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {

                    lottiePrologueStartInstructions.setVisibility(View.GONE);
                    lottiePrologueStartInstructions.cancelAnimation();
                    relativeInstructions.setVisibility(View.GONE);

                }}.start();
            isInstruction = true;
        }
    }
}
