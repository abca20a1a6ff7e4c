/*
 * Every registered watcher feeds one exit, sendIntentToLockScreen. It unregisters everything,
 * stores "flow", picks the pattern or PIN screen from "isPatter" and stops the service.
 * onStartCommand always clears earlier watchers first, so a restart with other modes never
 * registers anything twice. isChargerWatched records whether the receiver is registered, because
 * unregistering one that is not throws.
 */
package com.lorvirio.anti.theft.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.lorvirio.anti.theft.activity.PatternLockScreenActivity;
import com.lorvirio.anti.theft.activity.PinLockScreenActivity;

/**
 * Watches the armed modes ("isChargerActivate", "isMotionActivate", "isProximityActivate") and, on
 * the first trigger, opens the lock screen of the stored kind with "flow" set to "Sensor", then
 * stops watching. Each start reads the armed modes again.
 */
public class SensorService extends Service implements SensorEventListener {

    SharedPreferences spAntiThreting;
    SensorManager sensorManager;
    /**
     * Larger values need a harder shake before the lock screen opens.
     */
    float speed;
    boolean isChargerWatched;
    /**
     * Reset to false on each start when proximity is armed, so the first reading alone never
     * triggers.
     */
    boolean wasNear;

    /**
     * Registered only for power-disconnected, so any broadcast it receives means the charger was
     * unplugged.
     */
    BroadcastReceiver chargerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            sendIntentToLockScreen();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopWatching();
        spAntiThreting = getSharedPreferences("AntiThreting", MODE_PRIVATE);
        // The allowed difference from gravity, in m/s²: High 1.0, Medium 1.25, Low 1.5.
        speed = spAntiThreting.getFloat("SensorSpeed", 1.0f);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (spAntiThreting.getBoolean("isChargerActivate", false)) {
            registerReceiver(chargerReceiver, new IntentFilter(Intent.ACTION_POWER_DISCONNECTED));
            isChargerWatched = true;
        }
        if (spAntiThreting.getBoolean("isMotionActivate", false)) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (spAntiThreting.getBoolean("isProximityActivate", false)) {
            wasNear = false;
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        }
        // START_STICKY asks the system to restart the service if it is killed, and the restart
        // reads the stored modes again.
        return START_STICKY;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The magnitude ignores direction, so a phone lying still at any tilt reads about
            // GRAVITY_EARTH. With speed 1.5, a reading of g + 1.2 is 1.2 off and is ignored, while
            // g + 2 is 2.0 off and triggers.
            double magnitude = Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
            if (Math.abs(magnitude - SensorManager.GRAVITY_EARTH) > speed) {
                sendIntentToLockScreen();
            }
        } else if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // Near is any reading below the sensor's maximum range; taking the phone out of a
            // pocket goes from near to far.
            boolean isNear = event.values[0] < event.sensor.getMaximumRange();
            // With a maximum range of 5, readings of 5, 0, 5 count as far, near, far, and only the
            // third one triggers.
            if (wasNear && !isNear) {
                sendIntentToLockScreen();
            }
            wasNear = isNear;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private void sendIntentToLockScreen() {
        // Unregistering first stops further events from calling this again, so the lock screen
        // opens once.
        stopWatching();
        SharedPreferences.Editor editor = spAntiThreting.edit();
        editor.putString("flow", "Sensor");
        // commit, so the lock screen reads "Sensor" when startLockScreen loads "flow".
        editor.commit();
        Class<?> lockScreen = spAntiThreting.getBoolean("isPatter", false) ? PatternLockScreenActivity.class : PinLockScreenActivity.class;
        Intent intent = new Intent(this, lockScreen);
        // A service has no task of its own, so an activity started from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        stopSelf();
    }

    private void stopWatching() {
        // sensorManager is still null if onDestroy runs before any onStartCommand.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (isChargerWatched) {
            unregisterReceiver(chargerReceiver);
            isChargerWatched = false;
        }
    }

    @Override
    public void onDestroy() {
        stopWatching();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
