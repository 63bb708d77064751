/*
 * Holds seven views of one layout, among them a ShimmerFrameLayout and a CardView, as public final
 * fields that a subclass constructor fills. It has no behaviour beyond NoVariablesBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerCardBinding4 extends NoVariablesBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView caption;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;
    /**
     * Parameter order differs from field order, so subclasses must pass the views in exactly this
     * order; values are stored as given, with no null checks.
     */
    protected ShimmerCardBinding4(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title, Button actionButton, TextView subtitle, CardView card, ShimmerFrameLayout shimmer, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
        this.card = card;
        this.shimmer = shimmer;
        this.caption = caption;
    }
}
