/*
 * Holds final references to eight views of a profile card: an icon, a constraint container, an
 * avatar image, a name, three info texts and a divider. All are set once through the protected
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ProfileCardBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView infoOne;

    @NonNull
    public final TextView infoTwo;

    @NonNull
    public final TextView infoThree;

    @NonNull
    public final View divider;

    /**
     * Views are stored one to one in parameter order. The four text views share a type, so a
     * subclass that swaps nameText with an info text still compiles but binds the wrong view.
     */
    protected ProfileCardBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconView, ConstraintLayout rootLayout, ImageView avatarImage, TextView nameText, TextView infoOne, TextView infoTwo, TextView infoThree, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.infoOne = infoOne;
        this.infoTwo = infoTwo;
        this.infoThree = infoThree;
        this.divider = divider;
    }
}
