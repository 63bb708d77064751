/*
 * Holds typed references to nine views of an option row: two ConstraintLayouts, a frame, three
 * texts and three plain divider views. A subclass passes the found views to the protected
 * constructor, which stores each once in a final field. The class has no inflate helper.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemOptionBinding extends NoVariablesBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    @NonNull
    public final android.widget.FrameLayout adFrame;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView footerText;

    @NonNull
    public final android.view.View dividerTop;

    @NonNull
    public final android.view.View dividerMiddle;

    @NonNull
    public final android.view.View dividerBottom;

    /**
     * The three dividers are typed as plain View and the three texts as TextView. Within each
     * group, a swapped argument in a subclass call compiles but binds the wrong view.
     */
    protected ItemOptionBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , android.widget.FrameLayout adFrame
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView footerText
        , android.view.View dividerTop
        , android.view.View dividerMiddle
        , android.view.View dividerBottom
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.adFrame = adFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.dividerTop = dividerTop;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }}
