/*
 * Wires three SettingActivity views to onClicks through debounced listeners and holds each view so
 * unbind can detach it. unbind clears the target first, so it may be called only once per binding.
 */
package com.belnofen.top.mine.SettingMvp;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

/**
 * setting_software_update and toolbar_left_click both route to onClicks, so the handler must distinguish them by id.
 */
public final class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View pushManagementView;

  private View softwareUpdateView;

  private View toolbarLeftView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity activity) {
    // The decor view makes the whole window the lookup root for the three ids.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity activity, View source) {
    this.target = activity;

    View view;
    // Push management is the first of three views that share onClicks. The clicked view is passed
    // to the handler unchanged.
    view = Utils.findRequiredView(source, R.id.setting_push_management, "method 'onClicks'");
    pushManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_software_update, "method 'onClicks'");
    softwareUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicks(p0);
      }
    });
    // The id bound here is toolbar_left_click. If it is missing, construction throws before this
    // listener is set.
    view = Utils.findRequiredView(source, R.id.toolbar_left_click, "method 'onClicks'");
    toolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClicks(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are detached in the order they were attached. The order itself does not matter,
    // but every bound view must appear here.
    pushManagementView.setOnClickListener(null);
    pushManagementView = null;
    softwareUpdateView.setOnClickListener(null);
    softwareUpdateView = null;
    toolbarLeftView.setOnClickListener(null);
    toolbarLeftView = null;
  }
}
