/*
 * Abstract data-binding holder for a card layout that keeps five child view references and passes
 * the binding component, root view and local field count to its superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding4 extends NoVariablesBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final ConstraintLayout ll;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final View v;

    /**
     * Parameters come in a different order from the fields (ll before card), so subclasses must
     * pass views in this order.
     */
    protected CardItemBinding4(Object bindingComponent, View view, int localFieldCount,
        ConstraintLayout ll, CardView card, ImageView image, TextView title, View v) {
        super(bindingComponent, view, localFieldCount);
        this.ll = ll;
        this.card = card;
        this.image = image;
        this.title = title;
        this.v = v;
    }
}
