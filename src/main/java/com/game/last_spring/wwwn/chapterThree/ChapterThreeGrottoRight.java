/*
 * Runs the right-hand grotto maze of chapter three. The player walks a grid of Labyrinth cells
 * with four direction buttons while a stress meter rises, and can photograph some cells or leave.
 * Each direction handler repaints the cell being left on the map bitmap, steps the grid
 * coordinates, calls getRoute for the text and exit buttons, then calls getStress, and finally
 * paints the corridor and the new cell. The shared state is the current cell name, the grid
 * position, the pixel anchor xMain/yMain and stressCounter, which timers keep changing after a
 * handler returns. Leaving saves the photo count and the stress, then opens
 * ChapterThreeGrottoMain.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.game.last_spring.wwwn.res.Labyrinth;
import com.oblarel.gameprealpha.OstCave;

import java.util.ArrayList;
import java.util.Arrays;

public class ChapterThreeGrottoRight extends GameActivityThree {

    private FrameLayout frameInstruction;
    private RelativeLayout relativeInstructions, relativeMain;
    private LottieAnimationView lottieInstructions;
    /**
     * isInstruction is true while the instruction panel is hidden, so the next onTraining call
     * opens it.
     */
    private boolean isInstruction, isRest;
    private TextView textInstructions;
    private TextView textPrologueLabyrinthInstructionsFirst, textPrologueLabyrinthInstructionsSecond, textPrologueLabyrinthInstructionsThird;

    private ProgressBar progressBarChapterThreeGrotto;
    private Bitmap map;
    private int xPixel;
    private int yPixel;
    /**
     * isLuck is set along with the fail layout, so the first button tries luck instead of moving.
     * isWay is true while moves, photos and map drawing are allowed, and false during the fail
     * state.
     */
    private boolean isLuck, isWay;

    /**
     * Holds every cell of the maze and is searched by name in getNextRoute. Each xNyM field below
     * is the cell at grid column N and row M: the column grows with the east button and the row
     * grows with the north button.
     */
    private ArrayList<Labyrinth> routeList;
    private Labyrinth x5y2, x3y3, x4y3, x5y3, x6y3, x7y3, x8y3,
            x3y4, x6y4, x8y4,
            x3y5, x4y5, x6y5, x7y5, x8y5,
            x2y6, x3y6, x6y6, x8y6,
            x3y7, x6y7,
            x3y8, x4y8, x5y8, x6y8, x7y8, x8y8,
            x2y9, x3y9, x6y9,
            x3y10, x6y10, x7y10, x8y10;
    /**
     * Key of the current cell. After each move it is rebuilt as "x" + x + "y" + y, so it matches
     * the names given to the cells in onCreate.
     */
    private String name;
    /**
     * Grid column of the current cell; together with y it starts at the cell x2y6.
     */
    private int x;
    private int y;
    /**
     * Map colours as hex strings for Color.parseColor. Background is used for visited cells and
     * corridors, active for the cell the player stands on, air for visited air cells, and way for
     * the openings on a cell's edges.
     */
    private String colorBackground;
    private String colorActive;
    private String colorAir;
    private String colorWay;
    private String colorPhoto, colorPhotoSecond;

    /**
     * Keys into the inherited preferences. The photo count is read back on entry, and the stress
     * value is written when the player leaves.
     */
    public String APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO = "Photo of grotto";
    public String APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH = "Labyrinth of grotto";
    public String APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH_STRESS = "Stress";

    private ImageView imageGrottoLeftLabyrinth;
    /**
     * Height of the map bitmap. Every drawing call flips y through height - yPixel, so a larger
     * logical y appears higher on screen.
     */
    private int height;
    /**
     * isImage tracks whether the map view is shown, so getRoute reveals it only when needed and
     * the fail layout can reset it.
     */
    private boolean isImage, isX5Y2, isX8Y6, isX8Y8, isX2Y9;

    /**
     * Logical pixel of the current cell's lower-left corner. Cells are 10 pixels across with an
     * 8-pixel corridor between them, so neighbouring anchors differ by 18.
     */
    private int xMain;
    private int yMain;
    /**
     * stressCounter drives the progress bar toward 100. stepStress is roughly how many points each
     * ordinary move adds.
     */
    private float stressCounter, stepStress;
    /**
     * Number of photos taken. It is restored from the save, so it keeps counting across visits to
     * this maze.
     */
    private int photoCounter;
    private int step;

    /**
     * Builds the maze screen from scratch each time. Per-cell flags such as photo or air-used live
     * only on the new cell objects, while the photo count and the labyrinth state come from the
     * save.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chapter_three_grotto_right);
        // Stops the current soundtrack. When music is enabled it sets the cave flag and starts the
        // cave track service.
        finishOst();
        if (isMusic) {
            isOstCave = true;
            startService(new Intent(this, OstCave.class));
        }
        // Calls the inherited getSave with this screen's value; onChapterThreeFive calls it again
        // with 30.5 when leaving.
        getSave(31.2F);
        isWay = true;
        loadAd();
        photoCounter = save.getInt(APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO, 0);
        textMessage = findViewById(R.id.textMessageID);
        textMessage.setTextSize(sizeFonts + 4);
        if (isAd) {
            initializeAd();
        }
        // A stored labyrinth state of 2 becomes 3. Any other value, including a missing key, is
        // written as 1.
        if (save.getInt(APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH, 0) == 2) {
            editor.putInt(APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH, 3);
            editor.apply();
        } else {
            editor.putInt(APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH, 1);
            editor.apply();
        }
        isInstruction = true;
        frameInstruction = findViewById(R.id.frameInstructionID);
        lottieInstructions = findViewById(R.id.lottieInstructionsID);
        relativeInstructions = findViewById(R.id.relativeInstructionsID);
        relativeMain = findViewById(R.id.relativeMainID);
        textInstructions = findViewById(R.id.textInstructionsID);
        sText(textInstructions);
        textPrologueLabyrinthInstructionsFirst = findViewById(R.id.textPrologueLabyrinthInstructionsFirstID);
        sText(textPrologueLabyrinthInstructionsFirst);
        textPrologueLabyrinthInstructionsSecond = findViewById(R.id.textPrologueLabyrinthInstructionsSecondID);
        sText(textPrologueLabyrinthInstructionsSecond);
        textPrologueLabyrinthInstructionsThird = findViewById(R.id.textPrologueLabyrinthInstructionsThirdID);
        sText(textPrologueLabyrinthInstructionsThird);
        imageButtonMenuChapterThree = findViewById(R.id.imageButtonMenuChapterThreeID);
        imageBackgroundLuckFalse = findViewById(R.id.imageBackgroundLuckFalseID);
        imageBackgroundLuckTrue = findViewById(R.id.imageBackgroundLuckTrueID);
        radioGroupChapterThree = findViewById(R.id.radioGroupChapterThreeID);
        buttonChapterThreeFirst = findViewById(R.id.buttonChapterThreeFirstID);
        buttonChapterThreeSecond = findViewById(R.id.buttonChapterThreeSecondID);
        buttonChapterThreeThird = findViewById(R.id.buttonChapterThreeThirdID);
        buttonChapterThreeFour = findViewById(R.id.buttonChapterThreeFourID);
        buttonChapterThreeFive = findViewById(R.id.buttonChapterThreeFiveID);
        buttonChapterThreeSix = findViewById(R.id.buttonChapterThreeSixID);
        buttonsChapterThree = new ArrayList<>(Arrays.asList(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix));
        for (RadioButton button : buttonsChapterThree){
            button.setTextSize(sizeFonts);
        }
        textChapterThree = findViewById(R.id.textChapterThreeID);
        sText(textChapterThree);
        scrollChapterThree = findViewById(R.id.scrollChapterThreeID);
        sScroll(scrollChapterThree);
        // The lamp lowers the cost of a move to 2 points, against 3 without it. Each photo later
        // adds one more point.
        if (isLamp) {
            stepStress = 2;
        } else {
            stepStress = 3;
        }
        // Stress starts at zero on every entry; the stress saved when leaving is not read back in
        // this class.
        stressCounter = 0;
        progressBarChapterThreeGrotto = findViewById(R.id.progressBarChapterThreeGrottoID);
        progressBarChapterThreeGrotto.setProgress(0);

        // Each cell is built from its name, seven boolean flags in Labyrinth's constructor order,
        // and its text. The four cells whose text takes a photo argument (x5y2, x8y6, x8y8, x2y9)
        // are the ones whose text onChapterThreeSix swaps after a photo.
        routeList = new ArrayList<Labyrinth>(Arrays.asList(
                x5y2 = new Labyrinth("x5y2",
                        true, false, false, false, false, true, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_5_2, getString(R.string.grotto_labyrinth_text_photo_no_second))),
                x3y3 = new Labyrinth("x3y3",
                        true, false, false, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_3_3)),
                x4y3 = new Labyrinth("x4y3",
                        false, false, true, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_4_3)),
                x5y3 = new Labyrinth("x5y3",
                        false, true, true, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_5_3)),
                x6y3 = new Labyrinth("x6y3",
                        true, false, true, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_6_3)),
                x7y3 = new Labyrinth("x7y3",
                        false, false, true, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_7_3)),
                x8y3 = new Labyrinth("x8y3",
                        true, false, true, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_8_3)),

                x3y4 = new Labyrinth("x3y4",
                        true, true, false, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_3_4)),
                x6y4 = new Labyrinth("x6y4",
                        true, true, false, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_6_4)),
                x8y4 = new Labyrinth("x8y4",
                        true, true, false, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_8_4)),

                x3y5 = new Labyrinth("x3y5",
                        true, true, false, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_3_5)),
                x4y5 = new Labyrinth("x4y5",
                        false, false, true, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_4_5)),
                x6y5 = new Labyrinth("x6y5",
                        true, true, false, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_6_5)),
                x7y5 = new Labyrinth("x7y5",
                        false, false, true, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_7_5)),
                x8y5 = new Labyrinth("x8y5",
                        true, true, true, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_8_5)),

                x2y6 = new Labyrinth("x2y6",
                        false, false, false, true, true, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_2_6)),
                x3y6 = new Labyrinth("x3y6",
                        true, true, true, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_3_6)),
                x6y6 = new Labyrinth("x6y6",
                        true, true, false, false, false, false, true,
                        res.getString(R.string.grotto_labyrinth_right_button_text_6_6)),
                x8y6 = new Labyrinth("x8y6",
                        false, true, false, false, false, true, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_8_6, getString(R.string.grotto_labyrinth_text_photo_no_second))),

                x3y7 = new Labyrinth("x3y7",
                        true, true, false, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_3_7)),
                x6y7 = new Labyrinth("x6y7",
                        true, true, false, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_6_7)),

                x3y8 = new Labyrinth("x3y8",
                        true, true, false, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_3_8)),
                x4y8 = new Labyrinth("x4y8",
                        false, false, true, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_4_8)),
                x5y8 = new Labyrinth("x5y8",
                        false, false, true, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_5_8)),
                x6y8 = new Labyrinth("x6y8",
                        true, true, true, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_6_8)),
                x7y8 = new Labyrinth("x7y8",
                        false, false, true, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_7_8)),
                x8y8 = new Labyrinth("x8y8",
                        false, false, true, false, false, true, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_8_8, getString(R.string.grotto_labyrinth_text_photo_no_second))),

                x2y9 = new Labyrinth("x2y9",
                        false, false, false, true, false, true, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_2_9, getString(R.string.grotto_labyrinth_text_photo_no_second))),
                x3y9 = new Labyrinth("x3y9",
                        true, true, true, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_3_9)),
                x6y9 = new Labyrinth("x6y9",
                        true, true, false, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_6_9)),

                x3y10 = new Labyrinth("x3y10",
                        false, true, false, false, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_3_10)),
                x6y10 = new Labyrinth("x6y10",
                        false, true, false, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_6_10)),
                x7y10 = new Labyrinth("x7y10",
                        false, false, true, true, false, false, false,
                        res.getString(R.string.grotto_labyrinth_right_button_text_7_10)),
                x8y10 = new Labyrinth("x8y10",
                        false, false, true, false, false, false, true,
                        res.getString(R.string.grotto_labyrinth_right_button_text_8_10))
        ));

        colorBackground = "#5e574a";
        colorActive = "#7d5041";
        colorAir = "#6b6490";
        colorWay = "#516a5a";
        // A photo cell uses the inherited fail colour once visited and the choice colour while the
        // player stands on it.
        colorPhoto = colorFail;
        colorPhotoSecond = colorChoice;

        // The walk starts on cell x2y6 with pixel anchor (10, 90). Column 8 therefore lies at 10 +
        // 6 × 18 = 118 and row 10 at 90 + 4 × 18 = 162, both inside the 300 × 200 bitmap.
        x = 2;
        y = 6;

        xMain = 10;
        yMain = 90;
        xPixel = xMain;
        yPixel = yMain;
        name = "x2y6";

        imageGrottoLeftLabyrinth = findViewById(R.id.imageGrottoLeftLabyrinthID);
        imageGrottoLeftLabyrinth.setImageBitmap(map);
        // Shows the starting cell's text and exits before the bitmap is created; getRoute does not
        // touch the map.
        getRoute(x2y6);

        height = 200;
        int width = 300;
        map = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Paints the starting cell as a grey block 10 pixels wide and 8 tall, from (10, 90)
        // upward. The first move repaints all 10 rows of it, resetting xPixel and yPixel from the
        // anchor first.
        for (int i = 0; i < 8; i++) {
            for (int j = 0; j < 10; j++) {
                map.setPixel(xPixel, height - yPixel, Color.parseColor("#888b89"));
                xPixel++;
            }
            xPixel = xMain;
            yPixel++;
        }
        imageGrottoLeftLabyrinth.setImageBitmap(map);

        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);
        visibleView(radioGroupChapterThree, scrollChapterThree, imageGrottoLeftLabyrinth, frameInstruction);
        progressBarChapterThreeGrotto.setProgress((int) stressCounter);
    }

    /**
     * Applies the stress of entering the cell. An air cell on its first visit drains stress
     * instead, and airSecond marks it used, so a second visit counts as an ordinary move. Otherwise the maze
     * switches to the fail state if the counter plus the step would reach 100. If not, the counter
     * rises by about stepStress points.
     */
    private void getStress(final Labyrinth cell) {
        // The projected value comes from the counter as it stands at this call. A timer from an
        // earlier move may still be adding points, so the counter can keep rising after this
        // check.
        final int progress = (int) (stressCounter + stepStress);
        if (cell.isAir() && !cell.isAirSecond()) {
            // Runs about 50 ticks over 3.75 s, each lowering the counter by one. The counter is
            // left alone only when it equals exactly 1.
            new CountDownTimer(3750, 75) {
                public void onTick(long millisUntilFinished) {
                    if (stressCounter != 1) {
                        stressCounter--;
                    }
                    progressBarChapterThreeGrotto.setProgress((int) stressCounter);
                }

                public void onFinish() {
                    if (stressCounter != 1) {
                        stressCounter--;
                    }
                    progressBarChapterThreeGrotto.setProgress((int) stressCounter);
                }
            }.start();
            cell.setAirSecond(true);
        } else if (progress >= 100) {
            buttonChapterThreeFirst.setText(R.string.grotto_labyrinth_button_luck);
            buttonChapterThreeFirst.setVisibility(View.VISIBLE);
            buttonChapterThreeSecond.setVisibility(View.GONE);
            buttonChapterThreeThird.setVisibility(View.GONE);
            buttonChapterThreeFour.setVisibility(View.GONE);
            buttonChapterThreeSix.setVisibility(View.GONE);
            buttonChapterThreeFive.setVisibility(View.VISIBLE);
            imageGrottoLeftLabyrinth.setVisibility(View.GONE);
            isImage = false;
            progressBarChapterThreeGrotto.setProgress(100);
            isWay = false;
            isLuck = true;
            nextText(R.string.grotto_labyrinth_right_fail);
        } else {
            progressBarChapterThreeGrotto.setProgress((int) stressCounter);
            // The (long) cast applies to stepStress before the multiply. A step of 3 runs 225 ms
            // with a tick every 75 ms plus onFinish, and each one adds a point.
            new CountDownTimer((long) stepStress * 75, 75) {
                public void onTick(long millisUntilFinished) {
                    stressCounter++;
                    progressBarChapterThreeGrotto.setProgress((int) stressCounter);
                }

                public void onFinish() {
                    stressCounter++;
                    progressBarChapterThreeGrotto.setProgress((int) stressCounter);
                }
            }.start();
        }
    }

    /**
     * Shows the cell's text and sets one button per exit: first north, second south, third west,
     * fourth east, fifth leave (start cell only), sixth photo (a finish cell not yet photographed). Every
     * move calls this before getStress, so a fail layout set by getStress overrides these buttons.
     */
    private void getRoute(Labyrinth cell) {
        // A cell's text is read at entry, so a setText made earlier by onChapterThreeSix or by
        // this method shows on the next entry.
        nextText(cell.getText());
        if (!isImage) {
            visibleView(imageGrottoLeftLabyrinth);
            isImage = true;
        }
        if (cell.isNorth()) {
            buttonChapterThreeFirst.setVisibility(View.VISIBLE);
        } else {
            buttonChapterThreeFirst.setVisibility(View.GONE);
        }
        if (cell.isSouth()) {
            buttonChapterThreeSecond.setVisibility(View.VISIBLE);
        } else {
            buttonChapterThreeSecond.setVisibility(View.GONE);
        }
        if (cell.isWest()) {
            buttonChapterThreeThird.setVisibility(View.VISIBLE);
        } else {
            buttonChapterThreeThird.setVisibility(View.GONE);
        }
        if (cell.isEast()) {
            buttonChapterThreeFour.setVisibility(View.VISIBLE);
        } else {
            buttonChapterThreeFour.setVisibility(View.GONE);
        }
        // The start cell's text is replaced after it has been shown. The first entry shows its
        // initial text, and later returns show the second variant.
        if (cell.isStart()) {
            buttonChapterThreeFive.setVisibility(View.VISIBLE);
            cell.setText(getString(R.string.grotto_labyrinth_right_button_text_2_6_second));
        } else {
            buttonChapterThreeFive.setVisibility(View.GONE);
        }
        // For a finish cell already photographed, the sixth button's visibility is left unchanged;
        // onChapterThreeSix hides it when the photo is taken.
        if (cell.isFinish()) {
            if (!cell.isPhoto()) {
                buttonChapterThreeSix.setVisibility(View.VISIBLE);
            }
        } else {
            buttonChapterThreeSix.setVisibility(View.GONE);
        }
    }

    /**
     * Linear search of routeList by name, called by the drawing loops for every pixel with the
     * same name. A name that is not found returns x5y2 rather than null.
     */
    public Labyrinth getNextRoute(String route) {
        for (Labyrinth cell : routeList) {
            if (cell.getName().equals(route)) {
                return cell;
            }
        }
        return x5y2;
    }

    /**
     * Moves one cell north (row + 1). Like the other handlers, it acts only on a tap made while
     * its inherited flag is set: the first tap passes the button to getChoiceButton and sets the
     * flag, and the next tap runs the action. In the fail state this button rolls for luck
     * instead.
     */
    public void onChapterThreeFirst(View view) {
        if (isFirst) {
            if (isWay) {
                yPixel = yMain;
                xPixel = xMain;
                // Repaints the cell being left as visited. Rows i run upward, so i == 9 is the
                // north edge and i == 0 the south edge, and each is coloured as an opening when
                // the cell has that exit. The west and east columns are painted over afterwards.
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        if (getNextRoute(name).isNorth() && i == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isSouth() && i == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isFinish()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorPhoto));
                        } else if (getNextRoute(name).isAir()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorAir));
                        } else {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorBackground));
                        }
                        if (getNextRoute(name).isWest() && j == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        if (getNextRoute(name).isEast() && j == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        xPixel++;
                    }
                    xPixel = xMain;
                    yPixel++;
                }
                // The position changes only after the old cell is painted, because that painting
                // looks the cell up by the old name.
                y++;
                name = "x" + x + "y" + y;
                getRoute(getNextRoute(name));
                // getRoute runs before getStress, so a fail layout chosen by getStress replaces
                // the exit buttons. The drawing below still runs in that case, while the map view
                // is hidden.
                getStress(getNextRoute(name));
                // Starts from yPixel = yMain + 10, just above the old cell, and paints an 8 × 8
                // corridor in columns xMain + 1 to xMain + 8, leaving one pixel of margin on each
                // side.
                for (int i = 0; i < 8; i++) {
                    for (int j = 0; j < 8; j++) {
                        map.setPixel(xPixel + 1, height - yPixel, Color.parseColor(colorBackground));
                        xPixel++;
                    }
                    xPixel = xMain;
                    yPixel++;
                }
                // The corridor ends 18 pixels above the old anchor, at the new cell's lower-left
                // corner. For example, row 6 anchored at 90 leads to row 7 at 108.
                yMain = yPixel;
                // Paints the new current cell in the active colours with the same orientation, so
                // i == 9 is its north edge.
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        if (getNextRoute(name).isNorth() && i == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isSouth() && i == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isFinish()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorPhotoSecond));
                        } else if (getNextRoute(name).isAir()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor("#ff7800"));
                        } else {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorActive));
                        }
                        if (getNextRoute(name).isWest() && j == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        if (getNextRoute(name).isEast() && j == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        xPixel++;
                    }
                    xPixel = xMain;
                    yPixel++;
                }
                imageGrottoLeftLabyrinth.setImageBitmap(map);
            } else if (isLuck) {
                // A passing roll drops stress by 50 (98 becomes 48), restores the map and the
                // current cell's exits through getRoute, and resumes movement at a cost of 15
                // fortune. A failed roll adds 10 fortune and calls goneButton(1), leaving isLuck
                // set for another try.
                if (Fortune.isLuck(fortune, 65)) {
                    stressCounter = stressCounter - 50;
                    progressBarChapterThreeGrotto.setProgress((int) stressCounter);
                    visibleView(imageGrottoLeftLabyrinth);
                    isImage = true;
                    showLuckImage(true);
                    buttonChapterThreeFirst.setText(R.string.grotto_labyrinth_button_forward);
                    showMessageChapterThree(R.string.grotto_labyrinth_message_luck_true);
                    fortune = fortune - 15;
                    getRoute(getNextRoute(name));
                    isWay = true;
                    isLuck = false;
                } else {
                    goneButton(1);
                    showLuckImage(false);
                    showMessageChapterThree(R.string.grotto_labyrinth_message_luck_false);
                    fortune = fortune + 10;
                }
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFirst);
            isFirst = true;
        }
    }

    /**
     * Moves one cell south (row − 1). The old cell is repainted as in the north handler, but the
     * corridor and the new cell are drawn downward from the anchor.
     */
    public void onChapterThreeSecond(View view) {
        if (isSecond) {
            if (isWay) {
                yPixel = yMain;
                xPixel = xMain;
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        if (getNextRoute(name).isNorth() && i == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isSouth() && i == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isFinish()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorPhoto));
                        } else if (getNextRoute(name).isAir()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorAir));
                        } else {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorBackground));
                        }
                        if (getNextRoute(name).isWest() && j == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        if (getNextRoute(name).isEast() && j == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        xPixel++;
                    }
                    xPixel = xMain;
                    yPixel++;
                }
                // Resets yPixel to the old cell's bottom row so the downward loops start just
                // below it; xPixel is reset inside those loops.
                yPixel = yMain;
                y--;
                name = "x" + x + "y" + y;
                getRoute(getNextRoute(name));
                getStress(getNextRoute(name));
                // yPixel is decremented before each row is painted, so the corridor covers rows
                // yMain − 1 to yMain − 8.
                for (int i = 0; i < 8; i++) {
                    xPixel = xMain;
                    yPixel--;
                    for (int j = 0; j < 8; j++) {
                        map.setPixel(xPixel + 1, height - yPixel, Color.parseColor(colorBackground));
                        xPixel++;
                    }
                }
                // The new cell starts one row lower, at old anchor − 9, and is painted downward.
                // Here i == 0 is its north edge and i == 9 its south edge.
                yMain = yPixel;
                for (int i = 0; i < 10; i++) {
                    xPixel = xMain;
                    yPixel--;
                    for (int j = 0; j < 10; j++) {
                        if (getNextRoute(name).isNorth() && i == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isSouth() && i == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isFinish()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorPhotoSecond));
                        } else if (getNextRoute(name).isAir()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor("#ff7800"));
                        } else {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorActive));
                        }
                        if (getNextRoute(name).isWest() && j == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        if (getNextRoute(name).isEast() && j == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        xPixel++;
                    }
                }
                // The last row painted, old anchor − 18, is the new cell's bottom and becomes the
                // anchor. For example, row 6 anchored at 90 leads to row 5 at 72.
                yMain = yPixel;
                imageGrottoLeftLabyrinth.setImageBitmap(map);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    /**
     * Moves one cell west (column − 1). The corridor and the new cell are drawn column by column,
     * moving left from the old anchor.
     */
    public void onChapterThreeThird(View view) {
        if (isThird) {
            if (isWay) {
                yPixel = yMain;
                xPixel = xMain;
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        if (getNextRoute(name).isNorth() && i == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isSouth() && i == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isFinish()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorPhoto));
                        } else if (getNextRoute(name).isAir()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorAir));
                        } else {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorBackground));
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorBackground));

                        }
                        if (getNextRoute(name).isWest() && j == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        if (getNextRoute(name).isEast() && j == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        xPixel++;
                    }
                    xPixel = xMain;
                    yPixel++;
                }
                // The old repaint leaves yPixel at the top of the cell, so it is reset so that
                // each column below starts at the anchor's bottom row.
                yPixel = yMain;
                x--;
                name = "x" + x + "y" + y;
                getRoute(getNextRoute(name));
                getStress(getNextRoute(name));
                // xPixel steps left before each column, so the corridor covers columns xMain − 1
                // to xMain − 8. Writing to height − 1 − yPixel lifts it one pixel, into logical
                // rows yMain + 1 to yMain + 8, which gives the one-pixel margin at top and bottom.
                for (int i = 0; i < 8; i++) {
                    yPixel = yMain;
                    xPixel--;
                    for (int j = 0; j < 8; j++) {
                        map.setPixel(xPixel, height - 1 - yPixel, Color.parseColor(colorBackground));
                        yPixel++;
                    }
                }
                xMain = xPixel;
                yPixel = yMain;
                for (int i = 0; i < 10; i++) {
                    yPixel = yMain;
                    xPixel--;
                    for (int j = 0; j < 10; j++) {
                        // Columns are painted right to left, so i == 0 is the new cell's east edge
                        // and i == 9 its west edge. j runs upward, making j == 0 the south row and
                        // j == 9 the north row.
                        if (getNextRoute(name).isEast() && i == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isWest() && i == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isFinish()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorPhotoSecond));
                        } else if (getNextRoute(name).isAir()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor("#ff7800"));
                        } else {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorActive));
                        }
                        if (getNextRoute(name).isSouth() && j == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        if (getNextRoute(name).isNorth() && j == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        ++yPixel;
                    }
                }
                // The last column painted, old anchor − 18, becomes the anchor. For example,
                // column 4 anchored at 46 leads to column 3 at 28.
                xMain = xPixel;
                imageGrottoLeftLabyrinth.setImageBitmap(map);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }

    /**
     * Moves one cell east (column + 1), drawing the corridor and the new cell rightward from the
     * old cell's east edge.
     */
    public void onChapterThreeFour(View view) {
        if (isFour) {
            if (isWay) {
                yPixel = yMain;
                xPixel = xMain;
                // xPixel is reset at the start of each row, not the end. After this loop it
                // therefore stays at xMain + 10, the column just east of the old cell, where the
                // corridor begins.
                for (int i = 0; i < 10; i++) {
                    xPixel = xMain;
                    for (int j = 0; j < 10; j++) {
                        if (getNextRoute(name).isNorth() && i == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isSouth() && i == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isFinish()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorPhoto));
                        } else if (getNextRoute(name).isAir()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorAir));
                        } else {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorBackground));
                        }
                        if (getNextRoute(name).isWest() && j == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        if (getNextRoute(name).isEast() && j == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        xPixel++;
                    }
                    yPixel++;
                }
                yPixel = yMain;
                x++;
                name = "x" + x + "y" + y;
                getRoute(getNextRoute(name));
                getStress(getNextRoute(name));
                // Paints the 8 columns xMain + 10 to xMain + 17. Each is lifted one pixel by
                // height − 1 − yPixel, into logical rows yMain + 1 to yMain + 8.
                for (int i = 0; i < 8; i++) {
                    for (int j = 0; j < 8; j++) {
                        map.setPixel(xPixel, height - 1 - yPixel, Color.parseColor(colorBackground));
                        yPixel++;
                    }
                    yPixel = yMain;
                    xPixel++;
                }
                // The corridor leaves xPixel at old anchor + 18, which is the new cell's left
                // column and its new anchor. For example, column 2 at 10 leads to column 3 at 28.
                xMain = xPixel;
                yPixel = yMain;
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        // Columns run left to right, so i == 0 is the new cell's west edge and i
                        // == 9 its east edge. j runs upward, so j == 0 is the south row and j == 9
                        // the north row.
                        if (getNextRoute(name).isWest() && i == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isEast() && i == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        } else if (getNextRoute(name).isFinish()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorPhotoSecond));
                        } else if (getNextRoute(name).isAir()) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor("#ff7800"));
                        } else {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorActive));
                        }
                        if (getNextRoute(name).isSouth() && j == 0) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        if (getNextRoute(name).isNorth() && j == 9) {
                            map.setPixel(xPixel, height - yPixel, Color.parseColor(colorWay));
                        }
                        ++yPixel;
                    }
                    yPixel = yMain;
                    xPixel++;
                }
                imageGrottoLeftLabyrinth.setImageBitmap(map);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    /**
     * Leaves the maze on a confirmed tap: it saves the photo count and the current stress, hides
     * the maze views and passes ChapterThreeGrottoMain to getAd. getRoute shows this button only
     * on the start cell, and the fail layout shows it too.
     */
    public void onChapterThreeFive(View view) {
        if (isFive) {
            // The stress is cast to int, dropping any fraction. A timer that is still running
            // keeps changing stressCounter after this point, and this class does not save it
            // again.
            editor.putInt(APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO, photoCounter);
            editor.putInt(APP_SAVE_CHAPTER_THREE_GROTTO_LABYRINTH_STRESS, (int) stressCounter);
            editor.apply();
            getSave(30.5f);
            goneView(scrollChapterThree, imageGrottoLeftLabyrinth, radioGroupChapterThree, progressBarChapterThreeGrotto);
            getAd(ChapterThreeGrottoMain.class);
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFive);
            isFive = true;
        }
    }

    /**
     * Photographs the current cell, but only while moving is allowed and the cell has no photo
     * yet, so repeat taps on the same cell do nothing.
     */
    public void onChapterThreeSix(View view) {
        if (isSix) {
            if (isWay) {
                if (!getNextRoute(name).isPhoto()) {
                    getNextRoute(name).setPhoto(true);
                    // Each photo makes every later move cost one point more; for example, 3
                    // becomes 4 without the lamp.
                    stepStress++;
                    buttonChapterThreeSix.setVisibility(View.GONE);
                    photoCounter++;
                    showMessageChapterThree(getString(R.string.grotto_labyrinth_message_photo, photoCounter));
                    // Swaps the cell's text to its photographed variant, which getRoute shows on
                    // the next visit. Only these four names are handled, and any other
                    // photographed cell keeps its text.
                    switch (getNextRoute(name).getName()) {
                        case "x5y2": getNextRoute(name).setText(getString(R.string.grotto_labyrinth_right_button_text_5_2, getString(R.string.grotto_labyrinth_text_photo_second))); break;
                        case "x8y8": getNextRoute(name).setText(getString(R.string.grotto_labyrinth_right_button_text_8_8, getString(R.string.grotto_labyrinth_text_photo_second))); break;
                        case "x2y9": getNextRoute(name).setText(getString(R.string.grotto_labyrinth_right_button_text_2_9, getString(R.string.grotto_labyrinth_text_photo_second))); break;
                        case "x8y6": getNextRoute(name).setText(getString(R.string.grotto_labyrinth_right_button_text_8_6, getString(R.string.grotto_labyrinth_text_photo_second))); break;
                    }

                    // At 75 or below, the photo adds about 20 points over 1.5 s, ticking every 75
                    // ms. Above 75 it brings up the same fail layout as getStress, so a photo
                    // taken at 76 fails at once.
                    if (stressCounter <= 75) {
                        new CountDownTimer(1500, 75) {
                            public void onTick(long millisUntilFinished) {
                                stressCounter++;
                                progressBarChapterThreeGrotto.setProgress((int) stressCounter);
                            }

                            public void onFinish() {
                                stressCounter++;
                                progressBarChapterThreeGrotto.setProgress((int) stressCounter);
                            }
                        }.start();
                    } else {
                        buttonChapterThreeFirst.setText(R.string.grotto_labyrinth_button_luck);
                        buttonChapterThreeFirst.setVisibility(View.VISIBLE);
                        buttonChapterThreeSecond.setVisibility(View.GONE);
                        buttonChapterThreeThird.setVisibility(View.GONE);
                        buttonChapterThreeFour.setVisibility(View.GONE);
                        buttonChapterThreeSix.setVisibility(View.GONE);
                        buttonChapterThreeFive.setVisibility(View.VISIBLE);
                        imageGrottoLeftLabyrinth.setVisibility(View.GONE);
                        isImage = false;
                        progressBarChapterThreeGrotto.setProgress(100);
                        isWay = false;
                        isLuck = true;
                        nextText(R.string.grotto_labyrinth_right_fail);
                    }
                }
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeSix);
            isSix = true;
        }
    }

    /**
     * Toggles the instruction panel. Opening shrinks the main layout and grows the panel, and
     * closing reverses that, both over 800 ms.
     */
    public void onTraining(View view) {
        if (isInstruction) {
            // The hint frame is made unclickable and its animation stopped before it is hidden.
            frameInstruction.setClickable(false);
            lottieInstructions.cancelAnimation();
            relativeInstructions.setVisibility(View.VISIBLE);
            goneView(frameInstruction);
            // A single-value ofFloat animates from the current scale, so the main layout shrinks
            // from its present size to 0 while the panel grows from 0 to 1.
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(relativeMain, View.SCALE_X, 0f);
            objectAnimatorX.setDuration(800);
            objectAnimatorX.start();
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(relativeMain,
                    View.SCALE_Y, 0f);
            objectAnimatorY.setDuration(800);
            objectAnimatorY.start();
            ObjectAnimator objectAnimatorXInstructions = ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0f, 1f);
            objectAnimatorXInstructions.setDuration(800);
            objectAnimatorXInstructions.start();
            ObjectAnimator objectAnimatorYInstructions = ObjectAnimator.ofFloat(relativeInstructions,
                    View.SCALE_Y, 0f, 1f);
            objectAnimatorYInstructions.setDuration(800);
            objectAnimatorYInstructions.start();
            isInstruction = false;
        } else {
            // The tapped view stays unclickable until the panel has finished shrinking, so a
            // second tap cannot start another toggle mid-animation.
            view.setClickable(false);
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(relativeMain, View.SCALE_X, 1f);
            objectAnimatorX.setDuration(800);
            objectAnimatorX.start();
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(relativeMain,
                    View.SCALE_Y, 1f);
            objectAnimatorY.setDuration(800);
            objectAnimatorY.start();
            ObjectAnimator objectAnimatorXInstructions = ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0f);
            objectAnimatorXInstructions.setDuration(800);
            objectAnimatorXInstructions.start();
            ObjectAnimator objectAnimatorYInstructions = ObjectAnimator.ofFloat(relativeInstructions,
                    View.SCALE_Y, 0f);
            objectAnimatorYInstructions.setDuration(800);
            objectAnimatorYInstructions.start();
            // The 800 ms timer matches the animation length, so the panel is set GONE and the view
            // re-enabled only after the shrink ends.
            new CountDownTimer(800, 800) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    relativeInstructions.setVisibility(View.GONE);
                    view.setClickable(true);
                }
            }.start();
            // Set at once rather than in onFinish, so the next onTraining call opens the panel
            // again.
            isInstruction = true;
        }
    }
}
