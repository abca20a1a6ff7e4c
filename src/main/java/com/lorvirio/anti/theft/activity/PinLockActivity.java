/*
 * First step of PIN setup. The user types four digits and Apply passes them on to
 * ConfirmPinActivity, while Cancel or Back returns to HomeActivity. Nothing is stored here.
 */
package com.lorvirio.anti.theft.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.custom.CustomEditText;

/**
 * Screen where the user types a new four-digit PIN. It is handed to ConfirmPinActivity under the
 * "Pin" extra.
 */
public class PinLockActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the digits read on Apply; only their count is checked here, not what they are.
     */
    CustomEditText edtPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pin_lock);
        edtPin = findViewById(R.id.edtPin);
        findViewById(R.id.tvCancle).setOnClickListener(this);
        findViewById(R.id.tvApply).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel drops whatever was typed.
            case R.id.tvCancle:
                sendIntentTo(HomeActivity.class);
                break;
            case R.id.tvApply:
                // Fewer than four digits are not passed on. The field is cleared and the user stays
                // on this screen.
                if (edtPin.getText().length() == 4) {
                    Intent intent = new Intent(this, ConfirmPinActivity.class);
                    intent.putExtra("Pin", edtPin.getText().toString());
                    // finish removes this screen, so the typed PIN is carried on only in the
                    // extra.
                    startActivity(intent);
                    finish();
                } else {
                    edtPin.setText("");
                }
                break;
        }
    }

    /**
     * Back always goes to HomeActivity and closes this screen.
     */
    @Override
    public void onBackPressed() {
        sendIntentTo(HomeActivity.class);
    }
}
