/*
 * Extends WebView so that a callback set through setWebLoadFinish runs at the end of each onDraw,
 * after the WebView itself has drawn.
 */
package com.belnofen.top.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private WebLoadFinish webLoadFinish;
    public void setWebLoadFinish(WebLoadFinish webLoadFinish) {
        this.webLoadFinish = webLoadFinish;
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every redraw, not only the first, and is skipped while no listener is set.
        if(this.webLoadFinish!=null) {
            this.webLoadFinish.webAfter();
        }
    }

    public interface WebLoadFinish{
        void webAfter();
    }

}
