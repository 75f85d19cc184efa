/*
 * Exposes a static getButtonSelection method that takes a Button; its body is empty.
 */
package com.game.last_spring.wwwn.res;

import android.widget.Button;

public class MiniGame {

    public static void getButtonSelection(Button button){
    }

}
