/*
 * Holds typed references to a ConstraintLayout-rooted stats layout with a title, an icon and four
 * further text views. Inflation and binding are left to subclasses and NoVariablesBinding. The
 * constructor forwards the component, root and local field count to the parent, then stores each
 * view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class StatsBinding extends NoVariablesBinding {
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoot;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView minuteTens;
    @NonNull
    public final android.widget.TextView minuteOnes;
    @NonNull
    public final android.widget.TextView secondTens;
    @NonNull
    public final android.widget.TextView secondOnes;
    /**
     * The last four parameters go into fields with other names: subtitleText into minuteTens,
     * priceText into minuteOnes, hintText into secondTens and footerText into secondOnes, so
     * callers must pass views in this parameter order.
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
        this.clRoot = root;
        this.titleText = titleText;
        this.icon = icon;
        this.minuteTens = subtitleText;
        this.minuteOnes = priceText;
        this.secondTens = hintText;
        this.secondOnes = footerText;
    }
}
