/*
 * Holds the views of a web content screen: an icon, a progress bar, a label and a WebView. The
 * constructor forwards the component, root and id to NoVariablesBinding and stores them.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends NoVariablesBinding {

	@NonNull
	public final AppCompatImageView icon;

	@NonNull
	public final ProgressBar progress;

	@NonNull
	public final TextView label;

	@NonNull
	public final WebView webView;

	/**
	 * The third argument is named revisionId but fills the base class's id parameter in the same
	 * position.
	 */
	protected WebContentBinding(Object component, View root, int revisionId,
								AppCompatImageView icon, ProgressBar progress,
								TextView label, WebView webView) {
		super(component, root, revisionId);
		this.icon = icon;
		this.progress = progress;
		this.label = label;
		this.webView = webView;
	}
}
