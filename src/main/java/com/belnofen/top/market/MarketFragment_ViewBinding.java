/*
 * Both the watchlist tab and the search box call the one onClicked handler, which must tell them
 * apart by the view passed in. There is only the two-argument constructor, so the caller supplies
 * the root view to search. unbind is meant to run once.
 */
package com.belnofen.top.market;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

/**
 * Binds the watchlist entry and the search box to onClicked.
 */
public final class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  private View view2131230901;

  private View view2131230904;

  @UiThread
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    // Throws when binding if the view is absent, naming onClicked in the message.
    view = Utils.findRequiredView(source, R.id.fg_market_tab_optional_tv, "method 'onClicked'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fg_project_list_search_fl, "method 'onClicked'");
    view2131230904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A cleared target means already unbound, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131230904.setOnClickListener(null);
    view2131230904 = null;
  }
}
