/*
 * Holds the views of a video detail screen as final fields, which a subclass supplies through the
 * protected constructor. They include four constraint layouts, a video card and frame, ten image
 * views (one of them rounded), two included layout bindings, a divider, an action row, a list, a
 * scroll view, three texts and a video view. The static inflate methods are the entry point: they
 * ask the data binding library to inflate the video detail layout and return the resulting
 * binding, typed as this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import app.resources2.LayoutIds;

public abstract class VideoDetailBinding extends NoVariablesBinding {
    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final ConstraintLayout middleLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final CardView videoCard;

    @NonNull
    public final FrameLayout videoFrame;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView thumbOne;

    @NonNull
    public final ImageView thumbTwo;

    @NonNull
    public final ImageView thumbThree;

    /**
     * This is the only image field whose type comes from the rounded image library rather than the
     * framework.
     */
    @NonNull
    public final RoundedImageView avatarImage;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView saveIcon;

    @NonNull
    public final ImageView favoriteIcon;

    @NonNull
    public final ImageView moreIcon;

    /**
     * This field and panelInclude are bindings of included layouts, so their views are reached
     * through them.
     */
    @NonNull
    public final StatsBinding contentInclude;

    @NonNull
    public final ShimmerCardBinding4 panelInclude;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout actionRow;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final VideoView videoView;

    /**
     * There are twenty-six positional parameters after the three common ones, and many share a
     * type. A swap between two ImageView or TextView arguments therefore compiles and wires the
     * wrong view.
     */
    protected VideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout topLayout, ConstraintLayout middleLayout,
            ConstraintLayout bottomLayout, ConstraintLayout contentLayout, CardView videoCard,
            FrameLayout videoFrame, ImageView playIcon, ImageView thumbOne, ImageView thumbTwo,
            ImageView thumbThree, RoundedImageView avatarImage, ImageView closeIcon,
            ImageView shareIcon, ImageView saveIcon, ImageView favoriteIcon, ImageView moreIcon,
            StatsBinding contentInclude, ShimmerCardBinding4 panelInclude, View divider,
            LinearLayout actionRow, RecyclerView itemList, ScrollView scrollView,
            TextView nameText, TextView dateText, TextView countText, VideoView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.videoCard = videoCard;
        this.videoFrame = videoFrame;
        this.playIcon = playIcon;
        this.thumbOne = thumbOne;
        this.thumbTwo = thumbTwo;
        this.thumbThree = thumbThree;
        this.avatarImage = avatarImage;
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.saveIcon = saveIcon;
        this.favoriteIcon = favoriteIcon;
        this.moreIcon = moreIcon;
        this.contentInclude = contentInclude;
        this.panelInclude = panelInclude;
        this.divider = divider;
        this.actionRow = actionRow;
        this.itemList = itemList;
        this.scrollView = scrollView;
        this.nameText = nameText;
        this.dateText = dateText;
        this.countText = countText;
        this.videoView = videoView;
    }

    @NonNull
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the other overload with the default binding component from DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This deprecated overload accepts the binding component directly, typed as Object.
     */
    @Deprecated
    @NonNull
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates the video detail layout with no parent and without attaching it, so the caller
        // must add the returned binding's root view to a container itself. The library creates the
        // concrete subclass, and the result is typed as this abstract class.
        return ViewDataBinding.<VideoDetailBinding>inflateInternal(inflater, LayoutIds.videoDetail, null, false, component);
    }
}
