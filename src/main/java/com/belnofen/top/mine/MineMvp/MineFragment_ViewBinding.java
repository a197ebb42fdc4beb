/*
 * Binds ten views of MineFragment's layout to the fragment's onClicks, with one debounced click
 * listener per view. Each view is held in its own field so unbind can detach exactly the listeners
 * that were set. A fragment has no window, so only the two-argument constructor exists and the
 * caller supplies the root view to search. Every click passes the tapped view, so onClicks must
 * branch on its id. unbind nulls the target first and throws if called again.
 */
package com.belnofen.top.mine.MineMvp;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

public final class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View collectionView;

  private View aboutUsView;

  private View couponView;

  private View avatarView;

  private View signView;

  private View setView;

  private View focusProjectView;

  private View inviteFriendsView;

  private View taskCenterView;

  private View feedbackView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.target = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_collection, "method 'onClicks'");
    collectionView = view;
    // All of these listeners share one debounce gate. A tap on one view right after a tap on
    // another, before the gate re-enables, is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about_us, "method 'onClicks'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_coupon, "method 'onClicks'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_img, "method 'onClicks'");
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_sign, "method 'onClicks'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_set, "method 'onClicks'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_focus_project, "method 'onClicks'");
    focusProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_invite_firends, "method 'onClicks'");
    inviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_task_center, "method 'onClicks'");
    taskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClicks(p0);
      }
    });
    // This is the last binding. A new id added here must also be cleared in unbind, or its
    // listener stays attached after unbinding.
    view = Utils.findRequiredView(source, R.id.mine_feedback, "method 'onClicks'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field nulled before any view is cleared, so a repeat
    // call is caught by the check above.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each listener before nulling its field. Afterwards the fragment's views hold no path
    // back to the fragment through this binding.
    collectionView.setOnClickListener(null);
    collectionView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    signView.setOnClickListener(null);
    signView = null;
    setView.setOnClickListener(null);
    setView = null;
    focusProjectView.setOnClickListener(null);
    focusProjectView = null;
    inviteFriendsView.setOnClickListener(null);
    inviteFriendsView = null;
    taskCenterView.setOnClickListener(null);
    taskCenterView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
  }
}
