/*
 * Gives typed access to the ten children of a search panel layout whose root is a LinearLayout.
 * inflate builds the view tree and passes it to bind, which resolves each child by id or throws
 * naming the first one missing. The binding holds only these references, and since they are final,
 * they never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

public final class SearchPanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayoutCompat searchFilters;

  @NonNull
  public final EditText searchQueryInput;

  @NonNull
  public final LinearLayout searchResultsContainer;

  @NonNull
  public final RecyclerView searchResultsList;

  @NonNull
  public final TextView searchResultsMessage;

  @NonNull
  public final TextView searchResultsTitle;

  /**
   * Parameter order differs from field declaration order, and bind passes its arguments in this
   * constructor's order, so a new view must be added to both in step.
   */
  private SearchPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton backButton,
      @NonNull ImageButton clearButton, @NonNull TextView hintText,
      @NonNull EditText searchQueryInput, @NonNull LinearLayoutCompat searchFilters,
      @NonNull LinearLayout searchResultsContainer, @NonNull RecyclerView searchResultsList,
      @NonNull TextView titleView, @NonNull TextView searchResultsMessage,
      @NonNull TextView searchResultsTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.hintText = hintText;
    this.searchQueryInput = searchQueryInput;
    this.searchFilters = searchFilters;
    this.searchResultsContainer = searchResultsContainer;
    this.searchResultsList = searchResultsList;
    this.titleView = titleView;
    this.searchResultsMessage = searchResultsMessage;
    this.searchResultsTitle = searchResultsTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchPanelBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the view that could not be found, which
    // is what the error message reports.
    int id;
    missingId: {
      id = ResourceIds.backButton;
      // findChildViewById walks the children of rootView, so a match on rootView's own id is not
      // found here.
      AppCompatImageButton backButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIds.clearButton;
      ImageButton clearButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = ResourceIds.hintText;
      TextView hintText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ResourceIds.searchQueryInput;
      EditText searchQueryInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchQueryInput == null) {
        break missingId;
      }

      id = ResourceIds.searchFilters;
      LinearLayoutCompat searchFilters = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchFilters == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsContainer;
      LinearLayout searchResultsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchResultsContainer == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsList;
      RecyclerView searchResultsList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }

      // titleView is checked after the results list, so when both it and an earlier view are
      // missing, only the earlier one is reported.
      id = ResourceIds.titleView;
      TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsMessage;
      TextView searchResultsMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchResultsMessage == null) {
        break missingId;
      }

      id = ResourceIds.searchResultsTitle;
      TextView searchResultsTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (searchResultsTitle == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if rootView is another type, even after
      // every child lookup has succeeded.
      return new SearchPanelBinding((LinearLayout) rootView, backButton, clearButton, hintText,
          searchQueryInput, searchFilters, searchResultsContainer, searchResultsList, titleView,
          searchResultsMessage, searchResultsTitle);
    }
    // For example, if the layout lacks searchFilters but has the four views checked before it, the
    // break leaves id at searchFilters' id and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root and still lets parent supply
    // layout parameters, leaving attachment to the next step.
    View root = inflater.inflate(LayoutIds.searchPanel, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
