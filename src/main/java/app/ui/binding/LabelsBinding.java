package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Base holding four text labels. Subclasses pass them in title, subtitle, value, caption order.
 */
public abstract class LabelsBinding extends NoVariablesBinding {

    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView subtitleLabel;
    @NonNull
    public final TextView valueLabel;
    @NonNull
    public final TextView captionLabel;
    protected LabelsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleLabel
        , TextView subtitleLabel
        , TextView valueLabel
        , TextView captionLabel
    ) {
        // The field count is forwarded unchanged for the subclass's observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.valueLabel = valueLabel;
        this.captionLabel = captionLabel;
    }

}
