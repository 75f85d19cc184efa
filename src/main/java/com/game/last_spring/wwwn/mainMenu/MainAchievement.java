/*
 * Shows the achievement screen by loading its layout when the activity is created; it has no other
 * behavior.
 */
package com.game.last_spring.wwwn.mainMenu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.game.last_spring.wwwn.R;

public class MainAchievement extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_achievement);
    }
}
