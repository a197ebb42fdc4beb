/*
 * Connects FeedbackActivity's views to its handlers: four clickable views forward their clicks to
 * onClicks, and the feedback edit text forwards each finished edit to
 * afterTextChangedName$app_anzhiRelease. The constructor looks up each view once and keeps it in a
 * field, so unbind can later detach the same listeners and drop the references. Construct it after
 * the activity's layout is set, and call unbind only once.
 */
package com.belnofen.top.mine.FeedbackMvp;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

public final class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View leftIconView;

  private View toolbarRightTextView;

  private View commitView;

  private View toolbarLeftTextView;

  private View nameView;

  private TextWatcher textWatcher;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity activity) {
    // Uses the window's decor view as the lookup root, so the ids are searched across the whole
    // window hierarchy.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity activity, View source) {
    this.target = activity;

    View view;
    // findRequiredView throws if the id is missing from the hierarchy, and the quoted text names
    // the bound method in that error.
    view = Utils.findRequiredView(source, R.id.feed_back_left_icon, "method 'onClicks'");
    leftIconView = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on the main
    // thread, so a fast double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_text, "method 'onClicks'");
    toolbarRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_commit, "method 'onClicks'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_left_text, "method 'onClicks'");
    toolbarLeftTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back_editText, "method 'afterTextChangedName$app_anzhiRelease'");
    nameView = view;
    // Kept in a field because removeTextChangedListener matches by instance. Only afterTextChanged
    // forwards the text; the other two callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        activity.afterTextChangedName$app_anzhiRelease(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // Checked before any field is touched, so a second unbind fails with this message instead of a
    // NullPointerException on the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    leftIconView.setOnClickListener(null);
    leftIconView = null;
    toolbarRightTextView.setOnClickListener(null);
    toolbarRightTextView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    toolbarLeftTextView.setOnClickListener(null);
    toolbarLeftTextView = null;
    ((TextView) nameView).removeTextChangedListener(textWatcher);
    nameView = null;
    textWatcher = null;
  }
}
