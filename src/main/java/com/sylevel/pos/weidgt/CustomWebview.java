package com.sylevel.pos.weidgt;

import android.content.Context;
import android.webkit.WebView;

/**
 * WebView that shows the HTML content of a system notice. It is created in code and added to
 * the notice dialog.
 */
public class CustomWebview extends WebView {

    public CustomWebview(Context context) {
        super(context);
    }
}
