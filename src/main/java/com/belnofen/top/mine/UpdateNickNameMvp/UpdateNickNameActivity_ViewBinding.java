/*
 * Binds the back and commit views of UpdateNickNameActivity to its clcick method and forwards each
 * edit of the update_et field to afterTextChangedYZM$app_anzhiRelease. Clicks pass through
 * debouncing listeners. The field gets a TextWatcher that is stored in its own field, so unbind
 * can later remove that exact instance. After unbind, any further call throws.
 */
package com.belnofen.top.mine.UpdateNickNameMvp;

import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnofen.top.R;

public final class UpdateNickNameActivity_ViewBinding implements Unbinder {
  private UpdateNickNameActivity target;

  private View view2131231375;

  private View view2131231321;

  private View view2131231376;

  private TextWatcher view2131231376TextWatcher;

  @UiThread
  public UpdateNickNameActivity_ViewBinding(UpdateNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateNickNameActivity_ViewBinding(final UpdateNickNameActivity target, View source) {
    this.target = target;

    View view;
    // The back button and the commit button share one handler, which must branch on the view's id.
    view = Utils.findRequiredView(source, R.id.back, "method 'clcick'");
    view2131231375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clcick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_commit, "method 'clcick'");
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clcick(v);
      }
    });
    // update_et must be a TextView or a subclass such as EditText, or the casts used to add and
    // remove the watcher throw ClassCastException.
    view = Utils.findRequiredView(source, R.id.update_et, "method 'afterTextChangedYZM$app_anzhiRelease'");
    view2131231376 = view;
    // Only afterTextChanged forwards anything. It passes the whole Editable after each change, so
    // the handler sees the full current text, for example "ab" after b is typed into "a".
    view2131231376TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChangedYZM$app_anzhiRelease(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131231376TextWatcher);
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231375.setOnClickListener(null);
    view2131231375 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    ((TextView) view2131231376).removeTextChangedListener(view2131231376TextWatcher);
    view2131231376TextWatcher = null;
    view2131231376 = null;
  }
}
