/*
 * Declares the view fields of a screen layout, all supplied by a concrete subclass through the
 * protected constructor: a next button, two frames, images, a header, two RecyclerViews, a title
 * and a nested ResultBinding for an included layout. It keeps no binding state and offers no
 * inflate helper; NoVariablesBinding receives the first three arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding class for screen layout views
 */
public abstract class ScreenLayoutBinding extends NoVariablesBinding {

    @NonNull
    public final AppCompatButton nextButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * A binding object for an included layout, not a view, so that layout's views are reached
     * through it.
     */
    @NonNull
    public final ResultBinding includedLayout;

    /**
     * primaryList and secondaryList are the same type and are told apart only by constructor
     * position.
     */
    @NonNull
    public final RecyclerView primaryList;

    @NonNull
    public final RecyclerView secondaryList;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Each parameter is stored in the field of the same name, so argument order alone decides
     * which view lands where.
     */
    protected ScreenLayoutBinding(
            Object parentComponent,
            View rootView,
            int parentLayoutId,
            AppCompatButton nextButton,
            ConstraintLayout rootLayout,
            FrameLayout leftFrame,
            FrameLayout rightFrame,
            ImageView imageView,
            AppCompatImageView iconImage,
            ResultBinding includedLayout,
            RecyclerView primaryList,
            RecyclerView secondaryList,
            RelativeLayout headerLayout,
            AppCompatTextView titleText
    ) {
        super(parentComponent, rootView, parentLayoutId);
        this.nextButton = nextButton;
        this.rootLayout = rootLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.imageView = imageView;
        this.iconImage = iconImage;
        this.includedLayout = includedLayout;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
    }
}
