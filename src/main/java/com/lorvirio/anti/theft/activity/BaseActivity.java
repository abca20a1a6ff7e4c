/*
 * Moves between screens: the target activity is started and then the current one is finished, so
 * it drops off the back stack.
 */
package com.lorvirio.anti.theft.activity;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Opens the given screen and closes this one.
     */
    protected void sendIntentTo(Class<?> activity) {
        startActivity(new Intent(this, activity));
        finish();
    }
}
