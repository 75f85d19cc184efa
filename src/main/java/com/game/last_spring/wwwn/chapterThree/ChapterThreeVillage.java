/*
 * Runs the chapter-three village scene as a state machine driven by six on-screen buttons. Each
 * handler tests a chain of phase flags in a fixed order and runs the first branch whose flag is
 * set. That branch rewrites the story text, relabels, shows or hides buttons, and moves to the
 * next phase by clearing one flag and setting another. From the hub phase (isMain) the player
 * visits the shop, the house and the center, and the isNext phase leads back to the hub. Respect,
 * fortune, coins and item flags change along the way and are written through the inherited editor,
 * and the final exit stores the day and opens ChapterThreeCampMain.
 */
package com.game.last_spring.wwwn.chapterThree;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.Fortune;
import com.game.last_spring.wwwn.res.GameActivityThree;
import com.oblarel.gameprealpha.OstWood;

/**
 * Covers the deprecated three-argument SoundPool constructor and the single-argument getDrawable
 * calls used below.
 */
@SuppressWarnings({"deprecation", "FieldCanBeLocal"})
public class ChapterThreeVillage extends GameActivityThree {
    // Preference keys for the items, places and coin count that this scene writes.
    private String APP_SAVE_CHAPTER_THREE_NECKLACE = "Necklace";
    private String APP_SAVE_CHAPTER_THREE_HOUSE = "House";
    private String APP_SAVE_CHAPTER_THREE_VILLAGE_SHOP = "Shop";
    private String APP_SAVE_CHAPTER_THREE_PEN = "Pen";
    private String APP_SAVE_MONEY = "Money";

    private ImageView imageChapterThreeVillage;

    // True only in the opening phase; set in onCreate and cleared only by button three, which
    // moves on to isNext.
    private boolean isStart;

    // Visited markers for the hub destinations, together with isHouseMain and isCenterMain; once
    // one is set, onChapterThreeSix stops offering that destination, and all three together unlock
    // the village exit.
    private boolean isShopMain;
    // Shop sub-phases: isShop offers cash register or pantry, isShopNote shows the note, and
    // isShopNext offers waiting or helping after the pantry.
    private boolean isShopNote;
    private boolean isShopNext;
    private boolean isShopExit;
    private boolean isShop;

    // Set as soon as the house is tried from the hub, whichever way the attempt ends.
    private boolean isHouseMain;
    // House sub-phases, together with isHouse and isHouseFloors: entry, floor choice, reading the
    // note, then the lamp or no-lamp choice.
    private boolean isHouseLamp;
    private boolean isHouseNote;
    private boolean isHouseExit;
    private boolean isHouse;

    private boolean isCenterMain;

    private ConstraintLayout layoutChapterThreeVillage;

    // Hub phase: buttons one to three pick a destination and button six opens the exit.
    private boolean isMain;

    // Transitional phase handled by buttons four, five and six; a press on button six while it
    // holds always rebuilds the hub.
    private boolean isNext;

    // Each floor counts inspected rooms. Each room's branch hides its own button right after
    // counting, so the count reaches 3 after the three rooms, and that reveals the floor's leave
    // button.
    private boolean isFloorsFirst;
    private int firstFloorsCounter;
    private boolean isFloorsSecond;
    private int secondFloorsCounter;
    private boolean isHouseFloors;

