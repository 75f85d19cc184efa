/*
 * Shows the activity_test_owl layout with no logic of its own.
 */
package com.game.last_spring.wwwn.mainMenu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.game.last_spring.wwwn.R;

public class TestOwl extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_owl);
    }
}
