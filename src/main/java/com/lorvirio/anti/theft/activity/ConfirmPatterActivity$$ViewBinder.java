/*
 * Wires the pattern confirmation screen's views into the activity. bind looks up the lock view and
 * the two buttons by resource ID, stores them in the activity's fields, and sends both button
 * clicks to the activity's single onClick handler. unbind clears those fields again.
 */
package com.lorvirio.anti.theft.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvirio.anti.theft.R;

public class ConfirmPatterActivity$$ViewBinder<T extends com.lorvirio.anti.theft.activity.ConfirmPatterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mlvconfirmPattern, "field 'mlvconfirmPattern'");
    target.mlvconfirmPattern = finder.castView(view, R.id.mlvconfirmPattern, "field 'mlvconfirmPattern'");
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
    // Each button gets its own debounced listener, which drops a click that arrives while an
    // earlier one is still being handled; onClick then tells the buttons apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConfirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = finder.castView(view, R.id.tvConfirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mlvconfirmPattern = null;
    target.tvRetry = null;
    target.tvConfirm = null;
  }
}
