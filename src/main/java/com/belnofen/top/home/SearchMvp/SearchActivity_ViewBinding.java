/*
 * Gives the search cancel view a debounced click listener that calls the activity's ckick, and
 * takes it off in unbind. The one-argument constructor searches the window's decor view.
 */
package com.belnofen.top.home.SearchMvp;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

/**
 * Binds the cancel text to ckick.
 */
public final class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131231180;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // Throws when binding if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.search_tv_cancel, "method 'ckick'");
    view2131231180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231180.setOnClickListener(null);
    view2131231180 = null;
  }
}
