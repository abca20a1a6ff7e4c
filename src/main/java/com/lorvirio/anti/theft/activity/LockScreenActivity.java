/*
 * Runs the alarm side of both lock screens. A subclass binds its layout and then calls
 * startLockScreen, which reads "flow", "Gracetime" and "isSensorActivate" and may start the grace
 * timer. After that the subclass calls unlock on a match, or startAlarmOnWrongCode on a miss. The
 * alarm state is shared through ismusicRunning, mediaPlayer and the two timers, and unlock and
 * onDestroy release it. flashingLayout is called on every flash tick, so it must return the bound
 * root view.
 */
package com.lorvirio.anti.theft.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorvirio.anti.theft.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * What the pattern and PIN lock screens share: the looping alarm, the flashing background, the
 * timers, the interstitial and the ways out. Each screen shows its own layout and checks its own
 * code in onCreate.
 */
public abstract class LockScreenActivity extends AppCompatActivity {

    SharedPreferences spAntiThreting;
    /**
     * Seconds before the armed alarm sounds; -1 when no "Gracetime" is stored.
     */
    int graceTime;
    InterstitialAd mInterstitialAd;
    /**
     * Replaced in startLockScreen by the stored "flow", such as "Setting" or the "Sensor" that
     * SensorService writes, and read again by back and unlock to choose where to go.
     */
    String flow = "";
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    CountDownTimer waitTimer;
    CountDownTimer colorChangeTimer;
    /**
     * Records which color the last flash tick painted; the next tick paints the other one.
     */
    boolean isColorRed;
    /**
     * Set right after playSound is called. It stops startAlarmOnWrongCode from starting playback a
     * second time, and it tells unlock to stop and release the player.
     */
    boolean ismusicRunning;

    /**
     * The root layout whose background flashes while the alarm sounds.
     */
    abstract View flashingLayout();

    /**
     * Sets up what both lock screens share once their layout is bound: the window over the
     * keyguard, the interstitial, the stored settings and, outside the "Setting" flow with the
     * sensor armed, the grace timer that starts the alarm.
     */
    protected void startLockScreen() {
        aboveLockScreen();
        // The status bar color can only be set from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        mInterstitialAd = new InterstitialAd(this);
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
        // One player per screen, released in onDestroy.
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
                        // The ringtone is stored without an extension, so a stored "Alarm2" plays
                        // the asset Alarm2.mp3.
                        playSound(spAntiThreting.getString("Ringtone", null) + ".mp3");
                        ismusicRunning = true;
                        startBackGroundColorChange();
                        // The timer has already finished; clearing the field keeps later cancels
                        // from reaching it.
                        cancelTimer();
                    }
                }.start();
            }
        }
    }

    /**
     * The right pattern or PIN. A match stops any alarm and disarms the sensor with a synchronous
     * commit. It then leaves for ChoiceActivity in the "Setting" flow, or HomeActivity otherwise.
     */
    protected void unlock() {
        // The player is stopped and released here only if an alarm was started; otherwise it is
        // left for onDestroy.
        if (ismusicRunning) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                ismusicRunning = false;
            }
        }
        SharedPreferences.Editor editor = spAntiThreting.edit();
        editor.putBoolean("isSensorActivate", false);
        // commit rather than apply, so the disarmed flag is written before HomeActivity reads it
        // in onCreate and unchecks every box.
        editor.commit();
        if (flow.equals("Setting")) {
            sendIntentToChoiceActivity();
        } else {
            sendIntentToHomeActivity();
        }
    }

    /**
     * Called by a subclass after each wrong code. Once the alarm is sounding, further wrong codes
     * change nothing.
     */
    protected void startAlarmOnWrongCode() {
        // A wrong pattern or PIN starts the alarm at once only when the sensor is not armed and
        // no alarm is sounding yet. When it is armed, the grace timer triggers the alarm
        // instead.
        if (!ismusicRunning && !spAntiThreting.getBoolean("isSensorActivate", false)) {
            playSound(spAntiThreting.getString("Ringtone", null) + ".mp3");
            ismusicRunning = true;
            startBackGroundColorChange();
        }
    }

    private void sendIntentToChoiceActivity() {
        Intent intent = new Intent(this, ChoiceActivity.class);
        startActivity(intent);
        // finish ends this screen, and its onDestroy then cancels the timers and frees the player.
        finish();

    }

    /**
     * The asset name is the stored ringtone plus ".mp3". Any failure, such as a missing asset, is
     * only logged.
     */
    private void playSound(String fileName) {
        try {
            AssetFileDescriptor afd = getAssets().openFd(fileName);
            // The descriptor covers the whole app package, so the start offset and length pick out
            // the one asset.
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // The ring stream is raised to its maximum before playback starts.
            audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING),AudioManager.FLAG_PLAY_SOUND);
            afd.close();
            if (mediaPlayer != null) {
                // prepare is synchronous and must come before start; a bad source makes it throw
                // into the catch below.
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Looping keeps the alarm going until unlock or onDestroy releases the player.
                mediaPlayer.setLooping(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {
        // Back does nothing except in the "Setting" flow, where it returns to SettingActivity.
        if (flow.equals("Setting")) {
            sendIntentToSetting();
        }

    }

    private void sendIntentToSetting() {
        Intent intent = new Intent(this, SettingActivity.class);
        startActivity(intent);
        finish();
    }

    private void startBackGroundColorChange() {
        // Alternates red and blue every 300 ms for up to 600000 ms (ten minutes), about 2000 color
        // changes.
        colorChangeTimer = new CountDownTimer(600000, 300) {
            public void onTick(long millisUntilFinished) {
                // While isColorRed is still false, the first tick paints red.
                if (!isColorRed) {
                    flashingLayout().setBackgroundColor(Color.RED);
                    isColorRed = true;
                } else {
                    flashingLayout().setBackgroundColor(Color.BLUE);
                    isColorRed = false;
                }
            }

            // When the ten minutes are up, the layout keeps its last color.
            public void onFinish() {

            }
        }.start();
    }

    private void sendIntentToHomeActivity() {
        // Both timers are cancelled before leaving so neither fires after the activity finishes.
        cancelTimer();
        if (colorChangeTimer != null) {
            colorChangeTimer.cancel();
            colorChangeTimer = null;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // An interstitial is shown only if one has already loaded; otherwise none appears.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // However the screen was left, its timers stop and its player is freed.
        cancelTimer();
        if (colorChangeTimer != null) {
            colorChangeTimer.cancel();
        }
        mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Swallow the volume keys so the alarm cannot be turned down
        if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
                || (keyCode == KeyEvent.KEYCODE_VOLUME_UP))  {
            return true;
        }

        // All other keys, back included, get the default handling, so back still reaches
        // onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cancels only the grace timer; callers cancel the flash timer themselves.
     */
    private void cancelTimer() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    /**
     * Runs once in startLockScreen and again from onAdClosed, so every ad that is shown is
     * followed by a new load.
     */
    private void requestNewInterstitial() {
        // The emulator is registered as a test device so it receives test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Called first in startLockScreen, so these flags are set while the activity is still being
     * created.
     */
    public void aboveLockScreen() {
        Window window = this.getWindow();

        // Together these flags let the window appear over the keyguard, dismiss it, wake the
        // screen and keep it on while shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
