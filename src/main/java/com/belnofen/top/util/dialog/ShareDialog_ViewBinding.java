package com.belnofen.top.util.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

/**
 * Connects ShareDialog's views to the dialog: assigns the label field and gives each of the three
 * clickable views a debounced listener forwarding to clcc. It keeps the view references so unbind
 * can detach every listener. unbind may run once; a second call throws.
 */
public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;
    private View title2View;
    private View title3View;
    private View closeView;

    @UiThread
    public ShareDialog_ViewBinding(ShareDialog target) {
        // With no source given, the window's decor view is the search root, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareDialog_ViewBinding(final ShareDialog shareDialog, View source) {
        this.target = shareDialog;

        View view;
        // findRequiredView throws when the id is absent, quoting the field and method in its
        // message.
        view = Utils.findRequiredView(source, R.id.feed_back_dialog_title2, "field 'feed_back_dialog_title2' and method 'clcc'");
        shareDialog.feed_back_dialog_title2 = Utils.castView(view, R.id.feed_back_dialog_title2, "field 'feed_back_dialog_title2'", TextView.class);
        title2View = view;
        // DebouncingOnClickListener ignores a click arriving before the previous one's reset, so a
        // quick double tap calls clcc once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                shareDialog.clcc(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.feed_back_dialog_title3, "method 'clcc'");
        title3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                shareDialog.clcc(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_close, "method 'clcc'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                shareDialog.clcc(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ShareDialog target = this.target;
        // A null target marks bindings already cleared by an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feed_back_dialog_title2 = null;

        // Removing listeners drops the anonymous classes' references to the dialog.
        title2View.setOnClickListener(null);
        title2View = null;
        title3View.setOnClickListener(null);
        title3View = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
