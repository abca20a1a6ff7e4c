package com.lorvirio.anti.theft.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * What the pattern and PIN lock screens share: the looping alarm, the flashing background, the
 * timers, the interstitial and the ways out. Each screen shows its own layout and checks its own
 * code in onCreate.
 */
public abstract class LockScreenActivity extends AppCompatActivity {

    SharedPreferences spAntiThreting;
    int graceTime;
    InterstitialAd mInterstitialAd;
    String flow = "";
    MediaPlayer mediaPlayer;
    AudioManager audioManager;
    CountDownTimer waitTimer;
    CountDownTimer colorChangeTimer;
    boolean isColorRed;
    boolean ismusicRunning;

    /**
     * The root layout whose background flashes while the alarm sounds.
     */
    abstract View flashingLayout();

    protected void sendIntentToChoiceActivity() {
        Intent intent = new Intent(this, ChoiceActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * The asset name is the stored ringtone plus ".mp3". Any failure, such as a missing asset, is
     * only logged.
     */
    protected void playSound(String fileName) {
        try {
            AssetFileDescriptor afd = getAssets().openFd(fileName);
            mediaPlayer.setDataSource(afd.getFileDescriptor(),
                    afd.getStartOffset(), afd.getLength());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // The ring stream is raised to its maximum before playback starts.
            audioManager.setStreamVolume(AudioManager.STREAM_RING, audioManager.getStreamMaxVolume(AudioManager.STREAM_RING),AudioManager.FLAG_PLAY_SOUND);
            afd.close();
            if (mediaPlayer != null) {
                mediaPlayer.prepare();
                mediaPlayer.start();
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

    protected void startBackGroundColorChange() {
        // Alternates red and blue every 300 ms for up to 600000 ms (ten minutes), about 2000 color
        // changes.
        colorChangeTimer = new CountDownTimer(600000, 300) {
            public void onTick(long millisUntilFinished) {
                if (!isColorRed) {
                    flashingLayout().setBackgroundColor(Color.RED);
                    isColorRed = true;
                } else {
                    flashingLayout().setBackgroundColor(Color.BLUE);
                    isColorRed = false;
                }
            }

            public void onFinish() {

            }
        }.start();
    }

    protected void sendIntentToHomeActivity() {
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

        return super.onKeyDown(keyCode, event);
    }

    protected void cancelTimer() {
        if (waitTimer != null) {
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    protected void requestNewInterstitial() {
        // The emulator is registered as a test device so it receives test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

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
