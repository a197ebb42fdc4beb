/*
 * Wires three InviteFriendActivity views, the back arrow and two share buttons, to the single
 * onClicks handler. That handler receives the clicked view, so it must tell the three apart by id.
 * unbind reverses the wiring and clears the references; a second call throws.
 */
package com.belnofen.top.mine.InviteFriend;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

public final class InviteFriendActivity_ViewBinding implements Unbinder {
  private InviteFriendActivity target;

  private View backArrowView;

  private View wechatView;

  private View friendCircleView;

  @UiThread
  public InviteFriendActivity_ViewBinding(InviteFriendActivity activity) {
    // Searches from the decor view, so the three ids may sit anywhere in the activity's window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendActivity_ViewBinding(final InviteFriendActivity activity, View source) {
    this.target = activity;

    View view;
    // Throws while binding if back_arrow_img is absent, rather than failing later on a click.
    view = Utils.findRequiredView(source, R.id.back_arrow_img, "method 'onClicks'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_btn, "method 'onClicks'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friend_circle_btn, "method 'onClicks'");
    friendCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its field is nulled, so the views no longer call into the
    // activity through this binding.
    backArrowView.setOnClickListener(null);
    backArrowView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    friendCircleView.setOnClickListener(null);
    friendCircleView = null;
  }
}
