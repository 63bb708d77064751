/*
 * Keeps final references to the fifteen views of a content layout: six AppCompatImageView icons,
 * one ImageView photo, two frames, two text views, and four plain views used as background,
 * overlay and separators. ContentBindingImpl supplies all of them through the protected
 * constructor, and nothing here changes them afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public abstract class ContentBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final View background;

    @NonNull
    public final FrameLayout frameOne;

    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    /**
     * The one plain ImageView field; the six icons are AppCompatImageView.
     */
    @NonNull
    public final ImageView photo;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final AppCompatImageView iconSix;

    @NonNull
    public final View overlay;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final View separatorOne;

    @NonNull
    public final View separatorTwo;

    /**
     * The fifteen views arrive in this order and are stored one to one. A subclass that swaps two
     * arguments of the same type, such as two icons or the two text views, still compiles but
     * binds the wrong view.
     */
    protected ContentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconOne, AppCompatImageView iconTwo, View background, FrameLayout frameOne, FrameLayout frameTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, ImageView photo, AppCompatImageView iconFive, AppCompatImageView iconSix, View overlay, TextView nameText, TextView infoText, View separatorOne, View separatorTwo) {
        super(bindingComponent, root, localFieldCount);
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.background = background;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.photo = photo;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.overlay = overlay;
        this.nameText = nameText;
        this.infoText = infoText;
        this.separatorOne = separatorOne;
        this.separatorTwo = separatorTwo;
    }
}
