/*
 * Binds seven clickable views of TaskCenterActivity to its single onClicks method through
 * debouncing listeners: the toolbar's left click area and the invite, share-report, share-project,
 * market, task-reward and sign entries. The constructor looks up each view in turn, stores it and
 * attaches its listener. unbind later removes every listener and drops every reference. If a
 * lookup partway through fails, construction stops at that exception, and the views found before
 * it keep their listeners.
 */
package com.belnofen.top.mine.TaskCenterMvp;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

public final class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  private View view2131231294;

  private View view2131231285;

  private View view2131231288;

  private View view2131231291;

  private View view2131231290;

  private View view2131231289;

  private View view2131231283;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    // The layout under source must contain this id. Otherwise findRequiredView throws
    // IllegalStateException, and its message names the bound method onClicks.
    view = Utils.findRequiredView(source, R.id.toolbar_left_click, "method 'onClicks'");
    view2131231294 = view;
    // target is captured as a final local, so this listener keeps the activity reachable through
    // the view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_center_invite_friends, "method 'onClicks'");
    view2131231285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_center_share_report, "method 'onClicks'");
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_center_share_project, "method 'onClicks'");
    view2131231291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_center_market, "method 'onClicks'");
    view2131231290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_center_task_reward, "method 'onClicks'");
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_center_sign, "method 'onClicks'");
    view2131231283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicks(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first turns the method into a one-shot. Any later call throws instead of
    // calling setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each field is nulled only after its listener is cleared, because the field is the only
    // reference this class has to that view.
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231291.setOnClickListener(null);
    view2131231291 = null;
    view2131231290.setOnClickListener(null);
    view2131231290 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231283.setOnClickListener(null);
    view2131231283 = null;
  }
}
