/*
 * Holds final references to the views of a home screen layout: four constraint sections, a frame,
 * a main image and a rounded avatar, seven icon views, two linear rows, three text views, a
 * divider and one nested object. The constructor copies each argument into its field and hands the
 * first three to the base class, so readers reach any view directly through the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class HomeScreenBinding extends NoVariablesBinding {
   @NonNull
   public final ConstraintLayout rootLayout;
   @NonNull
   public final ConstraintLayout headerLayout;
   @NonNull
   public final ConstraintLayout bodyLayout;
   @NonNull
   public final FrameLayout frame;
   @NonNull
   public final ImageView image;
   /**
    * A Material ShapeableImageView, so its shape can be styled, unlike the plain ImageView fields.
    */
   @NonNull
   public final ShapeableImageView avatar;
   @NonNull
   public final ImageView iconFirst;
   @NonNull
   public final ImageView iconSecond;
   @NonNull
   public final ImageView shareIcon;
   @NonNull
   public final ImageView likeIcon;
   @NonNull
   public final ImageView commentIcon;
   @NonNull
   public final ImageView moreIcon;
   @NonNull
   public final ImageView closeIcon;
   /**
    * Unlike every other field, this is not an Android view type but a ShimmerLoadingBinding2; its
    * content is reached through that object.
    */
   @NonNull
   public final ShimmerLoadingBinding2 includedToolbar;
   @NonNull
   public final ConstraintLayout infoLayout;
   @NonNull
   public final LinearLayout tagsLayout;
   @NonNull
   public final LinearLayout actionsLayout;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView subtitleText;
   @NonNull
   public final TextView countText;
   @NonNull
   public final View divider;

   /**
    * Parameters arrive in the order the fields are declared. A subclass must keep that order,
    * since many parameters share a type and a swapped argument would still compile.
    */
   protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout headerLayout, ConstraintLayout bodyLayout, FrameLayout frame, ImageView image, ShapeableImageView avatar, ImageView iconFirst, ImageView iconSecond, ImageView shareIcon, ImageView likeIcon, ImageView commentIcon, ImageView moreIcon, ImageView closeIcon, ShimmerLoadingBinding2 includedToolbar, ConstraintLayout infoLayout, LinearLayout tagsLayout, LinearLayout actionsLayout, TextView titleText, TextView subtitleText, TextView countText, View divider) {
      super(_bindingComponent, _root, _localFieldCount);
      this.rootLayout = rootLayout;
      this.headerLayout = headerLayout;
      this.bodyLayout = bodyLayout;
      this.frame = frame;
      this.image = image;
      this.avatar = avatar;
      this.iconFirst = iconFirst;
      this.iconSecond = iconSecond;
      this.shareIcon = shareIcon;
      this.likeIcon = likeIcon;
      this.commentIcon = commentIcon;
      this.moreIcon = moreIcon;
      this.closeIcon = closeIcon;
      this.includedToolbar = includedToolbar;
      this.infoLayout = infoLayout;
      this.tagsLayout = tagsLayout;
      this.actionsLayout = actionsLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.countText = countText;
      this.divider = divider;
   }
}
