/*
 * Holds the views of a list screen: back and close icons, a frame container, a RecyclerView, a
 * layout, a shimmer placeholder and a title. There is no inflate helper. A concrete subclass
 * resolves the views and passes them to the protected constructor, which stores each one in its
 * final field once the parent binding is initialised.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ListScreenBinding3 extends NoVariablesBinding {

    @NonNull
    public final AppCompatImageView back;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ShimmerFrameLayout shimmer;

    @NonNull
    public final AppCompatTextView title;

    /**
     * back and close share a type, so the argument order alone decides which icon each field
     * refers to.
     */
    protected ListScreenBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView back,
        AppCompatImageView close, FrameLayout container, RecyclerView list, ConstraintLayout layout, ShimmerFrameLayout shimmer,
        AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.close = close;
        this.container = container;
        this.list = list;
        this.layout = layout;
        this.shimmer = shimmer;
        this.title = title;
    }
}
