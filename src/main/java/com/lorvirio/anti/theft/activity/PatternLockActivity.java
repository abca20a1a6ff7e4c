/*
 * Lets the user draw a new unlock pattern and keeps the latest drawn pattern string. On apply it
 * passes that string to the confirm screen as the "pattern" extra. Cancel and back both return to
 * the home screen. The apply button changes from the light colour to the primary colour once a
 * drawing reaches four characters, the same threshold onClick checks. Each navigation finishes
 * this activity, so it does not stay on the back stack.
 */
package com.lorvirio.anti.theft.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.custom.CustomTextView;
import com.amnix.materiallockview.MaterialLockView;

import java.util.List;

public class PatternLockActivity extends BaseActivity {

    SharedPreferences spAntiThreting;
    @Bind(R.id.mlvconfirmPattern)
    MaterialLockView mlvconfirmPattern;
    @Bind(R.id.tvCancle)
    CustomTextView tvCancle;
    @Bind(R.id.tvApply)
    CustomTextView tvApply;
    /**
     * Starts empty rather than null, so onClick can test its length before anything is drawn.
     */
    String Lockpattern = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        spAntiThreting = getSharedPreferences("AntiThreting", MODE_PRIVATE);
        tvApply.setBackgroundColor(getResources().getColor(R.color.lightPrimery));
        mlvconfirmPattern.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, final String Pattern) {
                super.onPatternDetected(pattern, Pattern);

                // Overwritten on every detection, so apply always uses the most recent drawing.
                Lockpattern = Pattern;
                if (Pattern.length() >= 4) {
                    tvApply.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }

            }
        });
    }

    @OnClick({R.id.tvCancle, R.id.tvApply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancle:
                sendIntentToHomeActivity();
                break;
            case R.id.tvApply:
                // A drawing shorter than four characters is cleared from the pad instead of being
                // passed on, so the user has to redraw.
                if (Lockpattern.length() >= 4) {
                    sendIntentToConfirmPattern();

                } else {
                    mlvconfirmPattern.clearPattern();
                }

                break;
        }
    }

    private void sendIntentToHomeActivity() {
        Intent sendToHomeActivityIntent = new Intent(this, HomeActivity.class);
        startActivity(sendToHomeActivityIntent);
        finish();
    }

    private void sendIntentToConfirmPattern() {
        Intent sendToConfirmPatternIntent = new Intent(this, ConfirmPatterActivity.class);
        sendToConfirmPatternIntent.putExtra("pattern", Lockpattern);
        startActivity(sendToConfirmPatternIntent);
        // Finishing after the start means back from the confirm screen does not return to this
        // half-finished setup.
        finish();
    }

    /**
     * Back does the same as cancel, going to the home screen instead of to whatever was below this
     * activity.
     */
    @Override
    public void onBackPressed() {
        sendIntentToHomeActivity();
    }
}
