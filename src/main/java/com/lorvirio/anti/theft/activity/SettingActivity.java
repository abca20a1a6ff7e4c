/*
 * Shows and edits the grace time, alarm tone, sensor sensitivity and security lock kept in the
 * "AntiThreting" shared preferences. onCreate binds the views, loads a banner and an interstitial
 * ad, reads the stored values into the labels and records the flow as "Setting". Row clicks go
 * through onClick, which either opens a list dialog that writes the chosen value straight back to
 * preferences or leaves for a lock or choice screen. The alarm-tone dialog previews sounds through
 * one shared MediaPlayer, whose state is tracked by the ismusicPlay and isMusicStop flags. Back
 * leaves for HomeActivity and shows the interstitial if one is ready.
 */
package com.lorvirio.anti.theft.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.custom.CustomTextView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Arrays;

public class SettingActivity extends AppCompatActivity {

    @Bind(R.id.tvSelectedGraceTime)
    CustomTextView tvSelectedGraceTime;
    @Bind(R.id.llGraceTime)
    LinearLayout llGraceTime;
    @Bind(R.id.SelectedTone)
    CustomTextView SelectedTone;
    @Bind(R.id.llAlarmTone)
    LinearLayout llAlarmTone;
    @Bind(R.id.tvSelectedSecurityType)
    CustomTextView tvSelectedSecurityType;
    @Bind(R.id.llSecurity)
    LinearLayout llSecurity;
    @Bind(R.id.tvSelectedSensorType)
    CustomTextView tvSelectedSensorType;
    @Bind(R.id.llSensor)
    LinearLayout llSensor;
    /**
     * Opened in onCreate and used by every dialog to persist the user's choice with a synchronous
     * commit.
     */
    SharedPreferences spAntiThreting;
    /**
     * isLockSet is read once in onCreate. ismusicPlay becomes true once a preview starts.
     * isMusicStop is set when OK, Cancel or a new selection stops the preview.
     */
    boolean isLockSet,ismusicPlay,isMusicStop,isdialogOpen;
    /**
     * Sensitivity factor: 1.0 for High, 1.25 for Medium, 1.5 for Low.
     */
    float speed;
    MediaPlayer mediaPlayer;
    String selectedRingtone;
    AlertDialog dialog1;
    /**
     * The click handlers match these texts by exact string, so renaming an entry here must be
     * mirrored there; alarmtone entries also name asset files, e.g. "Alarm2" plays "Alarm2.mp3".
     */
    String[] GraceTime = {"0 Seconds", "5 Seconds", "10 Seconds", "15 Seconds"};
    String[] alarmtone = {"Alarm1", "Alarm2", "Alarm3", "Alarm4"};
    String[] SensorType = {"High", "Medium", "Low"};
    @Bind(R.id.ad_view)
    AdView adView;
    @Bind(R.id.lladd)
    LinearLayout lladd;

    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // bind must run after setContentView and before any bound field below is touched.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The banner container becomes visible only once an ad has loaded, so no empty
                // space shows when loading fails.
                lladd.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getResources().getString(R.string.intestial_ad_unit_id));
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Loading the next interstitial as soon as one closes keeps one ready for the
                    // next trip home.
                    requestNewInterstitial();
                }
            });
            requestNewInterstitial();

        spAntiThreting = getSharedPreferences("AntiThreting",MODE_PRIVATE);
        // A missing key gives speed 0. It matches none of the three branches below, so the sensor
        // label keeps its layout text. The exact float comparisons work because 1, 1.25 and 1.5
        // are stored exactly in binary.
        speed=spAntiThreting.getFloat("SensorSpeed",0);
        selectedRingtone=spAntiThreting.getString("Ringtone",null);
        SelectedTone.setText(selectedRingtone);
        if(speed==1.25)
            tvSelectedSensorType.setText("Medium");
        else if(speed==1)
            tvSelectedSensorType.setText("High");
        else if(speed==1.5)
            tvSelectedSensorType.setText("Low");

        // Grace time is stored as whole seconds, so 10 displays as "10 Seconds", the same text as
        // the matching dialog entry.
        tvSelectedGraceTime.setText(spAntiThreting.getInt("Gracetime",0)+" Seconds");
        isLockSet = getSharedPreferences("AntiThreting", MODE_PRIVATE).getBoolean("isLockSet", false);
        SharedPreferences.Editor editor = spAntiThreting.edit();
        // commit writes synchronously, so the "flow" value "Setting" is saved before onCreate
        // returns.
        editor.putString("flow","Setting");
        editor.commit();

    }

    /**
     * Receives clicks from the four rows wired in the view binder and picks the action by view id.
     */
    @OnClick({R.id.llGraceTime, R.id.llAlarmTone, R.id.llSecurity, R.id.llSensor})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llGraceTime:
                showDialogOfListForGraceTime();
                break;
            case R.id.llAlarmTone:
                showDialogOfListForAlarmTone();
                break;
            case R.id.llSecurity:
                // With a lock configured, the "isPatter" flag picks the pattern or pin lock
                // screen; otherwise ChoiceActivity opens. Each path finishes this activity.
                if (isLockSet) {
                    boolean isPattern = getSharedPreferences("AntiThreting", MODE_PRIVATE).getBoolean("isPatter", false);
                    if (isPattern) {
                        sendIntentToPatternLockScreenActivity();
                    } else {
                        sendIntentToPinLockScreenActivity();
                    }
                } else {
                    sendIntentToChoiceActivity();
                }
                break;
            case R.id.llSensor:
                showDialogOfListForSensor();
                break;
        }
    }

    private void sendIntentToChoiceActivity() {
        Intent intent = new Intent(SettingActivity.this, ChoiceActivity.class);
        startActivity(intent);
        finish();
    }

    private void sendIntentToPinLockScreenActivity() {
        Intent intent = new Intent(SettingActivity.this, PinLockScreenActivity.class);
        startActivity(intent);
        finish();
    }

    private void sendIntentToPatternLockScreenActivity() {
        Intent intent = new Intent(SettingActivity.this, PatternLockScreenActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Picking High, Medium or Low updates the label and saves the matching factor; e.g. "Medium"
     * stores 1.25 under "SensorSpeed". Because setItems is used, the dialog closes on selection.
     */
    private void showDialogOfListForSensor() {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(SettingActivity.this);
        alertdialogbuilder.setTitle("Sensor Sensivity");
        alertdialogbuilder.setItems(SensorType, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedText = (Arrays.asList(SensorType)).get(which);
                tvSelectedSensorType.setText(selectedText);
                if (selectedText.equals("High")) {
                    speed = 1.0f;
                } else if (selectedText.equals("Medium")) {
                    speed = 1.25f;
                } else if (selectedText.equals("Low")) {
                    speed = 1.5f;
                }
                SharedPreferences.Editor editor = spAntiThreting.edit();
                editor.putFloat("SensorSpeed", speed);
                editor.commit();
            }
        });
        AlertDialog dialog = alertdialogbuilder.create();
        dialog.show();
    }

    /**
     * Single-choice list with nothing preselected (-1). Each tap previews that tone, looping on
     * the ring stream. OK saves and shows the last tapped tone, and Cancel only stops the preview.
     */
    private void showDialogOfListForAlarmTone() {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(SettingActivity.this);
        alertdialogbuilder.setTitle("Alarm Ringtone");
        alertdialogbuilder.setSingleChoiceItems(alarmtone, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // selectedRingtone changes on every tap, before OK, so after Cancel it still holds
                // the last previewed tone rather than the saved one.
                selectedRingtone = (Arrays.asList(alarmtone)).get(which);
                // A preview that is already playing is stopped and released before a fresh player
                // is created for the new tone.
                if (mediaPlayer != null && ismusicPlay) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    ismusicPlay=false;
                    isMusicStop=true;
                }
                mediaPlayer=new MediaPlayer();
                if(!ismusicPlay){
                    playSound(selectedRingtone + ".mp3");
                }
            }
        });
        alertdialogbuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If no tone was tapped, OK saves whatever selectedRingtone already holds: the
                // value read in onCreate or one left by an earlier dialog.
                SelectedTone.setText(selectedRingtone);
                SharedPreferences.Editor editor = spAntiThreting.edit();
                editor.putString("Ringtone", selectedRingtone);
                editor.commit();
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer=null;
                    isMusicStop=true;
                    ismusicPlay=false;
                }
            }
        });
        alertdialogbuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer=null;
                    isMusicStop=true;
                    ismusicPlay=false;
                }
            }
        });
        AlertDialog dialog = alertdialogbuilder.create();
        dialog.show();
        // This listener also runs after OK and Cancel, but those have already cleared ismusicPlay.
        // So it only releases a preview that is still playing when the dialog closes another way,
        // such as back.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if(ismusicPlay && !isMusicStop){
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer=null;
                        ismusicPlay=false;
                    }
                }
            }
        });
    }

    /**
     * Maps the chosen text to whole seconds, e.g. "15 Seconds" to 15, and stores it under
     * "Gracetime"; the label shows the text as picked.
     */
    private void showDialogOfListForGraceTime() {
        AlertDialog.Builder alertdialogbuilder = new AlertDialog.Builder(SettingActivity.this);
        alertdialogbuilder.setTitle("Time before alarm");
        alertdialogbuilder.setItems(GraceTime, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String selectedText = (Arrays.asList(GraceTime)).get(which);
                tvSelectedGraceTime.setText(selectedText);
                // Starts at 0, so a text that matches no branch saves 0.
                int gracetime=0;
                if (selectedText.equals("0 Seconds")) {
                    gracetime=0;
                } else if (selectedText.equals("5 Seconds")) {
                    gracetime=5;
                } else if (selectedText.equals("10 Seconds")) {
                    gracetime=10;
                } else if (selectedText.equals("15 Seconds")) {
                    gracetime=15;
                }
                SharedPreferences.Editor editor = spAntiThreting.edit();
                editor.putInt("Gracetime", gracetime);
                editor.commit();
            }
        });
        AlertDialog dialog = alertdialogbuilder.create();
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        sendIntentToHomeActivity();
    }
    private void sendIntentToHomeActivity(){
        Intent intent=new Intent(SettingActivity.this, HomeActivity.class);
        startActivity(intent);
        // HomeActivity is started before the interstitial is shown, so the ad appears over it; if
        // none has loaded, the user simply lands on home.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        finish();
    }

    /**
     * Opens the named asset, e.g. "Alarm1.mp3", on the player the caller has just created.
     * setDataSource is accepted only in the idle state, so the player must be fresh. Looping is
     * enabled after start, so the tone repeats until a dialog button or dismissal stops it. Any
     * failure is printed and leaves ismusicPlay unset.
     */
    private void playSound(String filename) {
        try {
            AssetFileDescriptor afd=getAssets().openFd(filename);
            mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // The descriptor may be closed once setDataSource has returned.
            afd.close();
            if (mediaPlayer !=null) {
                mediaPlayer.prepare();
                mediaPlayer.start();
                ismusicPlay=true;
                isMusicStop=false;
                mediaPlayer.setLooping(true);
            }
        } catch (Exception e) {e.printStackTrace();}
    }
    /**
     * The ad listener calls this again after each close, so a new interstitial starts loading
     * every time one is dismissed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
}
