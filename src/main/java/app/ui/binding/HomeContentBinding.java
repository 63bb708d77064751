/*
 * Holds the picker screen's views as public final fields that a subclass fills once through the
 * constructor; callers read them directly afterwards, and since the fields are final nothing can
 * change them. localFieldCount goes straight to NoVariablesBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Field holder for the photo picker screen: the photo grid and the folder list, the folder name, the
 * countdown banner included as toolbar, and the shimmer shown while the banner loads.
 */
public abstract class HomeContentBinding extends NoVariablesBinding {

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final FrameLayout southSubmitButton;

    @NonNull
    public final ImageView coverImage;

    /**
     * Held as a binding, so its views are reached through toolbar's own fields rather than from
     * this class.
     */
    @NonNull
    public final StatsBinding toolbar;

    @Nullable
    public final ShimmerResultBinding shimmer;

    @NonNull
    public final RecyclerView gridView;

    @NonNull
    public final RecyclerView rcvListFolder;

    @NonNull
    public final RelativeLayout header;

    @NonNull
    public final AppCompatTextView tvFolderName;

    @NonNull
    public final TextView txtNext;

    /**
     * The parameters follow the field order and subclasses pass them by position, so reordering
     * them means changing every subclass's super call to match.
     */
    protected HomeContentBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout content, FrameLayout frame, FrameLayout southSubmitButton,
            ImageView coverImage, StatsBinding toolbar, ShimmerResultBinding shimmer,
            RecyclerView gridView, RecyclerView rcvListFolder, RelativeLayout header,
            AppCompatTextView tvFolderName, TextView txtNext) {
        // The superclass constructor must run first; the fields are assigned after it returns.
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.frame = frame;
        this.southSubmitButton = southSubmitButton;
        this.coverImage = coverImage;
        this.toolbar = toolbar;
        this.shimmer = shimmer;
        this.gridView = gridView;
        this.rcvListFolder = rcvListFolder;
        this.header = header;
        this.tvFolderName = tvFolderName;
        this.txtNext = txtNext;
    }
}
