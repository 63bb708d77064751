/*
 * Holds typed references to a header layout's root, icon and title, stored once by the protected
 * constructor that a subclass calls with the found views.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ItemHeaderBinding extends NoVariablesBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.ImageView iconImage;

    @NonNull
    public final android.widget.TextView titleText;

    /**
     * Each argument goes into the final field of the same name, in declaration order.
     */
    protected ItemHeaderBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView iconImage
, android.widget.TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }}
