/*
 * Holds direct references to the views of an ad list row whose root is a CardView, so callers can
 * set the title, description, date and price without searching the tree again. inflate builds the
 * row from the adListItem layout and hands its root to bind. bind looks up each child by id and
 * returns a binding with every field set, or throws an exception that names the first view it
 * could not find. The private constructor assigns every field once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class AdListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView priceView;

  private AdListItemBinding(@NonNull CardView rootCard, @NonNull LinearLayout container,
      @NonNull TextView titleView, @NonNull TextView descriptionView, @NonNull TextView dateView,
      @NonNull TextView priceView) {
    this.rootCard = rootCard;
    this.container = container;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.dateView = dateView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static AdListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and added by hand only when asked, so when
    // attachToParent is true the parent must be non-null or addView fails.
    View root = inflater.inflate(LayoutIds.adListItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdListItemBinding bind(@NonNull View rootView) {
    // The lookups run in a fixed order: container, title, description, date, price. They stop at
    // the first miss, so at most one missing id is reported, and id is set before each lookup so
    // the error path can name it.
    int id;
    // Leaving this block means a required view is missing; id holds its resource id.
    missingId: {
      id = ResourceIds.itemContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.itemTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.itemDescription;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = ResourceIds.itemDate;
      TextView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = ResourceIds.itemPrice;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // The root itself must be a CardView or this cast throws ClassCastException;
      // findChildViewById searches only below the root, never the root.
      return new AdListItemBinding((CardView) rootView, container, titleView, descriptionView,
          dateView, priceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
