package com.lorvirio.anti.theft.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.custom.CustomEditText;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Shown over the keyguard until the PIN stored under "Pin" is typed; four digits are checked as
 * soon as the fourth is typed. In the "Setting" flow it guards settings; otherwise it can sound a looping alarm with a flashing background.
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
        aboveLockScreen();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        mInterstitialAd = new InterstitialAd(PinLockScreenActivity.this);
        // Ad unit id comes from the string resources
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.intestial_ad_unit_id));

        // Set an AdListener so a new ad is requested once the current one is closed
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The interstitial was closed, request the next one
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        spAntiThreting = getSharedPreferences("AntiThreting", MODE_PRIVATE);
        flow = spAntiThreting.getString("flow", null);
        graceTime = spAntiThreting.getInt("Gracetime", -1);
        StorePin = spAntiThreting.getString("Pin", null);
        mediaPlayer = new MediaPlayer();
        // The grace timer runs only outside the "Setting" flow and while the sensor is armed.
        if (!flow.equals("Setting")) {
            if (spAntiThreting.getBoolean("isSensorActivate", false)) {
                // Gracetime is stored in seconds, so a value of 10 gives a 10000 ms countdown
                // before the alarm starts.
                waitTimer = new CountDownTimer((graceTime * 1000), 1000) {
                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        playSound(spAntiThreting.getString("Ringtone", null) + ".mp3");
                        ismusicRunning = true;
                        startBackGroundColorChange();
                        cancelTimer();
                    }
                }.start();
            }
        }
        edtPin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 4) {
                    return;
                }
                // A match stops any alarm and disarms the sensor with a synchronous commit. It
                // then leaves for ChoiceActivity in the "Setting" flow, or HomeActivity otherwise.
                if (s.toString().equals(StorePin)) {
                    if (ismusicRunning) {
                        if (mediaPlayer != null) {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            ismusicRunning = false;
                        }
                    }
                    SharedPreferences.Editor editor = spAntiThreting.edit();
                    editor.putBoolean("isSensorActivate", false);
                    editor.commit();
                    if (flow.equals("Setting")) {
                        sendIntentToChoiceActivity();
                    } else {
                        sendIntentToHomeActivity();
                    }
                } else {

                    s.clear();
                    // A wrong PIN starts the alarm at once only when the sensor is not armed and
                    // no alarm is sounding yet. When it is armed, the grace timer triggers the alarm
                    // instead.
                    if (!ismusicRunning && !spAntiThreting.getBoolean("isSensorActivate", false)) {
                        playSound(spAntiThreting.getString("Ringtone", null) + ".mp3");
                        ismusicRunning = true;
                        startBackGroundColorChange();
                    }
                }


            }
        });

    }

    @Override
    View flashingLayout() {
        return contentPinLockScreen;
    }
}
