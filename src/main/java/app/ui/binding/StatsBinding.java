package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class StatsBinding extends NoVariablesBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.TextView footerText;
    /**
     * Arguments must follow this exact order. titleText, subtitleText, priceText, hintText and
     * footerText are all TextView, so a swapped argument still compiles.
     */
    protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.widget.TextView titleText
        , android.widget.ImageView icon
        , android.widget.TextView subtitleText
        , android.widget.TextView priceText
        , android.widget.TextView hintText
        , android.widget.TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.hintText = hintText;
        this.footerText = footerText;
    }
}
