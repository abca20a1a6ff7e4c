/*
 * Wires the pattern setup screen's views to its fields by looking up each required id in the
 * source and casting it to the field's type. Taps on both buttons go through debouncing listeners
 * to the activity's single onClick, which tells them apart by view id. unbind clears the same
 * three fields so the activity stops holding the views.
 */
package com.lorvirio.anti.theft.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvirio.anti.theft.R;
import com.lorvirio.anti.theft.custom.CustomTextView;
import com.amnix.materiallockview.MaterialLockView;

public class PatternLockActivity$$ViewBinder<T extends PatternLockActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout mismatch fails
    // here at bind time instead of surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.mlvconfirmPattern, "field 'mlvconfirmPattern'");
    target.mlvconfirmPattern = finder.castView(view, R.id.mlvconfirmPattern, "field 'mlvconfirmPattern'");
    view = finder.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'onClick'");
    target.tvCancle = finder.castView(view, R.id.tvCancle, "field 'tvCancle'");
    // The debouncing listener lets quick repeated taps on cancel or apply reach onClick once
    // rather than starting several activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvApply, "field 'tvApply' and method 'onClick'");
    target.tvApply = finder.castView(view, R.id.tvApply, "field 'tvApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mlvconfirmPattern = null;
    target.tvCancle = null;
    target.tvApply = null;
  }
}
