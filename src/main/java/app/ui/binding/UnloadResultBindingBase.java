package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

/**
 * Abstract holder for the premium video result screen (fragment_video_result_premium): the
 * included premium panel, two cards with their images, and the action button. UnloadResultBinding
 * passes each view in this constructor's order.
 */
public abstract class UnloadResultBindingBase extends NoVariablesBinding {
    @NonNull public final MaterialButton actionButton;
    @NonNull public final CardView firstCard;
    @NonNull public final CardView secondCard;
    @NonNull public final ImageView secondImage;
    @NonNull public final ImageView firstImage;
    @NonNull public final ActionPanelBinding3 premiumBinding;

    protected UnloadResultBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton actionButton, CardView firstCard, CardView secondCard, ImageView secondImage,
            ImageView firstImage, ActionPanelBinding3 premiumBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.secondImage = secondImage;
        this.firstImage = firstImage;
        this.premiumBinding = premiumBinding;
    }
}
