/*
 * Holds typed references to eight views of a layout with a header, an icon, a close image, plain
 * texts and two gradient text views. The protected constructor receives them from a subclass and
 * stores each once in a final field. There is no inflate helper, so instances come only through a
 * subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemGradientTextBinding extends NoVariablesBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeImage;

    @NonNull
    public final android.widget.RelativeLayout headerLayout;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final com.veeyaar.supergradienttextview.GradientTextView gradientTitleText;

    @NonNull
    public final com.veeyaar.supergradienttextview.GradientTextView gradientSubtitleText;

    @NonNull
    public final android.widget.TextView footerText;

    /**
     * Each argument maps to the field of the same name. titleText and footerText share a type, as
     * do the two gradient views, so their order in the subclass call decides which view each field
     * gets.
     */
    protected ItemGradientTextBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView iconImage
        , androidx.appcompat.widget.AppCompatImageView closeImage
        , android.widget.RelativeLayout headerLayout
, android.widget.TextView titleText
        , com.veeyaar.supergradienttextview.GradientTextView gradientTitleText
        , com.veeyaar.supergradienttextview.GradientTextView gradientSubtitleText
        , android.widget.TextView footerText
    ) {
        // The base constructor runs before any field below is assigned.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.closeImage = closeImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.gradientTitleText = gradientTitleText;
        this.gradientSubtitleText = gradientSubtitleText;
        this.footerText = footerText;
    }}
