/*
 * Login screen that takes its behavior from GameActivityFour and only sets its own layout when
 * created.
 */
package com.game.last_spring.wwwn.mainMenu;

import android.os.Bundle;
import android.widget.TextView;

import com.game.last_spring.wwwn.R;
import com.game.last_spring.wwwn.res.GameActivityFour;

public class MainActivityLogin extends GameActivityFour {
    private TextView text;

    private static final int RC_SIGN_IN = 9001;
    private static final int RC_ACHIEVEMENT_UI = 9003;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent onCreate must be called, or Android throws when the activity starts.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_login);
    }
}
