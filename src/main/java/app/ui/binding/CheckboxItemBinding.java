/*
 * View binding for a LinearLayout row holding a checkbox and three text views; bind looks up each
 * child by ID under the given root and wraps the found views, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.resources2.ResourceIds;

public final class CheckboxItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull private final LinearLayout rootLayout;
    @NonNull public final AppCompatCheckBox checkbox;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView valueText;

    private CheckboxItemBinding(@NonNull LinearLayout rootLayout, @NonNull AppCompatCheckBox checkbox, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText) {
        this.rootLayout = rootLayout;
        this.checkbox = checkbox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Looks the children up in a fixed order and stops at the first one not found. id always holds
     * the ID of the last lookup, so the exception names that missing view: if the checkbox and
     * title exist but the subtitle does not, the message names checkboxSubtitleText. The root
     * itself is cast to LinearLayout, which fails with ClassCastException for any other root type.
     */
    @NonNull
    public static CheckboxItemBinding bind(@NonNull View root) {
        int id = ResourceIds.checkBox;
        AppCompatCheckBox checkbox = (AppCompatCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
        if (checkbox != null) {
            id = ResourceIds.checkboxTitleText;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (titleText != null) {
                id = ResourceIds.checkboxSubtitleText;
                TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    id = ResourceIds.checkboxValueText;
                    TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, id);
                    if (valueText != null) {
                        return new CheckboxItemBinding((LinearLayout) root, checkbox, titleText, subtitleText, valueText);
                    }
                }
            }
        }

        // Reached only when one of the lookups returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
