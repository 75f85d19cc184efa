/*
 * Runs the grotto exit scene, a branching set of story choices with a six-slot picture puzzle
 * reached through the box option. Story buttons one to four use a two-tap pattern: the first tap
 * highlights a button and sets its inherited flag, and the second tap acts on the route flags
 * (isStart, isFirstWay, isSecondWay, isExit, their Main counterparts and isFail), then relabels,
 * shows or hides buttons. In the puzzle, a long press selects a slot and a tap on another slot
 * swaps their picture numbers. getFinishGame checks the layout after every swap and returns to the
 * story once it is solved. Button four writes progress through the shared save editor and moves on
 * to the camp scene through getAd.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstAmbient;
import com.oblarel.gameprealpha.OstValley;

import java.util.ArrayList;
import java.util.Arrays;

//Выход из пещеры
public class ChapterThreeGrottoExit extends GameActivityThree {

    //Инициализация кнопок
    private ImageButton buttonChapterThreeGameFirst;
    private ImageButton buttonChapterThreeGameSecond;
    private ImageButton buttonChapterThreeGameThird;
    private ImageButton buttonChapterThreeGameFour;
    private ImageButton buttonChapterThreeGameFive;
    private ImageButton buttonChapterThreeGameSix;

    //Лэйаут игры
    private RelativeLayout layoutChapterThreeGame;

    //Массив кнопок
    private ArrayList<ImageView> images;

    //Изображения выбранных кнопок
    private ImageView imageChapterThreeGameFirstChoice;
    private ImageView imageChapterThreeGameSecondChoice;
    private ImageView imageChapterThreeGameThirdChoice;
    private ImageView imageChapterThreeGameFourChoice;
    private ImageView imageChapterThreeGameFiveChoice;
    private ImageView imageChapterThreeGameSixChoice;

    //Изображения кнопок
    private ImageView imageChapterThreeGameFirst;
    /**
     * The picture view inside each slot; getImage swaps its drawable during a move and
     * getFinishGame replaces all six with their active drawables when the puzzle is solved.
     */
    private ImageView imageChapterThreeGameSecond;
    private ImageView imageChapterThreeGameThird;
    private ImageView imageChapterThreeGameFour;
    private ImageView imageChapterThreeGameFive;
    private ImageView imageChapterThreeGameSix;

    //Изображение выбранной кнопки
    private ImageView imageChoice;

    //Изображения
    private int imageFirst;
    /**
     * Together with imageFirst, the picture number each slot currently holds, from 1 to 6; the
     * puzzle counts as solved only when slot n holds n for every slot.
     */
    private int imageSecond;
    private int imageThird;
    private int imageFour;
    private int imageFive;
    private int imageSix;

    //Выбранное изображение
    private int choice;
    /**
     * Holds the tapped slot's old number during a swap, before that slot's field is overwritten;
     * getButtonNumber then copies it into the selected slot.
     */
    private int choiceSecond;

    //Переменная выбора
    private boolean isChoice;

    //Номер кнопки
    private int buttonNumber;

    //Сохранение
    public String APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO = "Photo of grotto";
    /**
     * Save key written as true as soon as the scene opens, before the player makes any choice.
     */
    public String APP_SAVE_CHAPTER_THREE_GROTTO_EXIT = "Grotto exit";
    /**
     * Save key that is only read, in getFinishGame, as the condition for the extra achievement.
     */
    public String APP_SAVE_PROLOGUE_BOX = "Prologue box";

    //Счётчик фотографирования
    private int photoCounter;

    //Переменные инструкций
    private boolean isInstruction;

    //Инициализация рилейаута
    private RelativeLayout relativeInstructions;
    private RelativeLayout relativeMain;

    //Инициализация леяута
    private FrameLayout frameInstruction;

    //Инструкции
    private LottieAnimationView lottieInstructions;
    /**
     * Second instruction animation, started by onTraining one second after the instruction panel
     * starts to grow and stopped when the panel closes.
     */
    private LottieAnimationView lottieThreeBoxInstructions;

    //Инициализация текста
    private TextView textInstructions;

    private Drawable backgroundDrawable;

    //Переменная при выборе первой дороги
    private boolean isFirstWay;
    /**
     * Set once the first route has been shown; with isSecondWayMain and isExit it opens the exit
     * ending, and unlike isFirstWay it is not cleared again.
     */
    private boolean isFirstWayMain;

    //Переменная при выборе второй дороги
    private boolean isSecondWay;
    /**
     * Set once the second route has been shown; it stays true after isSecondWay is cleared, so
     * leaving the second route does not lose it.
     */
    private boolean isSecondWayMain;

    //Переменная при выборе на выход
    private boolean isExit;

    //Переменная при проигрыше
    private boolean isFail;

    //Переменная при старте
    private boolean isStart;

    //Озвучка звуков
    //Шёпот
    private SoundPool whisper;
    /**
     * Both sound pools and their IDs are created only when isMusic is true in onCreate, so they
     * stay null with music off, and each play and release call is guarded by the same flag.
     */
    private int whisperID;

    //Щелчок
    private SoundPool click;
    private int clickID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_grotto_exit);

        //Получение сохранений
        getSave(30.9f);

        //Получение интерфейса
        getInterfaceChapterThree();
        getButtonsInterface();

        //Выключение музыки
        finishOst();

        // Whether music starts and whether the two sound pools are built both depend on isMusic;
        // the valley track starts only after finishOst has stopped any previous track.
        if (isMusic) {
            //Включение музыки
            isOstValley = true;
            startService(new Intent(this, OstValley.class));

            //Подготовка звуков
            whisper = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            // Single-stream pool; SoundPool loads asynchronously, so the sound can play only once
            // loading has finished.
            whisperID = whisper.load(this, R.raw.hell, 1);

            click = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            clickID = click.load(this, R.raw.click, 1);
        }

        //Включение инструкций
        isInstruction = true;

        //Получение Layout инструкций
        frameInstruction = findViewById(R.id.frameInstructionID);
        lottieInstructions = findViewById(R.id.lottieInstructionsID);
        relativeInstructions = findViewById(R.id.relativeInstructionsID);
        relativeMain = findViewById(R.id.relativeMainID);
        lottieThreeBoxInstructions = findViewById(R.id.lottieThreeBoxInstructionsID);

        //Получение текста
        textInstructions = findViewById(R.id.textInstructionsID);
        sText(textInstructions);

        //Получение счётчика фотографий
        photoCounter = save.getInt(APP_SAVE_CHAPTER_THREE_GROTTO_PHOTO, 0);

        //Сохранение доступности выхода из пещеры
        editor.putBoolean(APP_SAVE_CHAPTER_THREE_GROTTO_EXIT, true);
        // Applied at once, so the grotto exit is recorded even if the player leaves before picking
        // any option.
        editor.apply();

        //Включение старта
        isStart = true;

        //Подготовка рекламы
        if (isAd) {
            initializeAd();
        }

        //Получение изображения
        imageFirst = 4;
        // Starting layout with imageFirst: slots one to six hold 4, 6, 5, 1, 3, 2. No slot starts
        // in its solved position, so at least one swap is always needed before getFinishGame
        // reports success.
        imageSecond = 6;
        imageThird = 5;
        imageFour = 1;
        imageFive = 3;
        imageSix = 2;

        //Получение рекламы
        loadAd();

        //Фон TextView
        textChapterThree.setBackgroundColor(Color.parseColor("#70000000"));

        colorChoice = "#607e9e7f";
        colorButton = "#303030";

        // Each slot is made of three views: the button that takes the long press, an overlay shown
        // while that slot is selected, and the image whose drawable shows the slot's picture
        // number.
        buttonChapterThreeGameFirst = findViewById(R.id.buttonChapterThreeGameFirstID);
        imageChapterThreeGameFirstChoice = findViewById(R.id.imageChapterThreeGameFirstChoiceID);
        imageChapterThreeGameFirst = findViewById(R.id.imageChapterThreeGameFirstID);

        buttonChapterThreeGameSecond = findViewById(R.id.buttonChapterThreeGameSecondID);
        imageChapterThreeGameSecondChoice = findViewById(R.id.imageChapterThreeGameSecondChoiceID);
        imageChapterThreeGameSecond = findViewById(R.id.imageChapterThreeGameSecondID);

        buttonChapterThreeGameThird = findViewById(R.id.buttonChapterThreeGameThirdID);
        imageChapterThreeGameThirdChoice = findViewById(R.id.imageChapterThreeGameThirdChoiceID);
        imageChapterThreeGameThird = findViewById(R.id.imageChapterThreeGameThirdID);

        buttonChapterThreeGameFour = findViewById(R.id.buttonChapterThreeGameFourID);
        imageChapterThreeGameFourChoice = findViewById(R.id.imageChapterThreeGameFourChoiceID);
        imageChapterThreeGameFour = findViewById(R.id.imageChapterThreeGameFourID);

        buttonChapterThreeGameFive = findViewById(R.id.buttonChapterThreeGameFiveID);
        imageChapterThreeGameFiveChoice = findViewById(R.id.imageChapterThreeGameFiveChoiceID);
        imageChapterThreeGameFive = findViewById(R.id.imageChapterThreeGameFiveID);

        buttonChapterThreeGameSix = findViewById(R.id.buttonChapterThreeGameSixID);
        imageChapterThreeGameSixChoice = findViewById(R.id.imageChapterThreeGameSixChoiceID);
        imageChapterThreeGameSix = findViewById(R.id.imageChapterThreeGameSixID);

        //Получение лэйаута игры
        layoutChapterThreeGame = findViewById(R.id.layoutChapterThreeGameID);
        // Only the six picture views go into the list; getLessButton and getZoomButton scale every
        // entry except the one held in imageChoice.
        images = new ArrayList<>(Arrays.asList(imageChapterThreeGameFirst, imageChapterThreeGameSecond,
                imageChapterThreeGameThird, imageChapterThreeGameFour, imageChapterThreeGameFive,
                imageChapterThreeGameSix));

        //Управление кнопками
        buttonChapterThreeGameFirst.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A slot is selected only while none is selected; further long presses are ignored
                // until a swap or onChapterThreeGameChoice clears isChoice.
                if (!isChoice) {
                    buttonChapterThreeGameFirst.setClickable(false);
                    visibleViewImage(imageChapterThreeGameFirstChoice);
                    imageChoice = imageChapterThreeGameFirst;
                    // getLessButton has to run after imageChoice is set, because it skips
                    // whichever view imageChoice holds and would otherwise shrink the newly
                    // selected slot.
                    getLessButton();
                    choice = imageFirst;
                    // buttonNumber is later read by the swap handlers to refuse a swap with the
                    // same slot, and by getButtonNumber to pick which slot gets the old number.
                    buttonNumber = 1;
                    isChoice = true;
                }
                return false;
            }
        });

        // Slots two to six repeat slot one's selection steps, each with its own views, picture
        // number and slot number.
        buttonChapterThreeGameSecond.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isChoice) {
                    buttonChapterThreeGameSecond.setClickable(false);
                    visibleViewImage(imageChapterThreeGameSecondChoice);
                    imageChoice = imageChapterThreeGameSecond;
                    getLessButton();
                    choice = imageSecond;
                    buttonNumber = 2;
                    isChoice = true;
                }
                return false;
            }
        });

        buttonChapterThreeGameThird.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isChoice) {
                    buttonChapterThreeGameThird.setClickable(false);
                    visibleViewImage(imageChapterThreeGameThirdChoice);
                    imageChoice = imageChapterThreeGameThird;
                    getLessButton();
                    choice = imageThird;
                    buttonNumber = 3;
                    isChoice = true;
                }
                return false;
            }
        });

        buttonChapterThreeGameFour.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isChoice) {
                    buttonChapterThreeGameFour.setClickable(false);
                    visibleViewImage(imageChapterThreeGameFourChoice);
                    imageChoice = imageChapterThreeGameFour;
                    getLessButton();
                    choice = imageFour;
                    buttonNumber = 4;
                    isChoice = true;
                }
                return false;
            }
        });

        buttonChapterThreeGameFive.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isChoice) {
                    buttonChapterThreeGameFive.setClickable(false);
                    visibleViewImage(imageChapterThreeGameFiveChoice);
                    imageChoice = imageChapterThreeGameFive;
                    getLessButton();
                    choice = imageFive;
                    buttonNumber = 5;
                    isChoice = true;
                }
                return false;
            }
        });

        buttonChapterThreeGameSix.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!isChoice) {
                    buttonChapterThreeGameSix.setClickable(false);
                    visibleViewImage(imageChapterThreeGameSixChoice);
                    imageChoice = imageChapterThreeGameSix;
                    getLessButton();
                    choice = imageSix;
                    buttonNumber = 6;
                    isChoice = true;
                }
                return false;
            }
        });

        //Изменение текста и скрытие первой кнопки при наличии лампы
        if (isLamp) {
            // With the lamp, the start text changes and button one, which leads to the trap at the
            // start, is hidden, while buttons two and three are shown explicitly.
            textChapterThree.setText(R.string.chapter_three_grotto_exit_lamp);
            buttonChapterThreeFirst.setVisibility(View.GONE);
            buttonChapterThreeSecond.setVisibility(View.VISIBLE);
            buttonChapterThreeThird.setVisibility(View.VISIBLE);
        }

        //Получение интерфейса из класса
        getBlackDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird,
                buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);
        visibleView(scrollChapterThree, radioGroupChapterThree);
    }

    /**
     * Swap target for slot one. It shows the selected picture here and this slot's old picture in
     * the selected slot, then records both numbers. Example: slot four is selected, so choice is
     * 1, and slot one holds 4. Slot one animates to picture 1, choiceSecond becomes 4, and
     * getButtonNumber stores 4 in imageFour and returns 1, which goes into imageFirst.
     */
    public void onChapterThreeGameFirst(View view) {
        // Acts only when some slot is selected and it is not this one, so a slot is never swapped
        // with itself.
        if (isChoice && buttonNumber != 1) {
            //Отключение уменьшения кнопок
            getZoomButton();

            //Смена местами изображения
            getImage(imageChapterThreeGameFirst, choice);

            choiceSecond = imageFirst;
            // The pictures change through getImage's timer, but the numbers below change at once,
            // so getFinishGame checks the new layout before the animation has finished.
            getImage(imageChoice, choiceSecond);

            imageFirst = getButtonNumber();

            //Конец игры
            getFinishGame();
            // Cleared only after the swap is recorded, which lets the next long press start a
            // fresh selection.
            isChoice = false;
        }
    }

    /**
     * Slots two to six repeat slot one's swap with their own view, picture number and slot number.
     */
    public void onChapterThreeGameSecond(View view) {
        if (isChoice && buttonNumber != 2) {
            //Отключение уменьшения кнопок
            getZoomButton();

            //Смена местами изображения
            getImage(imageChapterThreeGameSecond, choice);

            choiceSecond = imageSecond;
            getImage(imageChoice, choiceSecond);

            imageSecond = getButtonNumber();

            //Конец игры
            getFinishGame();
            isChoice = false;
        }
    }

    public void onChapterThreeGameThird(View view) {
        if (isChoice && buttonNumber != 3) {
            //Отключение уменьшения кнопок
            getZoomButton();

            //Смена местами изображения
            getImage(imageChapterThreeGameThird, choice);

            choiceSecond = imageThird;
            getImage(imageChoice, choiceSecond);

            imageThird = getButtonNumber();

            //Конец игры
            getFinishGame();
            isChoice = false;
        }
    }

    public void onChapterThreeGameFour(View view) {
        if (isChoice && buttonNumber != 4) {
            //Отключение уменьшения кнопок
            getZoomButton();

            //Смена местами изображения
            getImage(imageChapterThreeGameFour, choice);

            choiceSecond = imageFour;
            getImage(imageChoice, choiceSecond);

            imageFour = getButtonNumber();

            //Конец игры
            getFinishGame();
            isChoice = false;
        }
    }

    public void onChapterThreeGameFive(View view) {
        if (isChoice && buttonNumber != 5) {
            //Отключение уменьшения кнопок
            getZoomButton();

            //Смена местами изображения
            getImage(imageChapterThreeGameFive, choice);

            choiceSecond = imageFive;
            getImage(imageChoice, choiceSecond);

            imageFive = getButtonNumber();

            //Конец игры
            getFinishGame();
            isChoice = false;
        }
    }

    public void onChapterThreeGameSix(View view) {
        if (isChoice && buttonNumber != 6) {
            //Отключение уменьшения кнопок
            getZoomButton();

            //Смена местами изображения
            getImage(imageChapterThreeGameSix, choice);

            choiceSecond = imageSix;
            getImage(imageChoice, choiceSecond);

            imageSix = getButtonNumber();

            //Конец игры
            getFinishGame();
            isChoice = false;
        }
    }

    /**
     * Shrinks the view to nothing over 400 ms, and when the 400 ms timer ends it sets the drawable
     * for buttonIndex and grows the view back over 800 ms. Because the timer matches the shrink,
     * the picture changes while the view is invisible. Any index outside 1 to 5 shows picture six.
     */
    private void getImage(final ImageView view, final int buttonIndex) {
        ObjectAnimator.ofFloat(view, View.SCALE_X, 0).setDuration(400).start();
        ObjectAnimator.ofFloat(view, View.SCALE_Y, 0).setDuration(400).start();

        //Преобразование изображений после анимации
        new CountDownTimer(400, 400) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onFinish() {
                switch (buttonIndex) {
                    case 1:
                        view.setImageDrawable(res.getDrawable(R.drawable.chapter_three_buttons_first));
                        break;
                    case 2:
                        view.setImageDrawable(res.getDrawable(R.drawable.chapter_three_buttons_second));
                        break;
                    case 3:
                        view.setImageDrawable(res.getDrawable(R.drawable.chapter_three_buttons_third));
                        break;
                    case 4:
                        view.setImageDrawable(res.getDrawable(R.drawable.chapter_three_buttons_four));
                        break;
                    case 5:
                        view.setImageDrawable(res.getDrawable(R.drawable.chapter_three_buttons_five));
                        break;
                    default:
                        view.setImageDrawable(res.getDrawable(R.drawable.chapter_three_buttons_six));
                        break;
                }
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1).setDuration(800).start();
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1).setDuration(800).start();
            }
        }.start();
    }

    /**
     * Uses buttonNumber, the selected slot: it hides that slot's overlay, stores choiceSecond as
     * the slot's new number and returns the number the slot held before. Any value other than 1 to
     * 5 falls through to slot six.
     */
    private int getButtonNumber() {
        switch (buttonNumber) {
            case 1:
                goneView(imageChapterThreeGameFirstChoice);
                int returnFirst = imageFirst;
                imageFirst = choiceSecond;
                return returnFirst;
            case 2:
                goneView(imageChapterThreeGameSecondChoice);
                int returnSecond = imageSecond;
                imageSecond = choiceSecond;
                return returnSecond;
            case 3:
                goneView(imageChapterThreeGameThirdChoice);
                int returnThird = imageThird;
                imageThird = choiceSecond;
                return returnThird;
            case 4:
                goneView(imageChapterThreeGameFourChoice);
                int returnFour = imageFour;
                imageFour = choiceSecond;
                return returnFour;
            case 5:
                goneView(imageChapterThreeGameFiveChoice);
                int returnFive = imageFive;
                imageFive = choiceSecond;
                return returnFive;
            default:
                goneView(imageChapterThreeGameSixChoice);
                int returnSix = imageSix;
                imageSix = choiceSecond;
                return returnSix;
        }
    }

    /**
     * Makes the view visible at once and then fades it in from fully transparent to opaque over
     * 800 ms.
     */
    private void visibleViewImage(View view) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(800).start();
    }

    /**
     * Shrinks every slot except the selected one to 90% over 800 ms so the selection stands out;
     * getZoomButton undoes this.
     */
    private void getLessButton() {
        for (ImageView view: images) {
            if (!view.equals(imageChoice)) {
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.9f).setDuration(800).start();
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.9f).setDuration(800).start();
            }
        }
    }

    /**
     * Returns every slot except imageChoice to full size; the selected slot was never shrunk by
     * getLessButton, so it is skipped.
     */
    private void getZoomButton() {
        for (ImageView view: images) {
            if (!view.equals(imageChoice)) {
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1).setDuration(800).start();
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1).setDuration(800).start();
            }
        }
    }

    /**
     * Called after every swap and acts only when slot n holds picture n for all six slots. It then
     * switches the ambient music back to the valley track and may grant an extra achievement.
     * After 800 ms it lights all six pictures, and 800 ms after that it closes the puzzle and
     * brings back the story buttons.
     */
    private void getFinishGame() {
        if (imageFirst == 1 && imageSecond == 2 && imageThird == 3 && imageFour == 4 && imageFive == 5 && imageSix == 6) {
            if (isMusic) {
                isOstValley = true;
                isOstAmbient = false;

                // Ambient music plays while the puzzle is open (it is started in
                // onChapterThreeSecond), so here it is stopped and the valley track resumes.
                stopService(new Intent(this, OstAmbient.class));
                startService(new Intent(this, OstValley.class));
            }

            // The extra achievement is granted only when the prologue box flag is already in the
            // save; it defaults to false if the key is absent.
            if (save.getBoolean(APP_SAVE_PROLOGUE_BOX, false)) {
                getAchievement(R.string.achievement_19, R.drawable.a22, APP_ACHIEVEMENT_22);
            }

            // The 800 ms wait lets the last swap's getImage timers, which set their drawables at
            // 400 ms, finish first; otherwise they would overwrite the active pictures on the two
            // swapped slots.
            new CountDownTimer(800, 800) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @SuppressLint("UseCompatLoadingForDrawables")
                @Override
                public void onFinish() {
                    imageChapterThreeGameFirst.setImageDrawable(res.getDrawable(
                            R.drawable.chapter_three_buttons_first_active));
                    imageChapterThreeGameSecond.setImageDrawable(res.getDrawable(
                            R.drawable.chapter_three_buttons_second_active));
                    imageChapterThreeGameThird.setImageDrawable(res.getDrawable(
                            R.drawable.chapter_three_buttons_third_active));
                    imageChapterThreeGameFour.setImageDrawable(res.getDrawable(
                            R.drawable.chapter_three_buttons_four_active));
                    imageChapterThreeGameFive.setImageDrawable(res.getDrawable(
                            R.drawable.chapter_three_buttons_five_active));
                    imageChapterThreeGameSix.setImageDrawable(res.getDrawable(
                            R.drawable.chapter_three_buttons_six_active));

                    if (isMusic) {
                        // click is built only when isMusic was true in onCreate, so the sound is
                        // played under the same guard.
                        click.play(clickID, 1, 1, 1, 0, 1f);
                    }

                    //Переход на следующую страничку
                    new CountDownTimer(800, 800) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            goneView(layoutChapterThreeGame);
                            goneView(frameInstruction);

                            // Returns to the second-route text and hides button two, the box
                            // option, so the solved puzzle is not offered again on this screen.
                            textChapterThree.setText(R.string.chapter_three_grotto_exit_text_second_way_box);

                            getOwl(true);
                            showMessageChapterThree(R.string.chapter_three_grotto_exit_message_image);

                            buttonChapterThreeSecond.setVisibility(View.GONE);
                            visibleView(scrollChapterThree, radioGroupChapterThree);
                        }
                    }.start();
                }
            }.start();
        }
    }

    /**
     * Cancels a selection without swapping: the other slots return to full size and the view
     * passed in is hidden. buttonNumber and choice keep their old values, but with isChoice false
     * the swap handlers ignore them.
     */
    public void onChapterThreeGameChoice(View view) {
        isChoice = false;
        getZoomButton();
        goneView(view);
    }

    /**
     * Button one triggers the trap at the start, the hole on the second route, and a photo on the
     * first route or once the exit is offered.
     */
    public void onChapterThreeFirst(View view) {
        if (isFirst) {
            if (isStart) {
                // Fortune.isLuck is called with the current fortune and 45. The lucky branch
                // subtracts 10 fortune and then offers buttons two and three. The other branch
                // adds 10, sets isFail and shows button three.
                if (Fortune.isLuck(fortune, 45)) {
                    nextText(R.string.chapter_three_grotto_exit_text_trap_true);
                    showLuckImage(true);
                    fortune -= 10;
                    showMessageChapterThree(luckDown);

                    goneButton(1);
                    visibleButton(2);
                    visibleButton(3);
                } else {
                    nextText(R.string.chapter_three_grotto_exit_text_trap_false);
                    showLuckImage(false);
                    fortune += 10;
                    showMessageChapterThree(luckUp);
                    // isFail makes button three offer the exit straight away from the start, and
                    // it blocks the exit ending through button two.
                    isFail = true;

                    goneButton(1);
                    visibleButton(3);
                }
            } else if (isSecondWay) {
                if (isMusic) {
                    whisper.play(whisperID, 1, 1, 1, 0, 1f);
                }

                nextText(R.string.chapter_three_grotto_exit_text_second_way_hole);
                goneButton(1);
            } else if (isExit || isFirstWay) {
                showMessageChapterThree(R.string.chapter_three_grotto_exit_message_photo);
                goneButton(1);
                photoCounter++;
            }
            //Запоминание выбранного варианта
            getChoiceButton();
        } else {
            //Выделение кнопки при первом нажатии на неё
            getChoiceButton(buttonChapterThreeFirst);
            // Only marks the button as highlighted; the next tap on button one runs the action
            // above.
            isFirst = true;
        }
    }

    /**
     * Button two opens the first route from the start and moves from the first route to the
     * second. With both routes seen and no failed trap it gives the exit ending, and on the second
     * route it opens the box puzzle.
     */
    public void onChapterThreeSecond(View view) {
        if (isSecond) {
            if (isStart) {
                nextText(R.string.chapter_three_grotto_exit_text_first_way);
                nextTextFirst(R.string.chapter_three_grotto_exit_button_first_way_photo);

                if (isSecondWayMain) {
                    nextTextSecond(R.string.chapter_three_grotto_exit_button_exit);
                    isExit = true;
                } else {
                    nextTextSecond(R.string.chapter_three_grotto_exit_button_second_way);
                    isFirstWay = true;
                }

                visibleButton(1);
                goneButton(3);
                isStart = false;
                isFirstWayMain = true;
            } else if (isFirstWay && !isExit) {
                nextText(R.string.chapter_three_grotto_exit_text_second_way);
                nextTextFirst(R.string.chapter_three_grotto_exit_button_second_way_hole);
                nextTextSecond(R.string.chapter_three_grotto_exit_button_second_way_box);
                nextTextThird(R.string.chapter_three_grotto_exit_button_exit);
                visibleButton(1);
                visibleButton(2);
                visibleButton(3);
                goneButton(4);
                goneButton(5);
                goneButton(6);
                isSecondWay = true;
                isSecondWayMain = true;
                isFirstWay = false;
                isExit = true;
            } else if (isExit && isSecondWayMain && isFirstWayMain && !isFail && !isSecondWay) {
                getAchievement(R.string.achievement_la_grotte_mystrieuse, R.drawable.ag, APP_ACHIEVEMENT_9);

                String message;

                // Score from photoCounter: below 4 subtracts 15 from respectDianChapterThree,
                // exactly 4 changes nothing, and above 4 adds 10 and shows respectDianUp. For
                // example, 3 photos gives -15 and 5 photos gives +10.
                if (photoCounter < 4) {
                    respectDianChapterThree -= 15;
                    getImageRespect(dian, false);
                    message = getString(R.string.chapter_three_grotto_text_exit_false);
                } else if (photoCounter == 4) {
                    message = getString(R.string.chapter_three_grotto_text_exit_normal);
                } else {
                    respectDianChapterThree += 10;
                    getImageRespect(dian, true);
                    showMessageChapterThree(respectDianUp);
                    message = getString(R.string.chapter_three_grotto_text_exit_true);
                }

                // The chosen outcome string is passed as the format argument of the main exit
                // string.
                nextText(getString(R.string.chapter_three_grotto_text_exit_main, message));

                goneButton(1);
                goneButton(2);
                goneButton(3);
                // Only button four is left, and it saves progress and leaves the scene.
                visibleButton(4);

                nextTextFour(R.string.chapter_three_grotto_button_exit_second);
            } else if (isSecondWay) {
                // Opens the puzzle and its instruction frame and shows the box message after 800
                // ms. It also swaps the valley music for ambient and hides the story buttons until
                // getFinishGame brings them back.
                visibleView(layoutChapterThreeGame);
                new CountDownTimer(800, 800) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        showMessageChapterThree(R.string.chapter_three_message_box_text_1);
                    }
                }.start();
                visibleView(frameInstruction);

                if (isMusic) {
                    isOstAmbient = true;
                    isOstValley = false;

                    stopService(new Intent(this, OstValley.class));
                    startService(new Intent(this, OstAmbient.class));
                }

                goneView(scrollChapterThree, radioGroupChapterThree);
            }
            //Запоминание выбранного варианта
            getChoiceButton();
        } else {
            //Выделение кнопки при первом нажатии на неё
            getChoiceButton(buttonChapterThreeSecond);
            isSecond = true;
        }
    }

    /**
     * Button three opens the second route from the start, offering the exit in place of the first
     * route if the trap failed. On the second route it opens the first route together with the
     * exit, and once the exit is offered with both routes seen it gives the ending.
     */
    public void onChapterThreeThird(View view) {
        if (isThird) {
            if (isStart) {
                nextText(R.string.chapter_three_grotto_exit_text_second_way);
                nextTextFirst(R.string.chapter_three_grotto_exit_button_second_way_hole);
                nextTextSecond(R.string.chapter_three_grotto_exit_button_second_way_box);

                if (isFirstWayMain) {
                    nextTextThird(R.string.chapter_three_grotto_exit_button_exit);
                    isExit = true;
                    isFirstWayMain = true;
                    isSecondWay = true;
                } else {
                    // A failed trap marks the first route as done, so the exit is offered
                    // immediately.
                    if (isFail) {
                        nextTextThird(R.string.chapter_three_grotto_exit_button_exit);
                        isFirstWayMain = true;
                        isExit = true;
                    } else {
                        // Without a failure, button three stays the way to the first route,
                        // handled by the last branch below once isSecondWay is set and isExit is
                        // still false.
                        nextTextThird(R.string.chapter_three_grotto_exit_button_first_way);
                    }
                    isSecondWay = true;
                    isFirstWay = false;
                }

                visibleButton(1);
                visibleButton(2);
                visibleButton(3);
                goneButton(4);
                goneButton(5);
                goneButton(6);

                isStart = false;
                isSecondWayMain = true;
            } else if (isExit && isSecondWayMain && isFirstWayMain) {
                getAchievement(R.string.achievement_la_grotte_mystrieuse, R.drawable.ag, APP_ACHIEVEMENT_9);

                String message;

                if (photoCounter < 4) {
                    respectDianChapterThree -= 15;
                    getImageRespect(dian, false);
                    message = getString(R.string.chapter_three_grotto_text_exit_false);
                } else if (photoCounter == 4) {
                    message = getString(R.string.chapter_three_grotto_text_exit_normal);
                } else {
                    respectDianChapterThree += 10;
                    getImageRespect(dian, true);
                    message = getString(R.string.chapter_three_grotto_text_exit_true);
                }

                nextText(getString(R.string.chapter_three_grotto_text_exit_main, message));

                goneButton(1);
                goneButton(2);
                goneButton(3);
                visibleButton(4);

                nextTextFour(R.string.chapter_three_grotto_button_exit_second);
            } else if (isSecondWay && !isExit) {
                nextText(R.string.chapter_three_grotto_exit_text_first_way);
                nextTextFirst(R.string.chapter_three_grotto_exit_button_first_way_photo);
                nextTextSecond(R.string.chapter_three_grotto_exit_button_exit);
                isExit = true;
                visibleButton(1);
                visibleButton(2);
                goneButton(3);
                isSecondWayMain = true;
                isFirstWayMain = true;
                isSecondWay = false;
            }
            //Запоминание выбранного варианта
            getChoiceButton();
        } else {
            //Выделение кнопки при первом нажатии на неё
            getChoiceButton(buttonChapterThreeThird);
            isThird = true;
        }
    }

    /**
     * Button four ends the scene. It stores the next day, releases the sound pools, marks the
     * grotto as finished and reloads the save, then continues to ChapterThreeCampMain through
     * getAd.
     */
    public void onChapterThreeFour(View view) {
        if (isFour) {
            // Stores the current day plus one under the chapter day key; for example, day 3 is
            // saved as 4.
            editor.putInt(APP_SAVE_CHAPTER_THREE_DAY, day + 1);

            if (isMusic) {
                click.release();
                whisper.release();
            }

            //Сохранение прохождения пещеры
            editor.putBoolean(APP_SAVE_CHAPTER_THREE_GROTTO, true);
            editor.apply();

            getSave(30.5f);

            goneView(scrollChapterThree, radioGroupChapterThree);

            getAd(ChapterThreeCampMain.class);
            editor.apply();

            //Запоминание выбранного варианта
            getChoiceButton();
        } else {
            //Выделение кнопки при первом нажатии на неё
            getChoiceButton(buttonChapterThreeFour);
            isFour = true;
        }
    }

    /**
     * Switches between the puzzle and its instruction panel; isInstruction is true while the
     * puzzle is showing and false while the panel is open.
     */
    public void onTraining(View view) {
        if (isInstruction) {
            // The instruction frame stops taking taps and is hidden, and its first animation is
            // cancelled before the panel opens.
            frameInstruction.setClickable(false);
            lottieInstructions.cancelAnimation();
            relativeInstructions.setVisibility(View.VISIBLE);
            goneView(frameInstruction);

            // The puzzle shrinks to nothing while the panel grows from zero, both over 800 ms; the
            // second animation starts after one second, once the panel is fully shown, and plays
            // at double speed.
            ObjectAnimator.ofFloat(layoutChapterThreeGame, View.SCALE_X, 0).setDuration(800).start();
            ObjectAnimator.ofFloat(layoutChapterThreeGame, View.SCALE_Y, 0).setDuration(800).start();

            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0f, 1f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0f, 1f).setDuration(800).start();
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    visibleViewImage(lottieThreeBoxInstructions);
                    lottieThreeBoxInstructions.setSpeed(2f);
                    lottieThreeBoxInstructions.playAnimation();
                }
            }.start();

            isInstruction = false;
        } else {
            // The tapped view is disabled until the 800 ms close finishes, because isInstruction
            // flips at once and a quick second tap would otherwise reopen the panel midway.
            view.setClickable(false);
            ObjectAnimator.ofFloat(layoutChapterThreeGame, View.SCALE_X, 1f).setDuration(800).start();
            ObjectAnimator.ofFloat(layoutChapterThreeGame, View.SCALE_Y, 1f).setDuration(800).start();

            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_X, 0f).setDuration(800).start();
            ObjectAnimator.ofFloat(relativeInstructions, View.SCALE_Y, 0f).setDuration(800).start();
            new CountDownTimer(800, 800) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    view.setClickable(true);
                    // Once the shrink has finished, the second animation is stopped and both it
                    // and the panel are hidden so they do not cover the puzzle.
                    lottieThreeBoxInstructions.cancelAnimation();
                    lottieThreeBoxInstructions.setVisibility(View.GONE);
                    relativeInstructions.setVisibility(View.GONE);
                }
            }.start();

            isInstruction = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The pools exist only with music on; leaving by button 4 has released them already.
        if (isMusic) {
            click.release();
            whisper.release();
        }
        super.onDestroy();
    }
}
