/*
 * Holds the eight views of the list layout (a RecyclerView, a root constraint layout, two icons,
 * three text views and a divider) so callers can use them without lookups. A subclass locates them
 * and passes them to the protected constructor. That constructor gives the component, root and
 * local field count to NoVariablesBinding, then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListLayoutBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final View divider;

    /**
     * No inflate factory is declared here, so instances come only from a subclass constructor.
     */
    protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ImageView leftIcon
        , ImageView rightIcon
        , RecyclerView itemList
        , TextView titleText
        , TextView subtitleText
        , TextView footerText
        , View divider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.rootLayout = rootLayout;
            this.leftIcon = leftIcon;
            this.rightIcon = rightIcon;
            this.itemList = itemList;
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.footerText = footerText;
            this.divider = divider;
    }

}
