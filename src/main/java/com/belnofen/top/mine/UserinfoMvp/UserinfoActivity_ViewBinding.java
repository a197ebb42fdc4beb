/*
 * Looks up three required views under a root view and gives each one a debouncing click listener
 * that forwards to UserinfoActivity.cl. The views are kept in fields so that unbind can detach
 * them. The convenience constructor uses the activity window's decor view as that root, so it only
 * works once the layout holding these ids has been set.
 */
package com.belnofen.top.mine.UserinfoMvp;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

/**
 * Binds back, nickname and sign-out views to the single handler target.cl, which must switch on
 * the clicked view's id.
 */
public final class UserinfoActivity_ViewBinding implements Unbinder {
  private UserinfoActivity target;

  private View view2131231321;

  private View view2131231383;

  private View view2131230807;

  @UiThread
  public UserinfoActivity_ViewBinding(UserinfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserinfoActivity_ViewBinding(final UserinfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent under source, so every one
    // of the three ids must be in the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'cl'");
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_number, "method 'cl'");
    view2131231383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.userinfo_signout, "method 'cl'");
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debouncing means a rapid second tap is dropped while the first is still pending, which
      // keeps a double tap on sign-out from running cl twice.
      @Override
      public void doClick(View v) {
        target.cl(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The null check on target makes a repeated unbind throw instead of dereferencing fields that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231383.setOnClickListener(null);
    view2131231383 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
