/*
 * Holds direct references to the nine views of a card layout (two icons, two constraint
 * containers, a frame and four text views) so callers can reach them without lookups. A subclass
 * finds the views and hands them to the protected constructor. That constructor forwards the
 * binding component, root and local field count to NoVariablesBinding, then stores each view in a
 * final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardLayoutBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView badgeText;

    protected CardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , ConstraintLayout contentLayout
        , ConstraintLayout headerLayout
        , FrameLayout frameContainer
        , AppCompatImageView actionIcon
        , TextView titleText
        , TextView subtitleText
        , TextView timeText
        , TextView badgeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.icon = icon;
            this.contentLayout = contentLayout;
            this.headerLayout = headerLayout;
            this.frameContainer = frameContainer;
            this.actionIcon = actionIcon;
            this.titleText = titleText;
            this.subtitleText = subtitleText;
            this.timeText = timeText;
            this.badgeText = badgeText;
    }

}
