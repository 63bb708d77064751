/*
 * Stores references to the views of a video screen: a VideoView, back, share and play icons, a
 * controls row, a RecyclerView, an action button, eight text views and two plain View fields named
 * overlayView and footerView. The class is abstract; a subclass supplies every view through the
 * protected constructor, which only assigns them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VideoBinding extends NoVariablesBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final View overlayView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView currentTimeText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final VideoView videoView;

    @NonNull
    public final View footerView;

    /**
     * The eight TextViews are assigned by position to titleText, subtitleText, durationText,
     * currentTimeText, descriptionText, statusText, countText and hintText. The two plain Views go
     * to overlayView then footerView, so a subclass must pass them in exactly this order.
     */
    protected VideoBinding(Object obj, View view, int localFieldCount, Button button, ImageView imageView,
                           ImageView imageView2,
                           ImageView imageView3,
                           LinearLayout linearLayout,
                           RecyclerView recyclerView,
                           View view2,
                           TextView textView,
                           TextView textView2,
                           TextView textView3,
                           TextView textView4,
                           TextView textView5,
                           TextView textView6,
                           TextView textView7,
                           TextView textView8,
                           VideoView videoView,
                           View view3) {
        super(obj, view, localFieldCount);
        actionButton = button;
        backIcon = imageView;
        shareIcon = imageView2;
        playIcon = imageView3;
        controlsLayout = linearLayout;
        listView = recyclerView;
        overlayView = view2;
        titleText = textView;
        subtitleText = textView2;
        durationText = textView3;
        currentTimeText = textView4;
        descriptionText = textView5;
        statusText = textView6;
        countText = textView7;
        hintText = textView8;
        this.videoView = videoView;
        footerView = view3;
    }
}
