/*
 * Launch screen. On the first run it writes default settings into the "AntiThreting" preferences.
 * It then starts loading an interstitial ad and opens HomeActivity after three seconds. A
 * "firstTime" flag, kept in the default shared preferences separately from the settings file,
 * records that the defaults were written. The countdown timer drives the hand-off, and leaving the
 * screen before it fires ends the process instead.
 */
package com.lorvirio.anti.theft.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Window;

import com.lorvirio.anti.theft.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplaceScreenActivity extends BaseActivity {
    /**
     * Splash duration in milliseconds; with the 1000 ms tick interval, onTick runs a few times but
     * does nothing.
     */
    private static int SPLASH_TIME_OUT = 3000;
    CountDownTimer waitTimer;
    InterstitialAd mInterstitialAd;
    SharedPreferences spAntiThreting;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splace_screen);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        spAntiThreting = getSharedPreferences("AntiThreting",MODE_PRIVATE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The flag defaults to false, so a fresh install or cleared app data takes the defaults
        // branch.
        boolean firstTime = prefs.getBoolean("firstTime", false);
        if (!firstTime) {
            SharedPreferences.Editor editor = spAntiThreting.edit();
            editor.putString("Pattern", "");
            editor.putString("Pin", "");
            editor.putBoolean("isPatter", false);
            editor.putBoolean("isLockSet", false);
            editor.putBoolean("isChargerActivate", false);
            editor.putBoolean("isChargerthreting", false);
            editor.putBoolean("isMotionActivate", false);
            editor.putBoolean("isMotionThreting", false);
            editor.putBoolean("isSensorActivate", false);
            editor.putString("flow", "");
            editor.putBoolean("isProximityActivate", false);
            editor.putBoolean("isProximityThreting", false);
            editor.putInt("Gracetime", 0);
            // 1.0 matches "High" in the settings screen and "Alarm4" is one of its tone names, so
            // both labels show a value when settings first opens.
            editor.putFloat("SensorSpeed", 1.0f);
            editor.putString("Ringtone", "Alarm4");
            editor.putInt("oldTime", 0);
            editor.putInt("count", 0);
            // Defaults are committed before the flag, so if the process dies between the two
            // commits, the defaults are simply written again on the next launch.
            editor.commit();
            SharedPreferences.Editor spef = prefs.edit();
            spef.putBoolean("firstTime", true);
            spef.commit();
        }
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.intestial_ad_unit_id));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();

        // onFinish fires once, after SPLASH_TIME_OUT.
        waitTimer = new CountDownTimer(SPLASH_TIME_OUT, 1000) {
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
             sendIntentToHomeActivity();
             }
        }.start();
    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    private void sendIntentToHomeActivity() {
        Intent sendToHomeActivityIntent = new Intent(SplaceScreenActivity.this, HomeActivity.class);
        startActivity(sendToHomeActivityIntent);
        // The interstitial shows only if it loaded within the splash time; otherwise home opens
        // without it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        // Cancelling nulls waitTimer before finish, so the onStop that follows sees no pending
        // timer and does not end the process.
        cancelTimer();
        finish();
    }
    private void cancelTimer() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // A non-null timer means the screen stopped before the countdown finished, for example
        // because the user left. The timer is cancelled and System.exit(0) ends the whole process
        // rather than opening home later.
        if (waitTimer != null) {
            cancelTimer();
            System.exit(0);
        }
    }
}
