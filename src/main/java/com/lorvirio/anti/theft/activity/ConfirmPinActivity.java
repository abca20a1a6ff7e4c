/*
 * Second step of setting a PIN lock: the user re-enters four digits on an on-screen keypad, and
 * they are compared with the PIN passed in from the previous screen. count is the shared cursor:
 * fillPinInPinArea writes a key's text into the box at count and advances it, backstack clears the
 * box before it and steps back, and Retry resets it to zero. Confirm requires count to be 4 and
 * joins the four boxes. On a match it saves the lock settings to the AntiThreting preferences and
 * opens HomeActivity; on any failure it clears all boxes.
 */
package com.lorvirio.anti.theft.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.custom.CustomEditText;
import com.lorvirio.anti.theft.custom.CustomTextView;

public class ConfirmPinActivity extends BaseActivity {

    @Bind(R.id.tv1)
    CustomTextView tv1;

    @Bind(R.id.tv2)
    CustomTextView tv2;

    @Bind(R.id.tv3)
    CustomTextView tv3;

    @Bind(R.id.tv4)
    CustomTextView tv4;

    @Bind(R.id.tv5)
    CustomTextView tv5;

    @Bind(R.id.tv6)
    CustomTextView tv6;

    @Bind(R.id.tv7)
    CustomTextView tv7;

    @Bind(R.id.tv8)
    CustomTextView tv8;

    @Bind(R.id.tv9)
    CustomTextView tv9;

    @Bind(R.id.tv0)
    CustomTextView tv0;

    @Bind(R.id.ivbackstack)
    ImageView ivbackstack;


    @Bind(R.id.tvforgotpin)
    CustomTextView tvforgotpin;


    @Bind(R.id.tvRetry)
    CustomTextView tvRetry;

    @Bind(R.id.tvConfirm)
    CustomTextView tvConfirm;

    @Bind(R.id.edtPin1)
    CustomEditText edtPin1;
    @Bind(R.id.edtPin2)
    CustomEditText edtPin2;
    @Bind(R.id.edtPin3)
    CustomEditText edtPin3;
    @Bind(R.id.edtPin4)
    CustomEditText edtPin4;

    SharedPreferences spAntiThreting;
    String storePin;
    String ConfirmPin;
    /**
     * Number of boxes filled, 0 to 4. It also indexes the next empty box, so it must change
     * together with the box texts.
     */
    public int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_pin);

        ButterKnife.bind(ConfirmPinActivity.this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimary));  //set background color of status bar to toolbar color
            }
        }
        spAntiThreting = getSharedPreferences("AntiThreting", MODE_PRIVATE);
        // Without this extra, storePin stays null and equals returns false for every entry, so no
        // PIN can be confirmed.
        if (getIntent().hasExtra("Pin")) {
            storePin = getIntent().getStringExtra("Pin");

        }
        tvConfirm.setBackgroundColor(getResources().getColor(R.color.lightPrimery));
    }


    /**
     * Clears the last filled box. At count 3, for example, edtPin3 is emptied and count drops to
     * 2. At 0 no case matches, so nothing changes and count never goes negative. Only the step
     * down from 4 dims Confirm, since only then does the PIN stop being complete.
     */
    private void backstack() {
        switch (count) {
            case 1:
                edtPin1.setText("");
                count--;
                break;
            case 2:
                edtPin2.setText("");
                count--;
                break;
            case 3:
                edtPin3.setText("");
                count--;
                break;
            case 4:
                tvConfirm.setBackgroundColor(getResources().getColor(R.color.lightPrimery));
                edtPin4.setText("");
                count--;
                break;
        }
    }

    /**
     * Pressing 7 with count 2 puts "7" in edtPin3 and makes count 3; the fourth digit also
     * highlights Confirm. When count is already 4, the default branch resets count to 0 without
     * touching the boxes. That key is not entered, and the next key overwrites edtPin1.
     */
    private void fillPinInPinArea(TextView tv) {
        switch (count) {
            case 0:
                edtPin1.setText(tv.getText().toString());
                count++;
                break;
            case 1:
                edtPin2.setText(tv.getText().toString());
                count++;
                break;
            case 2:
                edtPin3.setText(tv.getText().toString());
                count++;
                break;
            case 3:
                edtPin4.setText(tv.getText().toString());
                tvConfirm.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                count++;
                break;
            default:
                count = 0;
                break;

        }
    }


    @OnClick({R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv0, R.id.ivbackstack, R.id.tvforgotpin, R.id.tvRetry, R.id.tvConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvRetry:
                count = 0;
                edtPin1.setText("");
                edtPin2.setText("");
                edtPin3.setText("");
                edtPin4.setText("");
                tvConfirm.setBackgroundColor(getResources().getColor(R.color.lightPrimery));
                break;
            case R.id.tvConfirm:
                // Reset on each press, so a failed attempt never leaves an earlier combined value
                // behind.
                ConfirmPin = "";

                // This tests count rather than the box texts. After a fifth key press count is 0,
                // so this branch reports too few digits even though all four boxes show a value.
                if (count == 4) {
                    ConfirmPin = edtPin1.getText().toString() + edtPin2.getText().toString() + edtPin3.getText().toString() + edtPin4.getText().toString();

                    if (ConfirmPin.equals(storePin) == true) {
                        SharedPreferences.Editor editor = spAntiThreting.edit();
                        editor.putBoolean("isPatter", false);
                        editor.putBoolean("isLockSet", true);
                        // isPatter false marks PIN as the lock type, the opposite of what the
                        // pattern screen writes under the same key.
                        editor.putString("Pin", ConfirmPin);
                        editor.commit();
                        sendIntentToHomeActivity();
                    } else {

                        Toast.makeText(getApplicationContext(), "Pin is not matched", Toast.LENGTH_LONG).show();
                        // A mismatch resets count and every box together, keeping the cursor and
                        // the display in step.
                        count = 0;
                        edtPin1.setText("");
                        edtPin2.setText("");
                        edtPin3.setText("");
                        edtPin4.setText("");
                    }
                } else {

                    Toast.makeText(getApplicationContext(), "Please fill 4 digit", Toast.LENGTH_LONG).show();

                    count = 0;
                    edtPin1.setText("");
                    edtPin2.setText("");
                    edtPin3.setText("");
                    edtPin4.setText("");
                }
                break;
            case R.id.ivbackstack:
                backstack();
                break;
            case R.id.tv1:
                fillPinInPinArea(tv1);
                break;
            case R.id.tv2:
                fillPinInPinArea(tv2);
                break;
            case R.id.tv3:
                fillPinInPinArea(tv3);
                break;
            case R.id.tv4:
                fillPinInPinArea(tv4);
                break;
            case R.id.tv5:
                fillPinInPinArea(tv5);
                break;
            case R.id.tv6:
                fillPinInPinArea(tv6);
                break;
            case R.id.tv7:
                fillPinInPinArea(tv7);
                break;
            case R.id.tv8:
                fillPinInPinArea(tv8);
                break;
            case R.id.tv9:
                fillPinInPinArea(tv9);
                break;
            case R.id.tv0:
                fillPinInPinArea(tv0);
                break;
        }
    }

    /**
     * finish removes this screen, so pressing back in HomeActivity does not return to PIN
     * confirmation.
     */
    private void sendIntentToHomeActivity() {
        Intent sendToHomeActivityIntent = new Intent(this, HomeActivity.class);
        startActivity(sendToHomeActivityIntent);
        finish();
    }
}
