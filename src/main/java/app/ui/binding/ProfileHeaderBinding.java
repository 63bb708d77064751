/*
 * Stores the views of a profile header as final fields that a subclass supplies once through the
 * protected constructor: its layout, a drawee avatar, a name text and a divider.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ProfileHeaderBinding extends NoVariablesBinding {
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final SimpleDraweeView avatarImage;

    @NonNull
    public final TextView nameText;

    /**
     * This field is typed only as View, so only the base View API is available on it without a
     * cast.
     */
    @NonNull
    public final View divider;

    protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout headerLayout, SimpleDraweeView avatarImage, TextView nameText,
            View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.divider = divider;
    }
}
