/*
 * Attaches a debounced click listener to the toolbar_left view of MyCollectionActivity and removes
 * it again in unbind, which can run only once.
 */
package com.belnofen.top.mine.MyCollectionMvp;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

/**
 * Binds only the toolbar_left click, routed to clici.
 */
public final class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  private View toolbarLeftView;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity activity) {
    // Looks the view up from the decor view, so toolbar_left must be in the activity's window once
    // its content is set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity activity, View source) {
    this.target = activity;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left, "method 'clici'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.clici(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws here, before toolbarLeftView, already null, would be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
