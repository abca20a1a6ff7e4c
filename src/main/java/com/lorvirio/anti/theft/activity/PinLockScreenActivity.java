/*
 * Binds the PIN layout and runs the shared setup in startLockScreen before reading the stored PIN.
 * A text watcher checks the entry once it reaches four characters, then calls unlock on a match or
 * startAlarmOnWrongCode on a miss.
 */
package com.lorvirio.anti.theft.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.custom.CustomEditText;

/**
 * Shown over the keyguard until the PIN stored under "Pin" is typed; four digits are checked as
 * soon as the fourth is typed. In the "Setting" flow it guards settings; otherwise it can sound a
 * looping alarm with a flashing background.
 */
public class PinLockScreenActivity extends LockScreenActivity {

    CustomEditText edtPin;
    String StorePin;
    RelativeLayout contentPinLockScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock_screen);
        edtPin = findViewById(R.id.edtPin);
        contentPinLockScreen = findViewById(R.id.content_pin_lock_screen);
        // Must come after setContentView and before the getString below, because it is what
        // assigns spAntiThreting, which is null until then.
        startLockScreen();
        StorePin = spAntiThreting.getString("Pin", null);
        edtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shorter entries simply wait for more input.
                if (s.length() < 4) {
                    return;
                }
                if (s.toString().equals(StorePin)) {
                    unlock();
                } else {
                    // Clearing changes the text again and re-enters this watcher with length 0,
                    // which returns at once.
                    s.clear();
                    startAlarmOnWrongCode();
                }
            }
        });
    }

    @Override
    View flashingLayout() {
        // This is the view that startBackGroundColorChange flashes.
        return contentPinLockScreen;
    }
}
