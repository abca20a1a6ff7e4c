/*
 * Connects the PIN confirmation layout to its activity. bind finds each view by resource ID and
 * assigns it to the matching field. For each clickable view it also installs a listener that
 * forwards to the activity's onClick. The four PIN boxes only get field assignments. The
 * back-space image, the ten digit keys, forgot-PIN, Retry and Confirm all share the one handler.
 * unbind reverses only the field assignments, setting all eighteen fields to null.
 */
package com.lorvirio.anti.theft.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvirio.anti.theft.R;

public class ConfirmPinActivity$$ViewBinder<T extends com.lorvirio.anti.theft.activity.ConfirmPinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an ID is absent from the searched
   * source. A renamed or removed view therefore surfaces at bind time rather than as a null field
   * used later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The four PIN boxes are display targets filled by the activity's key handling, so they get no
    // click listener.
    view = finder.findRequiredView(source, R.id.edtPin1, "field 'edtPin1'");
    target.edtPin1 = finder.castView(view, R.id.edtPin1, "field 'edtPin1'");
    view = finder.findRequiredView(source, R.id.edtPin2, "field 'edtPin2'");
    target.edtPin2 = finder.castView(view, R.id.edtPin2, "field 'edtPin2'");
    view = finder.findRequiredView(source, R.id.edtPin3, "field 'edtPin3'");
    target.edtPin3 = finder.castView(view, R.id.edtPin3, "field 'edtPin3'");
    view = finder.findRequiredView(source, R.id.edtPin4, "field 'edtPin4'");
    target.edtPin4 = finder.castView(view, R.id.edtPin4, "field 'edtPin4'");
    // Each clickable view gets its own DebouncingOnClickListener, which drops a click that arrives
    // while an earlier click is still being handled.
    view = finder.findRequiredView(source, R.id.ivbackstack, "field 'ivbackstack' and method 'onClick'");
    target.ivbackstack = finder.castView(view, R.id.ivbackstack, "field 'ivbackstack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // The ten digit keys are bound the same way. The activity copies each key's displayed text
    // into a PIN box, so these views' labels are what end up in the PIN.
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'onClick'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'onClick'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'onClick'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4' and method 'onClick'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv5, "field 'tv5' and method 'onClick'");
    target.tv5 = finder.castView(view, R.id.tv5, "field 'tv5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv6, "field 'tv6' and method 'onClick'");
    target.tv6 = finder.castView(view, R.id.tv6, "field 'tv6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv7, "field 'tv7' and method 'onClick'");
    target.tv7 = finder.castView(view, R.id.tv7, "field 'tv7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv8, "field 'tv8' and method 'onClick'");
    target.tv8 = finder.castView(view, R.id.tv8, "field 'tv8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv9, "field 'tv9' and method 'onClick'");
    target.tv9 = finder.castView(view, R.id.tv9, "field 'tv9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv0, "field 'tv0' and method 'onClick'");
    target.tv0 = finder.castView(view, R.id.tv0, "field 'tv0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvforgotpin, "field 'tvforgotpin' and method 'onClick'");
    target.tvforgotpin = finder.castView(view, R.id.tvforgotpin, "field 'tvforgotpin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Retry and Confirm reach the same onClick as the digit keys; the activity tells them apart
    // with view.getId().
    view = finder.findRequiredView(source, R.id.tvRetry, "field 'tvRetry' and method 'onClick'");
    target.tvRetry = finder.castView(view, R.id.tvRetry, "field 'tvRetry'");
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

  /**
   * Clears every field bind assigned, so the activity no longer holds references to the layout's
   * views. The click listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.edtPin1 = null;
    target.edtPin2 = null;
    target.edtPin3 = null;
    target.edtPin4 = null;
    target.ivbackstack = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;
    target.tv5 = null;
    target.tv6 = null;
    target.tv7 = null;
    target.tv8 = null;
    target.tv9 = null;
    target.tv0 = null;
    target.tvforgotpin = null;
    target.tvRetry = null;
    target.tvConfirm = null;
  }
}
