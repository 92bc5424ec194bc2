// Stand-in for MathView (not served by any reachable registry): only what this app calls.
// It loads a page that holds the MathJax config and the text; MathJax itself is not bundled,
// so the page shows the LaTeX source as it is.
package io.github.kexanie.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MathView extends WebView {

    private String config = "";
    private String text = "";

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void config(String config) {
        this.config = config;
    }

    public void setText(String text) {
        this.text = text;
        loadDataWithBaseURL(null, "<html><head><script type=\"text/x-mathjax-config\">" + config
                + "</script></head><body>" + text + "</body></html>", "text/html", "utf-8", null);
    }

    public String getText() {
        return text;
    }
}
