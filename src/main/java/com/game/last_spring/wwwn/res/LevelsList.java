/*
 * Maps a numeric level code to the Java class for that scene, so one float can be turned back into
 * the screen to open. The single method, getLevel, walks a chain of exact equality tests and
 * returns the class of the first branch that matches, or null when none does. The codes fall into
 * bands: 1 to 5.1 pick prologue classes, 7.111 to 17 chapter two, 30.1 to 32.2 chapter three, 40
 * to 46 chapter four, and 54 to 88 plus 0 chapter five. There is no state, so each call is
 * independent of earlier ones.
 */
package com.game.last_spring.wwwn.res;

import com.game.last_spring.wwwn.chapterFive.ChapterFiveCutSceneFirst;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalAloneFail;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalAloneWin;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalFailGloveGirl;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalFailNoGloveGirl;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalMain;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalWinGloveGirl;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFinalWinNoGloveGirl;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFlashback;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayFinale;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayGirl;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayGirlNoWater;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayGirlWater;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayHunter;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayHunterNext;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveFourDayStart;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveGame;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveGameFour;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveGameSecond;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveGameThird;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveHouseMain;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveHouseSecondary;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveMadness;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayCutScene;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayFather;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayFloor;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayForest;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayHouse;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveSecondDayTavern;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveStart;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveThirdDayCutScene;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveThirdDayEntrance;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveThirdDayExtension;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveThirdDayFinale;
import com.game.last_spring.wwwn.chapterFive.ChapterFiveThirdDayStart;
import com.game.last_spring.wwwn.chapterFour.ChapterFourCaveAlin;
import com.game.last_spring.wwwn.chapterFour.ChapterFourCaveFirst;
import com.game.last_spring.wwwn.chapterFour.ChapterFourEclipseAlone;
import com.game.last_spring.wwwn.chapterFour.ChapterFourEclipseDian;
import com.game.last_spring.wwwn.chapterFour.ChapterFourEclipseKir;
import com.game.last_spring.wwwn.chapterFour.ChapterFourEnigmaSecond;
import com.game.last_spring.wwwn.chapterFour.ChapterFourFinalAll;
import com.game.last_spring.wwwn.chapterFour.ChapterFourFinalAlone;
import com.game.last_spring.wwwn.chapterFour.ChapterFourFinalDian;
import com.game.last_spring.wwwn.chapterFour.ChapterFourFinalFinal;
import com.game.last_spring.wwwn.chapterFour.ChapterFourFinalKir;
import com.game.last_spring.wwwn.chapterFour.ChapterFourStart;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeCampAlin;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeCampCar;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeCampDian;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeCampKir;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeCampMain;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeCutScene;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeEconomicTent;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeEveningFirst;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeFinal;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeFirstMorning;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeGrottoExit;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeGrottoLeft;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeGrottoMain;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeGrottoRight;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeHill;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeHillFinish;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeHillNext;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeKitchenStart;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeLove;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeMap;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeNextDay;
import com.game.last_spring.wwwn.chapterThree.ChapterThreePartyStart;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeStart;
import com.game.last_spring.wwwn.chapterThree.ChapterThreeVillage;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoApartment;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoCabinet;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoCabinetBox;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoCar;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoConferenceHall;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoCutScene;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoDialog;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoFinal;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoInstituteEntrance;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoPorch;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoTrafficJam;
import com.game.last_spring.wwwn.chapterTwo.ChapterTwoTrafficJamTest;
import com.game.last_spring.wwwn.prologue.PrologueAbandonedCar;
import com.game.last_spring.wwwn.prologue.PrologueBackpackAfterCutScene;
import com.game.last_spring.wwwn.prologue.PrologueBackpackHunter;
import com.game.last_spring.wwwn.prologue.PrologueBadEnding;
import com.game.last_spring.wwwn.prologue.PrologueBeforeBreakage;
import com.game.last_spring.wwwn.prologue.PrologueBonfire;
import com.game.last_spring.wwwn.prologue.PrologueBox;
import com.game.last_spring.wwwn.prologue.PrologueBreakage;
import com.game.last_spring.wwwn.prologue.PrologueCave;
import com.game.last_spring.wwwn.prologue.PrologueCaveAfterLabyrinth;
import com.game.last_spring.wwwn.prologue.PrologueCaveLabyrinth;
import com.game.last_spring.wwwn.prologue.PrologueDownBackpackCutScene;
import com.game.last_spring.wwwn.prologue.PrologueDownFirstScene;
import com.game.last_spring.wwwn.prologue.PrologueDownSecondSceneBackPack;
import com.game.last_spring.wwwn.prologue.PrologueDownSecondSceneNoBackPack;
import com.game.last_spring.wwwn.prologue.PrologueGoodEnding;
import com.game.last_spring.wwwn.prologue.PrologueHuntingLodge;
import com.game.last_spring.wwwn.prologue.PrologueHuntingLodgeAfter;
import com.game.last_spring.wwwn.prologue.PrologueHuntingLodgeCutScene;
import com.game.last_spring.wwwn.prologue.PrologueHuntingLodgeExit;
import com.game.last_spring.wwwn.prologue.PrologueHuntingLodgeHunter;
import com.game.last_spring.wwwn.prologue.PrologueHuntingLodgeInside;
import com.game.last_spring.wwwn.prologue.PrologueRain;
import com.game.last_spring.wwwn.prologue.PrologueStart;
import com.game.last_spring.wwwn.prologue.PrologueUpFirstScene;

