/*
 * Connects three clickable views in a ShareActivity layout to the activity's onClicks method, then
 * detaches them in unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any root that holds the ids. Each lookup goes through
 * Utils.findRequiredView, so a missing id fails when the binding is built rather than on the first
 * click.
 */
package com.belnofen.top.mine.ShareMvp;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

public final class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View view2131231321;

  private View view2131231394;

  private View view2131230923;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_click, "method 'onClicks'");
    view2131231321 = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a fast double tap reaches onClicks once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_btn, "method 'onClicks'");
    view2131231394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_circle_btn, "method 'onClicks'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners matters because each anonymous listener captures target, and the
    // views would otherwise keep reaching the activity.
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131231394.setOnClickListener(null);
    view2131231394 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
