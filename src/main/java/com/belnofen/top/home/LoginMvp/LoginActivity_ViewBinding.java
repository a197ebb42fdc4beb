/*
 * Wires a LoginActivity's views to its handlers. The two-argument constructor looks up each view
 * in source and gives each of the four buttons a debounced click listener that calls onClicks. It
 * also adds watchers to the phone and code fields that forward afterTextChanged to the activity.
 * Each view and watcher is kept in a field so unbind can detach exactly what was attached. unbind
 * is meant to run once after construction, and a second call throws.
 */
package com.belnofen.top.home.LoginMvp;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

/**
 * Binds the four login clicks to onClicks and the phone and code fields' text changes to their
 * watchers.
 */
public final class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131230982;

  private View view2131230820;

  private View view2131230821;

  private View view2131231248;

  private View view2131230887;

  private TextWatcher view2131230887TextWatcher;

  private View view2131230886;

  private TextWatcher view2131230886TextWatcher;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so a layout missing it fails
    // when binding, not on the first click. The quoted text goes into that error.
    view = Utils.findRequiredView(source, R.id.login_cancle, "method 'onClicks'");
    view2131230982 = view;
    // All four listeners call the same onClicks, so the activity must tell them apart by the view
    // it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hqyzm, "method 'onClicks'");
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClicks'");
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_xy_registered, "method 'onClicks'");
    view2131231248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_tx_phone_number, "method 'afterTextChangedName$app_anzhiRelease'");
    view2131230887 = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the activity hears of
    // each edit once, after it is applied.
    view2131230887TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedName$app_anzhiRelease(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131230887TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_get_message, "method 'afterTextChangedYZM$app_anzhiRelease'");
    view2131230886 = view;
    view2131230886TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChangedYZM$app_anzhiRelease(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131230886TextWatcher);
  }

  @Override
  public void unbind() {
    // A null target marks the binding as already undone, so a repeated unbind throws instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is detached before its field is nulled, and each watcher is removed using the
    // same instance that was added, so the views stop calling into the activity.
    view2131230982.setOnClickListener(null);
    view2131230982 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231248.setOnClickListener(null);
    view2131231248 = null;
    ((TextView) view2131230887).removeTextChangedListener(view2131230887TextWatcher);
    view2131230887TextWatcher = null;
    view2131230887 = null;
    ((TextView) view2131230886).removeTextChangedListener(view2131230886TextWatcher);
    view2131230886TextWatcher = null;
    view2131230886 = null;
  }
}
