/*
 * Second step of setting a pattern lock: the user redraws a pattern and it is compared with the
 * one passed in from the previous screen. The lock view's listener stores the latest drawn string
 * in Lockpattern and highlights Confirm once that string is at least four characters long. onClick
 * checks the length and equality again, then writes the lock settings to the AntiThreting
 * preferences and moves to HomeActivity. Back returns to PatternLockActivity instead of just
 * closing the screen.
 */
package com.lorvirio.anti.theft.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.custom.CustomTextView;
import com.amnix.materiallockview.MaterialLockView;

import java.util.List;

public class ConfirmPatterActivity extends BaseActivity {

    @Bind(R.id.mlvconfirmPattern)
    MaterialLockView mlvconfirmPattern;

    @Bind(R.id.tvRetry)
    CustomTextView tvRetry;

    @Bind(R.id.tvConfirm)
    CustomTextView tvConfirm;

    SharedPreferences spAntiThreting;
    String StorePattern;
    /**
     * Starts empty, so pressing Confirm before any pattern is drawn fails the length check instead
     * of throwing on null.
     */
    String Lockpattern = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_patter);
        ButterKnife.bind(ConfirmPatterActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));  //set background color of status bar to toolbar color
            }
        }
        // Same preferences file the PIN confirmation screen writes to, so both screens share the
        // isLockSet and isPatter keys.
        spAntiThreting = getSharedPreferences("AntiThreting", MODE_PRIVATE);
        if (getIntent().hasExtra("pattern")) {

            // If the extra is absent, StorePattern stays null and equals(null) is false, so no
            // pattern can be confirmed.
            StorePattern = getIntent().getStringExtra("pattern");


        }
        // Confirm starts in the light colour and is switched to the primary colour only by the
        // pattern listener below.
        tvConfirm.setBackgroundColor(getResources().getColor(R.color.lightPrimery));

        mlvconfirmPattern.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePatternString) {
                super.onPatternDetected(pattern, SimplePatternString);

                Lockpattern = SimplePatternString;
                // Four is the same minimum that onClick enforces, so the highlighted colour and
                // the accepted length agree.
                if (Lockpattern.length() >= 4) {
                    tvConfirm.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });


    }


    @OnClick({R.id.tvRetry, R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRetry:
                mlvconfirmPattern.clearPattern();
                tvConfirm.setBackgroundColor(getResources().getColor(R.color.lightPrimery));
                break;
            case R.id.tvConfirm:
                if (Lockpattern.length() >= 4) {
                    if (Lockpattern.equals(StorePattern) == true) {
                        SharedPreferences.Editor editor = spAntiThreting.edit();
                        // true here records that the lock type is a pattern; the PIN screen writes
                        // false under the same key.
                        editor.putBoolean("isPatter", true);
                        editor.putBoolean("isLockSet", true);
                        editor.putString("Pattern", Lockpattern);
                        // commit writes synchronously, so the settings are stored before
                        // HomeActivity starts and this activity finishes.
                        editor.commit();
                        sendIntentToHomeActivity();
                    } else {
                        Toast.makeText(getApplicationContext(), "your Pattern is not matched", Toast.LENGTH_LONG).show();
                        mlvconfirmPattern.clearPattern();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please select Minimum 4 Dot", Toast.LENGTH_LONG).show();
                    mlvconfirmPattern.clearPattern();
                }

                break;
            default:
                break;
        }
    }

    private void sendIntentToHomeActivity() {
        Intent sendIntentToHomeActivity = new Intent(ConfirmPatterActivity.this, HomeActivity.class);
        startActivity(sendIntentToHomeActivity);
        finish();
    }

    /**
     * Replaces the default back behaviour, so leaving this screen reopens pattern entry rather
     * than whatever sits below it in the task.
     */
    @Override
    public void onBackPressed() {
        sendIntentToPatternActivity();
    }

    private void sendIntentToPatternActivity() {
        Intent intent = new Intent(ConfirmPatterActivity.this, PatternLockActivity.class);
        startActivity(intent);
        finish();
    }
}