    // Created only when music is on, and every play and release below is guarded by isMusic.
    private SoundPool shot;
    private int shotID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_three_village);

        finishOst();

        if (isMusic) {
            isOstWood = true;
            startService(new Intent(this, OstWood.class));

            // A pool of at most one stream on the music channel, holding the single shot sample
            // played in the pantry.
            shot = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            shotID = shot.load(this, R.raw.shot, 1);
        }

        getSave(32.2f);
        getInterfaceChapterThree();

        loadAd();

        getButtonsInterface();

        if (isAd) {
            initializeAd();
        }

        // Starts in the opening phase with both floor counters at zero, so rooms are counted
        // afresh each time the activity is created.
        isStart = true;
        firstFloorsCounter = 0;
        secondFloorsCounter = 0;

        // Quest stage 2 is stored and applied at once, before any choice is made.
        editor.putInt(APP_SAVE_CHAPTER_THREE_QUEST, 2);
        editor.apply();

        getWhiteDesign(buttonChapterThreeFirst, buttonChapterThreeSecond, buttonChapterThreeThird, buttonChapterThreeFour, buttonChapterThreeFive, buttonChapterThreeSix, textChapterThree);

        imageChapterThreeVillage = findViewById(R.id.imageChapterThreeVillageID);
        layoutChapterThreeVillage = findViewById(R.id.layoutChapterThreeVillageID);

        visibleView(scrollChapterThree, radioGroupChapterThree);
    }

    // Handles button one. A first press only marks the button through getChoiceButton(button) and
    // sets isFirst. A press while isFirst holds runs the first matching branch below and then
    // calls getChoiceButton(). Order matters: isStart is tested before isMain, so the opening text
    // wins if both were set.
    public void onChapterThreeFirst(View view) {
        if (isFirst) {
            if (isStart) {

                // Three bands of respect: below 33, 33 to 65, and 66 or more. For example 40 gives
                // the plain text with getWings(false), and 70 gives the true text with
                // getWings(true).
                if (respectKirChapterThree < 33) {
                    getWings(false);

                    nextText(R.string.chapter_three_village_text_start_fun_false);
                } else if (respectKirChapterThree < 66) {
                    getWings(false);

                    nextText(R.string.chapter_three_village_text_start_fun);
                } else {
                    getWings(true);

                    nextText(R.string.chapter_three_village_text_start_fun_true);
                }

                // Each opening question can be asked once; hiding its button leaves the other
                // question and button three, which moves on.
                goneButton(1);
            } else if (isMain) {

                nextText(R.string.chapter_three_village_text_village_shop);

                // Entering the shop marks it visited at once, so the rebuilt hub will not offer it
                // again.
                isShopMain = true;

                visibleButton(1);
                visibleButton(2);

                nextTextFirst(R.string.chapter_three_village_button_shop_cash);
                nextTextSecond(R.string.chapter_three_village_button_shop_pantry);

                goneButton(3);
                goneButton(4);
                goneButton(5);
                goneButton(6);

                isMain = false;
                isShop = true;

            } else if (isShop) {

                // At the cash register button one reads the note and button two is hidden until
                // the note has been read.
                nextText(R.string.chapter_three_village_text_shop_cash);

                nextTextFirst(R.string.chapter_three_village_button_shop_cash_note);

                goneButton(2);

                isShop = false;
                isShopNote = true;

            } else if (isShopNote) {

                // Reading the note returns to isShop with only the pantry left to choose.
                nextText(R.string.chapter_three_village_text_shop_cash_note);

                goneButton(1);

                visibleButton(2);

                isShopNote = false;
                isShop = true;

            } else if (isShopNext) {

                // Waiting instead of helping costs 5 respect and ends the shop visit; button six
                // then returns to the hub through isNext.
                respectKirChapterThree -= 5;
                getImageRespect(kir, false);

                nextText(R.string.chapter_three_village_text_shop_cash_pantry_wait);

                goneButton(1);
                goneButton(2);

                visibleButton(6);

                isShopMain = true;

                nextTextSix(R.string.chapter_three_village_button_shop_pantry_exit);

                isShopNext = false;
                isNext = true;

            } else if (isHouse) {

                visibleButton(1);
                visibleButton(2);

                // Entering the house records the House flag and offers the two floors on buttons
                // one and two.
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_HOUSE, true);

                visibleView(imageChapterThreeVillage);

                nextText(R.string.chapter_three_village_text_village_house_entry);

                nextTextFirst(R.string.chapter_three_village_button_village_house_first_floor);
                nextTextSecond(R.string.chapter_three_village_button_village_house_second_floor);

                goneButton(3);
                goneButton(4);
                goneButton(5);
                goneButton(6);

                isHouse = false;
                isHouseFloors = true;
            } else if (isHouseFloors) {

                // First floor: buttons one to three are rooms. Button four is labelled wait but
                // stays hidden until firstFloorsCounter reaches 3.
                nextText(R.string.chapter_three_village_text_village_house_first_floor);

                visibleButton(1);
                visibleButton(2);
                visibleButton(3);

                layoutChapterThreeVillage.setBackground(res.getDrawable(R.drawable.chapter_three_village_house_background));
                goneView(imageChapterThreeVillage);

                nextTextFirst(R.string.chapter_three_village_button_village_house_first_floor_door);
                nextTextSecond(R.string.chapter_three_village_button_village_house_first_floor_cupboard);
                nextTextThird(R.string.chapter_three_village_button_village_house_first_floor_picture);

                goneButton(4);
                nextTextFour(R.string.chapter_three_village_button_village_house_first_floor_wait);
                goneButton(5);
                goneButton(6);

                isFloorsFirst = true;
                isHouseFloors = false;
            } else if (isFloorsFirst) {

                nextText(R.string.chapter_three_village_text_village_house_first_floor_door);

                goneButton(1);

                // Example: door, picture, then cupboard raise the counter to 1, 2 and 3, and only
                // the third press shows button four.
                firstFloorsCounter++;

                if (firstFloorsCounter == 3) {
                    visibleButton(4);
                }
            } else if (isHouseLamp) {

                // With the lamp, the necklace is found with no luck roll and respect rises by 5.
                nextText(R.string.chapter_three_village_text_village_house_note_lamp);

                respectKirChapterThree += 5;
                getImageRespect(kir, true);

                editor.putBoolean(APP_SAVE_CHAPTER_THREE_NECKLACE, true);

                showMessageChapterThree(R.string.chapter_three_message_necklace);

                visibleButton(6);

                nextTextSix(R.string.chapter_three_village_button_village_house_exit);

                goneButton(1);
                goneButton(2);

                isHouseLamp = false;
                isNext = true;
            } else if (isFloorsSecond) {

                // The second-floor rooms mirror the first floor but unlock button five, which was
                // labelled exit when the floor was chosen.
                nextText(R.string.chapter_three_village_text_village_house_second_floor_left_door);

                goneButton(1);

                secondFloorsCounter++;

                if (secondFloorsCounter == 3) {
                    visibleButton(5);
                }
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFirst);

            isFirst = true;
        }
    }

    // Handles button two with the same two-press pattern. It covers the second opening question,
    // the pantry with its luck roll and coin, helping after the pantry, the attempt on the house,
    // the no-lamp choice and the second room on each floor.
    public void onChapterThreeSecond(View view) {
        if (isSecond) {
            if (isStart) {

                // Unlike button one this uses a single cut at 50: a value of 49 gives the false
                // text and 50 the true one.
                if (respectKirChapterThree < 50) {
                    getWings(false);

                    nextText(R.string.chapter_three_village_text_start_know_false);
                } else {
                    getWings(true);

                    nextText(R.string.chapter_three_village_text_start_know);
                }

                goneButton(2);

            } else if (isShop) {
                // With no lamp held and none in the saved inventory, the pantry depends on
                // Fortune.isLuck(fortune, 60). With one, the else branch always yields a coin.
                if (!isLamp && !save.getBoolean(APP_SAVE_CHAPTER_THREE_INVENTORY_LAMP, false)) {

                    if (Fortune.isLuck(fortune, 60)) {
                        // A success spends 10 fortune before the coin bonus below adds 5 or 3
                        // back.
                        fortune -= 10;

                        isShopMain = true;

                        nextText(R.string.chapter_three_village_text_shop_cash_pantry_true);

                        showLuckImage(true);

                        visibleButton(1);
                        visibleButton(2);

                        if (isMusic) {
                            shot.play(shotID, 0.5f, 0.5f, 1, 0, 1f);
                        }

                        // Coins are counted across saves as the stored count plus one. Reaching
                        // exactly 4 grants achievement 21 and 5 fortune instead of the coin
                        // message and 3 fortune. Example: a stored 3 becomes 4 and gives the
                        // achievement, while a stored 4 becomes 5 and gives only the coin.
                        int money = save.getInt(APP_SAVE_MONEY, 0) + 1;

                        editor.putInt(APP_SAVE_MONEY, money);

                        if (money == 4) {
                            getAchievement(R.string.achievement_18, R.drawable.a21, APP_ACHIEVEMENT_21);
                            fortune += 5;
                        } else {
                            showMessageChapterThree(R.string.prologue_hunting_Lodge_inspect_text_coin);
                            fortune += 3;
                        }

                        nextTextFirst(R.string.chapter_three_village_button_shop_pantry_wait);
                        nextTextSecond(R.string.chapter_three_village_button_shop_pantry_help);

                        isShopNext = true;
                        isShop = false;

                    } else {

                        // A failed roll adds 5 fortune and gives no coin; the same choice between
                        // waiting and helping follows.
                        fortune += 5;

                        isShopMain = true;

                        if (isMusic) {
                            shot.play(shotID, 0.5f, 0.5f, 1, 0, 1f);
                        }

                        showMessageChapterThree(R.string.chapter_three_message_luck_up);

                        showLuckImage(false);

                        nextText(R.string.chapter_three_village_text_shop_cash_pantry_false);

                        visibleButton(1);
                        nextTextFirst(R.string.chapter_three_village_button_shop_pantry_wait);
                        nextTextSecond(R.string.chapter_three_village_button_shop_pantry_help);
                        isShop = false;
                        isShopNext = true;
                    }

                } else {

                    // Lamp path: no roll, always a coin, and the Shop flag saved.
                    isShopMain = true;

                    if (isMusic) {
                        shot.play(shotID, 0.5f, 0.5f, 1, 0, 1f);
                    }

                    nextText(R.string.chapter_three_village_text_shop_cash_pantry_lamp);

                    int money = save.getInt(APP_SAVE_MONEY, 0) + 1;

                    editor.putInt(APP_SAVE_MONEY, money);

                    if (money == 4) {
                        getAchievement(R.string.achievement_18, R.drawable.a21, APP_ACHIEVEMENT_21);
                        fortune += 5;
                    } else {
                        showMessageChapterThree(R.string.prologue_hunting_Lodge_inspect_text_coin);
                        fortune += 3;
                    }

                    visibleButton(1);

                    editor.putBoolean(APP_SAVE_CHAPTER_THREE_VILLAGE_SHOP, true);

                    nextTextFirst(R.string.chapter_three_village_button_shop_pantry_wait);
                    nextTextSecond(R.string.chapter_three_village_button_shop_pantry_help);

                    isShopNext = true;
                    isShop = false;
                }
            } else if (isShopNext) {

                // Helping gains 5 respect; both this choice and waiting leave through button six.
                respectKirChapterThree += 5;
                getImageRespect(kir, true);

                nextText(R.string.chapter_three_village_text_shop_cash_pantry_help);

                goneButton(1);
                goneButton(2);

                visibleButton(6);

                isShopMain = true;

                nextTextSix(R.string.chapter_three_village_button_shop_pantry_exit);

                isShopNext = false;
                isNext = true;
            } else if (isMain) {

                // The house counts as tried at once, so the hub drops it whether entry succeeds or
                // not.
                isHouseMain = true;

                // A crowbar opens the way with no roll and no respect cost.
                if (isCrowbar) {
                    nextText(R.string.chapter_three_village_text_village_house_crowbar);

                    visibleButton(1);

                    nextTextFirst(R.string.chapter_three_village_button_village_house_entry);

                    goneButton(2);
                    goneButton(3);
                    goneButton(4);
                    goneButton(5);
                    goneButton(6);

                    isHouseMain = true;
                    isMain = false;
                    isHouse = true;
                } else if (Fortune.isLuck(fortune, 65)) {
                    // Getting in by luck spends 10 fortune and 5 respect but still leads to the
                    // entry.
                    fortune -= 10;

                    showLuckImage(true);

                    showMessageChapterThree(R.string.chapter_three_message_luck_down);

                    nextText(R.string.chapter_three_village_text_village_house_true);

                    respectKirChapterThree -= 5;

                    visibleButton(1);

                    nextTextFirst(R.string.chapter_three_village_button_village_house_entry);

                    goneButton(2);
                    goneButton(3);
                    goneButton(4);
                    goneButton(5);
                    goneButton(6);

                    isHouseMain = true;
                    isMain = false;
                    isHouse = true;

                } else {

                    // A failure adds 5 fortune, costs 10 respect and goes straight to isNext, with
                    // button six as the only way on.
                    nextText(R.string.chapter_three_village_text_village_house_false);

                    fortune += 5;

                    showLuckImage(false);

                    showMessageChapterThree(R.string.chapter_three_message_luck_up);

                    visibleButton(6);

                    nextTextSix(R.string.chapter_three_village_button_village_house_fail);

                    respectKirChapterThree -= 10;

                    goneButton(2);
                    goneButton(1);
                    goneButton(3);
                    goneButton(5);
                    goneButton(4);

                    isHouseMain = true;
                    isMain = false;
                    isNext = true;
                }

            } else if (isFloorsFirst) {

                // The cupboard yields the pen and counts as one of the three first-floor rooms.
                nextText(R.string.chapter_three_village_text_village_house_first_floor_cupboard);

                goneButton(2);

                editor.putBoolean(APP_SAVE_CHAPTER_THREE_PEN, true);

                showMessageChapterThree(R.string.chapter_three_message_pen);

                firstFloorsCounter++;

                if (firstFloorsCounter == 3) {
                    visibleButton(4);
                }
            } else if (isHouseLamp) {

                // Without the lamp the necklace depends on a luck roll at 65, and both outcomes
                // end in isNext with the exit on button six.
                if (Fortune.isLuck(fortune, 65)) {
                    nextText(R.string.chapter_three_village_text_village_house_note_true);

                    editor.putBoolean(APP_SAVE_CHAPTER_THREE_NECKLACE, true);

                    getOwl();

                    showMessageChapterThree(R.string.chapter_three_message_necklace);

                    fortune -= 10;

                    showLuckImage(true);

                    respectKirChapterThree -= 5;

                    goneButton(1);
                    goneButton(2);

                    visibleButton(6);

                    isHouseMain = true;

                    nextTextSix(R.string.chapter_three_village_button_village_house_exit);

                    isHouseLamp = false;
                    isNext = true;
                } else {

                    // On failure no necklace is saved; fortune rises by 5 and respect falls by 10.
                    nextText(R.string.chapter_three_village_text_village_house_note_false);

                    fortune += 5;

                    showLuckImage(false);

                    respectKirChapterThree -= 10;

                    getImageRespect(kir, false);

                    goneButton(1);
                    goneButton(2);

                    visibleButton(6);

                    isHouseMain = true;

                    nextTextSix(R.string.chapter_three_village_button_village_house_exit);

                    isHouseLamp = false;
                    isNext = true;
                }
            } else if (isHouseFloors) {

                // Second floor: buttons one to three are doors. Button five is labelled exit now
                // but stays hidden until secondFloorsCounter reaches 3.
                nextText(R.string.chapter_three_village_text_village_house_second_floor);

                visibleButton(1);
                visibleButton(2);
                visibleButton(3);

                nextTextFirst(R.string.chapter_three_village_button_village_house_second_floor_left_door);
                nextTextSecond(R.string.chapter_three_village_button_village_house_second_floor_right_door);
                nextTextThird(R.string.chapter_three_village_button_village_house_second_floor_double_door);
                nextTextFive(R.string.chapter_three_village_button_village_house_second_floor_exit);

                goneButton(4);
                goneButton(5);
                goneButton(6);

                layoutChapterThreeVillage.setBackground(res.getDrawable(R.drawable.chapter_three_village_house_background));
                goneView(imageChapterThreeVillage);

                isHouseFloors = false;
                isFloorsSecond = true;

            } else if (isFloorsSecond) {

                nextText(R.string.chapter_three_village_text_village_house_second_floor_right_door);

                goneButton(2);

                secondFloorsCounter++;

                if (secondFloorsCounter == 3) {
                    visibleButton(5);
                }
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeSecond);

            isSecond = true;

            // On the first press the button is also coloured with colorFail when it leads to the
            // pantry without isLamp or to the house without isCrowbar.
            if (isShop && !isLamp) {
                buttonChapterThreeSecond.setBackgroundColor(Color.parseColor(colorFail));
            }
            if (isMain && !isCrowbar) {
                buttonChapterThreeSecond.setBackgroundColor(Color.parseColor(colorFail));
            }
        }
    }

    // Handles button three. In the opening it ends the questions, in the hub it visits the center,
    // and on either floor it inspects the third room.
    public void onChapterThreeThird(View view) {
        if (isThird) {
            if (isStart) {

                nextText(R.string.chapter_three_village_text_start_next);

                goneButton(1);
                goneButton(2);
                goneButton(3);

                visibleButton(4);
                visibleButton(5);

                // Leaving the opening: buttons four and five now offer the two replies handled
                // under isNext.
                isStart = false;
                isNext = true;

            } else if (isMain) {

                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                goneButton(5);

                // The center is only a text stop; it is marked visited and leads back through
                // isNext.
                isCenterMain = true;

                visibleButton(6);

                nextText(R.string.chapter_three_village_text_village_center);

                nextTextSix(R.string.chapter_three_village_button_village_house_fail);

                isMain = false;
                isNext = true;
            } else if (isFloorsFirst) {

                nextText(R.string.chapter_three_village_text_village_house_first_floor_picture);

                goneButton(3);

                firstFloorsCounter++;

                if (firstFloorsCounter == 3) {
                    visibleButton(4);
                }
            } else if (isFloorsSecond) {

                nextText(R.string.chapter_three_village_text_village_house_second_floor_double_door);

                goneButton(3);

                // The double door also yields the pen, so either floor can provide it.
                editor.putBoolean(APP_SAVE_CHAPTER_THREE_PEN, true);

                showMessageChapterThree(R.string.chapter_three_message_pen);

                secondFloorsCounter++;

                if (secondFloorsCounter == 3) {
                    visibleButton(5);
                }
            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeThird);

            isThird = true;
        }
    }

    // Handles button four: a reply in the isNext phase, the wait on the first floor, and the move
    // from the house note to the lamp choice.
    public void onChapterThreeFour(View view) {
        if (isFour) {
            if (isNext) {

                // Unlike button five this reply leaves respect unchanged; both replies then offer
                // button six.
                nextText(R.string.chapter_three_village_text_next_true);

                goneButton(4);
                goneButton(5);

                visibleButton(6);

            } else if (isFloorsFirst) {

                // Reached only after all three first-floor rooms. The second floor reaches the
                // same isHouseNote state through button five.
                nextText(R.string.chapter_three_village_text_village_house_first_floor_wait);

                imageChapterThreeVillage.setImageDrawable(res.getDrawable(R.drawable.chapter_three_village_house_background));

                imageChapterThreeVillage.setVisibility(View.VISIBLE);

                nextTextFour(R.string.chapter_three_village_button_village_house_note);

                isHouseNote = true;
                isFloorsFirst = false;
            } else if (isHouseNote) {

                nextText(R.string.chapter_three_village_text_village_house_note);

                layoutChapterThreeVillage.setBackground(res.getDrawable(R.drawable.chapter_three_village_background));

                goneButton(4);

                // Button one, the lamp option, is shown only with isLamp, while button two is
                // always offered.
                if (isLamp) {
                    visibleButton(1);
                    visibleButton(2);

                    nextTextFirst(R.string.chapter_three_village_button_village_house_note_lamp);
                    nextTextSecond(R.string.chapter_three_village_button_village_house_note_no_lamp);
                } else {
                    visibleButton(2);

                    nextTextSecond(R.string.chapter_three_village_button_village_house_note_no_lamp);
                }

                isHouseLamp = true;
                isHouseNote = false;
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFour);

            isFour = true;
        }
    }

    // Handles button five: the reply that raises respect under isNext, leaving the village from
    // the hub, and leaving the second floor.
    public void onChapterThreeFive(View view) {
        if (isFive) {
            if (isNext) {

                respectKirChapterThree += 5;
                getImageRespect(kir, true);

                nextText(R.string.chapter_three_village_text_next);

                goneButton(4);
                goneButton(5);

                visibleButton(6);

            } else if (isMain) {

                // Final exit: the day counter is advanced and stored together with the Village
                // flag, then the editor is applied before the scene changes.
                day += 1;

                editor.putInt(APP_SAVE_CHAPTER_THREE_DAY, day);

                if (isMusic) {
                    shot.release();
                }

                editor.putBoolean(APP_SAVE_CHAPTER_THREE_VILLAGE, true);

                editor.apply();

                // Hidden at once so the exit branch is not offered a second time.
                buttonChapterThreeFive.setVisibility(View.GONE);

                getSave(30.5f);

                goneView(scrollChapterThree, radioGroupChapterThree);

                // getAd receives the next activity class, ChapterThreeCampMain.
                getAd(ChapterThreeCampMain.class);

            } else if (isFloorsSecond) {

                // Leaving the second floor leads to the note, as the first-floor wait does, with
                // button four relabelled to read it.
                nextText(R.string.chapter_three_village_text_village_house_second_floor_exit);

                goneButton(1);
                goneButton(2);
                goneButton(3);
                goneButton(4);
                goneButton(5);
                goneButton(6);

                visibleButton(4);

                imageChapterThreeVillage.setImageDrawable(res.getDrawable(R.drawable.chapter_three_village_house_background));

                imageChapterThreeVillage.setVisibility(View.VISIBLE);

                nextTextFour(R.string.chapter_three_village_button_village_house_note);

                isHouseNote = true;
                isFloorsSecond = false;

            }

            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeFive);

            isFive = true;
        }
    }

    // Handles button six. From isNext it rebuilds the hub, and from the hub it opens the exit
    // text.
    public void onChapterThreeSix(View view) {
        if (isSix) {
            if (isNext) {

                goneButton(4);
                goneButton(5);

                goneView(imageChapterThreeVillage);

                nextText(R.string.chapter_three_village_text_village_start);

                // Each destination is offered only until visited. Example: with shop and center
                // visited and the house not, only button two is shown and button six stays hidden.
                if (!isShopMain) {
                    visibleButton(1);
                    nextTextFirst(R.string.chapter_three_village_button_village_shop);
                } else {
                    goneButton(1);
                }

                if (!isHouseMain) {
                    visibleButton(2);
                    nextTextSecond(R.string.chapter_three_village_button_village_house);
                } else {
                    goneButton(2);
                }

                if (!isCenterMain) {
                    visibleButton(3);

                    nextTextThird(R.string.chapter_three_village_button_village_center);
                } else {
                    goneButton(3);
                }

                // The exit appears only after all three destinations have been visited.
                if (isCenterMain && isShopMain && isHouseMain) {
                    visibleButton(6);

                    nextTextSix(R.string.chapter_three_village_button_village_exit);
                } else {
                    goneButton(6);
                }

                isNext = false;
                isMain = true;

            } else if (isMain) {

                // Exit scene: achievement 8 is granted and the closing text is chosen by respect
                // in the same bands as the opening: below 33, below 66, otherwise.
                goneButton(4);
                goneButton(6);

                getAchievement(R.string.achievement_8, R.drawable.a8, APP_ACHIEVEMENT_8);

                String exit;

                if (respectKirChapterThree < 33) {
                    getWings(false);

                    exit = getString(R.string.chapter_three_village_text_village_exit_false);
                } else if (respectKirChapterThree < 66) {
                    getWings(false);

                    exit = getString(R.string.chapter_three_village_text_village_exit_normal);
                } else {
                    getWings(true);

                    exit = getString(R.string.chapter_three_village_text_village_exit_true);
                }

                // The sentence for the band is passed as the format argument of the main exit
                // string.
                nextText(getString(R.string.chapter_three_village_text_village_exit_main, exit));

                // Button five, handled under isMain in onChapterThreeFive, completes the exit.
                visibleButton(5);

                nextTextFive(R.string.chapter_three_village_button_village_exit_second);
            }
            getChoiceButton();
        } else {
            getChoiceButton(buttonChapterThreeSix);

            isSix = true;
        }
    }

    @Override
    protected void onDestroy() {
        // The pool exists only with music on; the button five exit has released it already.
        if (isMusic) shot.release();
        super.onDestroy();
    }
}
