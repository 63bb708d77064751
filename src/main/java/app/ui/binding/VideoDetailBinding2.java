/*
 * Declares the view fields of a video detail layout: a VideoView, a RecyclerView inside a list
 * layout, a ScrollView, a CardView with a rounded image, four corner images, five icons, three
 * text views and three constraint layouts. A concrete subclass supplies them through the protected
 * constructor. The static inflate methods build the layout from
 * LayoutIds.ACTIVITY_SAVE_SUCCESSFULLY_IN through ViewDataBinding.inflateInternal and cast the
 * result to this type. No binding state is kept beyond NoVariablesBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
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

/**
 * DataBinding implementation for VideoDetailLayout
 *
 * @see VideoView
 * @see RecyclerView
 * @see RoundedImageView
 * @see CardView
 */
public abstract class VideoDetailBinding2 extends NoVariablesBinding {
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final CardView cardView;

    /**
     * The four corner images, topLeftImage to bottomRightImage, are told apart only by constructor
     * position, so swapping arguments swaps corners without any error.
     */
    @NonNull
    public final ImageView topLeftImage;

    @NonNull
    public final ImageView topRightImage;

    @NonNull
    public final ImageView bottomLeftImage;

    @NonNull
    public final ImageView bottomRightImage;

    @NonNull
    public final RoundedImageView roundedImage;

    /**
     * The five icons are likewise assigned in argument order, iconOne first.
     */
    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconFive;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    /**
     * Holds the VideoView but no playback state; starting or stopping video is left to the code
     * that owns this binding.
     */
    @NonNull
    public final VideoView videoView;

    protected VideoDetailBinding2(Object parentComponent, View rootView, int parentLayoutId,
                                 ConstraintLayout containerLayout, ConstraintLayout infoLayout,
                                 ConstraintLayout footerLayout, CardView cardView,
                                 ImageView topLeftImage, ImageView topRightImage,
                                 ImageView bottomLeftImage, ImageView bottomRightImage,
                                 RoundedImageView roundedImage, ImageView iconOne,
                                 ImageView iconTwo, ImageView iconThree,
                                 ImageView iconFour, ImageView iconFive,
                                 LinearLayout listLayout, RecyclerView recyclerView,
                                 ScrollView scrollView, TextView titleText,
                                 TextView subtitleText, TextView durationText,
                                 VideoView videoView) {
        super(parentComponent, rootView, parentLayoutId);
        this.containerLayout = containerLayout;
        this.infoLayout = infoLayout;
        this.footerLayout = footerLayout;
        this.cardView = cardView;
        this.topLeftImage = topLeftImage;
        this.topRightImage = topRightImage;
        this.bottomLeftImage = bottomLeftImage;
        this.bottomRightImage = bottomRightImage;
        this.roundedImage = roundedImage;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.videoView = videoView;
    }

    @NonNull
    public static VideoDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component from DataBindingUtil, which may be null; the
        // two-argument form is the one marked deprecated.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static VideoDetailBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // inflateInternal gets a null parent and attach false, so the view tree comes back
        // detached. If the binding created for this layout is not a VideoDetailBinding2, the cast
        // throws ClassCastException.
        return (VideoDetailBinding2) ViewDataBinding.inflateInternal(
                inflater, LayoutIds.ACTIVITY_SAVE_SUCCESSFULLY_IN, null, false, component);
    }
}
