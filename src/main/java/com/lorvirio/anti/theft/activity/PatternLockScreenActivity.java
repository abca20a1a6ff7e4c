/*
 * Shows a pattern pad over the locked screen and compares each drawn pattern with the one saved
 * under "Pattern" in the preferences held by LockScreenActivity. A match unlocks, and anything
 * else starts the wrong-code alarm. The saved value is read once in onCreate after
 * startLockScreen, so changes to the store are not seen while this screen is open.
 */
package com.lorvirio.anti.theft.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvirio.anti.theft.R;
import com.amnix.materiallockview.MaterialLockView;

import java.util.List;

public class PatternLockScreenActivity extends LockScreenActivity {

    @Bind(R.id.mlvconfirmPattern)
    MaterialLockView mlvconfirmPattern;
    String StorePattern;
    @Bind(R.id.content_pattern_lock_screen)
    RelativeLayout contentPatternLockScreen;
    String Lockpattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_lock_screen);
        ButterKnife.bind(this);
        startLockScreen();
        // This is null when no pattern was saved; equals then returns false, so every attempt goes
        // to the alarm.
        StorePattern = spAntiThreting.getString("Pattern", null);
        mlvconfirmPattern.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, final String Pattern) {
                super.onPatternDetected(pattern, Pattern);

                Lockpattern = Pattern;
                if (Lockpattern.equals(StorePattern)) {
                    unlock();
                } else {
                    startAlarmOnWrongCode();
                }


            }
        });

    }

    /**
     * Hands the root layout to the parent as the view it flashes.
     */
    @Override
    View flashingLayout() {
        return contentPatternLockScreen;
    }
}
