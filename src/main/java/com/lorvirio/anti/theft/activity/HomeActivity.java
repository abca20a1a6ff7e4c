/*
 * Keeps three check boxes, the stored armed modes and the running SensorService in step. onCreate
 * restores the boxes from preferences and writes them back at once. Only after that does it attach
 * the listeners, so restoring never runs the lock check. Each later change passes the lock check
 * in onCheckedChanged. Then storeArmedModes saves all four flags and starts or stops the service.
 */
package com.lorvirio.anti.theft.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.custom.MyCheckbox;
import com.lorvirio.anti.theft.service.SensorService;

/**
 * Arms and disarms the three protection modes. A box is checked exactly when its mode is armed;
 * after an unlock ("isSensorActivate" false) no mode stays armed.
 */
public class HomeActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    SharedPreferences spAntiThreting;
    MyCheckbox cbCharger;
    MyCheckbox cbMotion;
    MyCheckbox cbProximity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        spAntiThreting = getSharedPreferences("AntiThreting", MODE_PRIVATE);
        boolean isSensorActivate = spAntiThreting.getBoolean("isSensorActivate", false);
        cbCharger = findViewById(R.id.cbCharger);
        cbMotion = findViewById(R.id.cbMotion);
        cbProximity = findViewById(R.id.cbProximity);
        cbCharger.setChecked(isSensorActivate && spAntiThreting.getBoolean("isChargerActivate", false));
        cbMotion.setChecked(isSensorActivate && spAntiThreting.getBoolean("isMotionActivate", false));
        cbProximity.setChecked(isSensorActivate && spAntiThreting.getBoolean("isProximityActivate", false));
        // Writing back at once clears the per-mode flags after an unlock, because every box was
        // restored unchecked while isSensorActivate was false; it also stops the service when
        // nothing is armed.
        storeArmedModes();
        cbCharger.setOnCheckedChangeListener(this);
        cbMotion.setOnCheckedChangeListener(this);
        cbProximity.setOnCheckedChangeListener(this);
        findViewById(R.id.tvSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendIntentTo(SettingActivity.class);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Arming needs a lock to stop the alarm with, so the user chooses one first.
        if (isChecked && !spAntiThreting.getBoolean("isLockSet", false)) {
            // The listener is already attached, so this call re-enters onCheckedChanged with
            // isChecked false, and that call stores the unchecked boxes before this call leaves
            // for ChoiceActivity.
            buttonView.setChecked(false);
            sendIntentTo(ChoiceActivity.class);
            return;
        }
        storeArmedModes();
    }

    /**
     * Stores the boxes as the armed modes, and runs the detector service while any is armed.
     */
    private void storeArmedModes() {
        boolean isAnyArmed = cbCharger.isChecked() || cbMotion.isChecked() || cbProximity.isChecked();
        SharedPreferences.Editor editor = spAntiThreting.edit();
        editor.putBoolean("isChargerActivate", cbCharger.isChecked());
        editor.putBoolean("isMotionActivate", cbMotion.isChecked());
        editor.putBoolean("isProximityActivate", cbProximity.isChecked());
        editor.putBoolean("isSensorActivate", isAnyArmed);
        // commit writes synchronously, so the flags are stored before the service is started and
        // reads them.
        editor.commit();
        Intent intent = new Intent(this, SensorService.class);
        // Calling startService on a running service runs onStartCommand again, which reads the
        // armed modes afresh.
        if (isAnyArmed) {
            startService(intent);
        } else {
            stopService(intent);
        }
    }
}
