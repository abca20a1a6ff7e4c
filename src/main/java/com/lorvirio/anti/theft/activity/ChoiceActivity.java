/*
 * Routes the user from the lock-type choice to the matching setup screen, and each route closes
 * this screen through BaseActivity.sendIntentTo.
 */
package com.lorvirio.anti.theft.activity;

import android.os.Bundle;
import android.view.View;

import com.lorvirio.anti.theft.R;

/**
 * Lets the user choose the lock type: Pattern opens PatternLockActivity, PIN opens PinLockActivity.
 */
public class ChoiceActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice);
        findViewById(R.id.rbPattern).setOnClickListener(this);
        findViewById(R.id.rbPin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click that is not on rbPattern opens PinLockActivity, so rbPin is covered by the
        // else branch.
        sendIntentTo(view.getId() == R.id.rbPattern ? PatternLockActivity.class : PinLockActivity.class);
    }

    /**
     * Back always goes to HomeActivity and closes this screen.
     */
    @Override
    public void onBackPressed() {
        sendIntentTo(HomeActivity.class);
    }
}
