/*
 * Binds the lock screen's pattern view and its root layout to the activity's fields by id. It
 * fails at bind time if either view is missing from the layout, and unbind sets both fields back
 * to null.
 */
package com.lorvirio.anti.theft.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lorvirio.anti.theft.R;
import com.amnix.materiallockview.MaterialLockView;

public class PatternLockScreenActivity$$ViewBinder<T extends PatternLockScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mlvconfirmPattern, "field 'mlvconfirmPattern'");
    target.mlvconfirmPattern = finder.castView(view, R.id.mlvconfirmPattern, "field 'mlvconfirmPattern'");
    // This root layout is what the activity later returns as the view to flash.
    view = finder.findRequiredView(source, R.id.content_pattern_lock_screen, "field 'contentPatternLockScreen'");
    target.contentPatternLockScreen = finder.castView(view, R.id.content_pattern_lock_screen, "field 'contentPatternLockScreen'");
  }

  @Override public void unbind(T target) {
    target.mlvconfirmPattern = null;
    target.contentPatternLockScreen = null;
  }
}
