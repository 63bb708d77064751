/*
 * Holds final references to an icon and three text views (title, subtitle, value), which a
 * subclass supplies at construction. The first three constructor arguments go unchanged to the
 * superclass, and nothing here reads or changes the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends NoVariablesBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              TextView titleText, AppCompatImageView iconImage,
                              TextView subtitleText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }
}
