/*
 * Holds the views of a web page screen (an icon, a progress bar, a label and a WebView) as final
 * fields set by a concrete subclass through the protected constructor. There is no inflate helper,
 * so instances come only from that subclass.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding2 extends NoVariablesBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView label;

    @NonNull
    public final WebView webView;

    protected WebPageBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon,
        ProgressBar progress, TextView label, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.progress = progress;
        this.label = label;
        this.webView = webView;
    }
}
