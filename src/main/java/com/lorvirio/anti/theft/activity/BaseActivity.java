package com.lorvirio.anti.theft.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's screens; they use AppCompatActivity's members as they are.
 */
public class BaseActivity extends AppCompatActivity {
}