/**
 * Stateless holder for the lookup; nothing in it needs an instance, so the static method is called
 * directly on the class.
 */
public class LevelsList {

    /**
     * Returns a raw Class rather than Class<?>, so the result carries no generic type. The match
     * is exact float equality, so the argument must be the very float the table uses: 1.12f finds
     * PrologueHuntingLodgeInside, while 1.125f, which lies between two codes, finds nothing and
     * yields null. NaN never equals anything and also yields null.
     */
    public static Class getLevel(float level){

        // The int literal 1 is widened to float, so only exactly 1.0f reaches the first prologue
        // scene.
        if (level==1){
            return PrologueStart.class;
        }
        else if (level==(float)1.111){
            return PrologueUpFirstScene.class;
        }
        else if (level==(float) 1.1){
            return PrologueAbandonedCar.class;
        }
        else if (level==(float) 1.11){
            return PrologueHuntingLodge.class;
        }
        else if (level==(float) 1.12){
            return PrologueHuntingLodgeInside.class;
        }
        else if (level==(float) 1.121){
            return PrologueBox.class;
        }
        else if (level==(float) 1.13){
            return PrologueHuntingLodgeCutScene.class;
        }
        else if (level==(float) 1.14){
            return PrologueHuntingLodgeHunter.class;
        }
        else if (level==(float) 1.15){
            return PrologueHuntingLodgeExit.class;
        }
        else if (level==(float) 1.16){
            return PrologueHuntingLodgeAfter.class;
        }
        else if (level==(float) 2.1){
            return PrologueDownFirstScene.class;
        }
        else if (level==(float) 2.101){
            return PrologueBonfire.class;
        }
        else if (level==(float) 2.102){
            return PrologueBackpackHunter.class;
        }
        else if (level==(float) 2.11){
            return PrologueDownSecondSceneNoBackPack.class;
        }
        else if (level==(float) 2.12){
            return PrologueDownSecondSceneBackPack.class;
        }
        else if (level==(float) 2.121){
            return PrologueDownBackpackCutScene.class;
        }
        else if (level==(float) 2.122){
            return PrologueBackpackAfterCutScene.class;
        }
        else if (level==(float) 2.13){
            return PrologueCave.class;
        }
        else if (level==(float) 2.131){
            return PrologueCaveLabyrinth.class;
        }
        else if (level==(float) 2.14){
            return PrologueCaveAfterLabyrinth.class;
        }
        else if (level==(float) 2.141){
            return PrologueRain.class;
        }
        else if (level==(float) 3){
            return PrologueBeforeBreakage.class;
        }
        else if (level==(float) 4){
            return PrologueBreakage.class;
        }
        else if (level==(float) 5){
            return PrologueGoodEnding.class;
        }
        else if (level==(float) 5.1){
            return PrologueBadEnding.class;
        }

        else if (level==7.111f){
            return ChapterTwoApartment.class;
        }
        else if (level==8){
            return ChapterTwoPorch.class;
        }
        else if (level==8.5f){
            return ChapterTwoCar.class;
        }
        else if (level==9){
            return ChapterTwoTrafficJamTest.class;
        }
        else if (level==10){
            return ChapterTwoTrafficJam.class;
        }
        else if (level==11){
            return ChapterTwoInstituteEntrance.class;
        }
        else if (level==12){
            return ChapterTwoConferenceHall.class;
        }
        else if (level==13){
            return  ChapterTwoDialog.class;
        }
        else if (level==14){
            return  ChapterTwoCabinetBox.class;
        }
        else if (level==15){
            return  ChapterTwoCabinet.class;
        }
        else if (level==16){
            return  ChapterTwoCutScene.class;
        }
        else if (level==17){
            return  ChapterTwoFinal.class;
        }

        else if (level==30.1f){
            return  ChapterThreeCampAlin.class;
        }
        else if (level==30.2f){
            return  ChapterThreeCampCar.class;
        }
        else if (level==30.3f){
            return  ChapterThreeCampDian.class;
        }
        else if (level==30.4f){
            return  ChapterThreeCampKir.class;
        }
        else if (level==30.5f){
            return  ChapterThreeCampMain.class;
        }
        else if (level==30.6f){
            return  ChapterThreeCutScene.class;
        }
        else if (level==30.7f){
            return  ChapterThreeEconomicTent.class;
        }
        else if (level==30.8f){
            // 30.8f, 30.81f and 30.82f are distinct floats, so ChapterThreeEveningFirst,
            // ChapterThreeFinal and ChapterThreeFirstMorning each need their own exact code. 30.8f
            // does not also catch 30.81f.
            return  ChapterThreeEveningFirst.class;
        }
        else if (level==30.81f){
            return  ChapterThreeFinal.class;
        }
        else if (level==30.82f){
            return  ChapterThreeFirstMorning.class;
        }
        else if (level==30.9f){
            return  ChapterThreeGrottoExit.class;
        }
        else if (level==31){
            return  ChapterThreeGrottoLeft.class;
        }
        else if (level==31.1f){
            return  ChapterThreeGrottoMain.class;
        }
        else if (level==31.2f){
            return  ChapterThreeGrottoRight.class;
        }
        else if (level==31.3f){
            return  ChapterThreeHill.class;
        }
        else if (level==31.4f){
            return  ChapterThreeHillFinish.class;
        }
        else if (level==31.5f){
            return  ChapterThreeHillNext.class;
        }
        else if (level==31.6f){
            return  ChapterThreeKitchenStart.class;
        }
        else if (level==31.7f){
            return  ChapterThreeLove.class;
        }
        else if (level==31.8f){
            return  ChapterThreeMap.class;
        }
        else if (level==31.9f){
            return  ChapterThreeNextDay.class;
        }
        else if (level==32){
            return  ChapterThreePartyStart.class;
        }
        else if (level==32.1f){
            return  ChapterThreeStart.class;
        }
        else if (level==32.2f){
            return  ChapterThreeVillage.class;
        }

        else if (level==40){
            return  ChapterFourStart.class;
        }
        else if (level==41){
            return  ChapterFourCaveFirst.class;
        }
        else if (level==42){
            return  ChapterFourEnigmaSecond.class;
        }
        else if (level==43.1f){
            return  ChapterFourEclipseKir.class;
        }
        else if (level==43.2f){
            return  ChapterFourEclipseDian.class;
        }
        else if (level==43.3f){
            return  ChapterFourEclipseAlone.class;
        }
        else if (level==44){
            return  ChapterFourCaveAlin.class;
        }
        else if (level==45.1f){
            return ChapterFourFinalKir.class;
        }
        else if (level==45.2f){
            return ChapterFourFinalDian.class;
        }
        else if (level==45.3f){
            return  ChapterFourFinalAll.class;
        }
        else if (level==45.4f){
            return  ChapterFourFinalAlone.class;
        }
        else if (level==46){
            return  ChapterFourFinalFinal.class;
        }

        else if (level==54){
            return  ChapterFiveCutSceneFirst.class;
        }
        else if (level==55){
            return  ChapterFiveFinalAloneFail.class;
        }
        else if (level==56){
            return  ChapterFiveFinalAloneWin.class;
        }
        else if (level==57){
            return  ChapterFiveFinalFailGloveGirl.class;
        }
        else if (level==58){
            return  ChapterFiveFinalFailNoGloveGirl.class;
        }
        else if (level==59){
            return  ChapterFiveFinalMain.class;
        }
        else if (level==60){
            return  ChapterFiveFinalWinGloveGirl.class;
        }
        else if (level==61){
            return  ChapterFiveFinalWinNoGloveGirl.class;
        }
        else if (level==62){
            return  ChapterFiveFlashback.class;
        }
        else if (level==63){
            return  ChapterFiveFourDayFinale.class;
        }
        else if (level==64){
            return  ChapterFiveFourDayGirl.class;
        }
        else if (level==65){
            return  ChapterFiveFourDayGirlNoWater.class;
        }
        else if (level==66){
            return  ChapterFiveFourDayGirlWater.class;
        }
        else if (level==67){
            return  ChapterFiveFourDayHunter.class;
        }
        else if (level==68){
            return  ChapterFiveFourDayHunterNext.class;
        }
        else if (level==69){
            return  ChapterFiveFourDayStart.class;
        }
        else if (level==70){
            return  ChapterFiveGame.class;
        }
        else if (level==71){
            return  ChapterFiveGameFour.class;
        }
        else if (level==72){
            return  ChapterFiveGameSecond.class;
        }
        else if (level==73){
            return  ChapterFiveGameThird.class;
        }
        else if (level==74){
            return  ChapterFiveHouseMain.class;
        }
        else if (level==75){
            return  ChapterFiveHouseSecondary.class;
        }
        else if (level==76){
            return  ChapterFiveMadness.class;
        }
        else if (level==77){
            return  ChapterFiveSecondDayCutScene.class;
        }
        else if (level==78){
            return  ChapterFiveSecondDayFather.class;
        }
        else if (level==79){
            return  ChapterFiveSecondDayFloor.class;
        }
        else if (level==80){
            return  ChapterFiveSecondDayForest.class;
        }
        else if (level==81){
            return  ChapterFiveSecondDayHouse.class;
        }
        else if (level==82){
            return  ChapterFiveSecondDayTavern.class;
        }
        else if (level==84){
            return  ChapterFiveThirdDayCutScene.class;
        }
        else if (level==85){
            return  ChapterFiveThirdDayEntrance.class;
        }
        else if (level==86){
            return  ChapterFiveThirdDayExtension.class;
        }
        else if (level==87){
            return  ChapterFiveThirdDayFinale.class;
        }
        else if (level==88){
            return  ChapterFiveThirdDayStart.class;
        }

        else if (level==0){
            return  ChapterFiveStart.class;
        }


        else{
            return null;
        }
    }
}
