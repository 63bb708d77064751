/*
 * Holds typed references to seven required child views of an already inflated card layout whose
 * root is a CardView. bind looks the views up by resource id in a fixed order and stops at the
 * first one it cannot find. It then turns that id into its resource name and throws with it. When
 * every lookup succeeds, it builds the binding around the cast root, and getRoot later returns
 * that same root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veeyaar.supergradienttextview.GradientTextView;

import app.resources2.ResourceIds;

public final class CardGradientBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ConstraintLayout ll;

    @NonNull
    public final GradientTextView tvGradient;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvTitle3;

    private CardGradientBinding(
        @NonNull CardView rootView,
        @NonNull CardView card,
        @NonNull ImageView image,
        @NonNull ConstraintLayout ll,
        @NonNull GradientTextView tvGradient,
        @NonNull TextView tvTitle,
        @NonNull TextView tvTitle2,
        @NonNull TextView tvTitle3
    ) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.ll = ll;
        this.tvGradient = tvGradient;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardGradientBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the id that failed,
        // so the code after the block can name the missing view.
        missingId: {
            id = ResourceIds.card;
            // Searches the children of rootView by id; if a view with that id exists but has
            // another type, the cast throws ClassCastException instead of reaching the
            // missing-view path.
            CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }
            id = ResourceIds.image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = ResourceIds.ll;
            ConstraintLayout ll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }
            id = ResourceIds.tvGradient;
            GradientTextView tvGradient = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGradient == null) {
                break missingId;
            }
            id = ResourceIds.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = ResourceIds.tvTitle2;
            TextView tvTitle2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }
            id = ResourceIds.tvTitle3;
            TextView tvTitle3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed; a root that is not a CardView fails
            // here with ClassCastException.
            return new CardGradientBinding((CardView) rootView, card, image, ll, tvGradient, tvTitle, tvTitle2, tvTitle3);
        }
        // Reached only through a break; getResourceName turns the int id into its readable
        // package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
