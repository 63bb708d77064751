/*
 * Abstract holder for a summary layout with an icon and four text views; subclasses resolve them
 * and pass them in, and they stay final, non-null public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class SummaryBinding extends NoVariablesBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView quaternaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    /**
     * Calls the superclass before storing the views; the texts arrive in primary, secondary,
     * tertiary, quaternary order, unlike the field declarations.
     */
    protected SummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView icon, TextView primaryText, TextView secondaryText, TextView tertiaryText, TextView quaternaryText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.icon = icon;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
    }
}
