/*
 * Connects SettingActivity's layout views to its fields and its click handler. bind looks up each
 * view id in the source, casts it to the field's type and stores it on the target; the four row
 * layouts also get a listener that forwards to target.onClick. unbind clears the same ten fields,
 * so bind must run first, once the layout has been set.
 */
package com.lorvirio.anti.theft.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.custom.CustomTextView;
import com.google.android.gms.ads.AdView;

public class SettingActivity$$ViewBinder<T extends com.lorvirio.anti.theft.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error, so a layout missing any of these ids fails at bind time rather than
    // later with a null field.
    view = finder.findRequiredView(source, R.id.tvSelectedGraceTime, "field 'tvSelectedGraceTime'");
    target.tvSelectedGraceTime = finder.castView(view, R.id.tvSelectedGraceTime, "field 'tvSelectedGraceTime'");
    view = finder.findRequiredView(source, R.id.llGraceTime, "field 'llGraceTime' and method 'onClick'");
    target.llGraceTime = finder.castView(view, R.id.llGraceTime, "field 'llGraceTime'");
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, then passes the clicked view to onClick, which dispatches on its id; the alarm
    // tone, security and sensor rows repeat this pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.SelectedTone, "field 'SelectedTone'");
    target.SelectedTone = finder.castView(view, R.id.SelectedTone, "field 'SelectedTone'");
    view = finder.findRequiredView(source, R.id.llAlarmTone, "field 'llAlarmTone' and method 'onClick'");
    target.llAlarmTone = finder.castView(view, R.id.llAlarmTone, "field 'llAlarmTone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectedSecurityType, "field 'tvSelectedSecurityType'");
    target.tvSelectedSecurityType = finder.castView(view, R.id.tvSelectedSecurityType, "field 'tvSelectedSecurityType'");
    view = finder.findRequiredView(source, R.id.llSecurity, "field 'llSecurity' and method 'onClick'");
    target.llSecurity = finder.castView(view, R.id.llSecurity, "field 'llSecurity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSelectedSensorType, "field 'tvSelectedSensorType'");
    target.tvSelectedSensorType = finder.castView(view, R.id.tvSelectedSensorType, "field 'tvSelectedSensorType'");
    view = finder.findRequiredView(source, R.id.llSensor, "field 'llSensor' and method 'onClick'");
    target.llSensor = finder.castView(view, R.id.llSensor, "field 'llSensor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // adView and lladd get no listener here; SettingActivity adds the ad listener itself after
    // binding.
    view = finder.findRequiredView(source, R.id.ad_view, "field 'adView'");
    target.adView = finder.castView(view, R.id.ad_view, "field 'adView'");
    view = finder.findRequiredView(source, R.id.lladd, "field 'lladd'");
    target.lladd = finder.castView(view, R.id.lladd, "field 'lladd'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the views be collected once the target is done with them; the
    // click listeners set in bind stay on the views.
    target.tvSelectedGraceTime = null;
    target.llGraceTime = null;
    target.SelectedTone = null;
    target.llAlarmTone = null;
    target.tvSelectedSecurityType = null;
    target.llSecurity = null;
    target.tvSelectedSensorType = null;
    target.llSensor = null;
    target.adView = null;
    target.lladd = null;
  }
}
