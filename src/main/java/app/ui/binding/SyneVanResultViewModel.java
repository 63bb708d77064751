package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract binding base for a layout with a root constraint layout, two frame containers, a cover
 * image, two nested bindings, two recycler views, a relative layout and two texts. The constructor
 * stores each reference once, and subclasses supply the views they found.
 */
public abstract class SyneVanResultViewModel extends NoVariablesBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout topContainer;

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final ImageView coverImage;

    /**
     * A nested binding rather than a view; its own views are reached through it.
     */
    @NonNull
    public final CountdownBinding toolbar;

    /**
     * Also a nested binding, held alongside the views.
     */
    @NonNull
    public final ResultBinding progressState;

    /**
     * One of two recycler views; the other is gridView.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView gridView;

    @NonNull
    public final RelativeLayout emptyContainer;

    @NonNull
    public final AppCompatTextView actionText;

    @NonNull
    public final TextView statusText;

    /**
     * Arguments are stored in the order they are given; passing two views in swapped order would
     * compile but bind the wrong views to the fields.
     */
    protected SyneVanResultViewModel(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
            FrameLayout topContainer, FrameLayout bottomContainer, ImageView coverImage, CountdownBinding toolbar, ResultBinding progressState,
            RecyclerView listView, RecyclerView gridView, RelativeLayout emptyContainer, AppCompatTextView actionText, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.coverImage = coverImage;
        this.toolbar = toolbar;
        this.progressState = progressState;
        this.listView = listView;
        this.gridView = gridView;
        this.emptyContainer = emptyContainer;
        this.actionText = actionText;
        this.statusText = statusText;
    }
}
