/*
 * Abstract data-binding base for a text-to-image screen, holding its buttons, layouts, icons,
 * Lottie animations, recyclers, scroll container, the KeywordExpandView and PositivePrompt widgets
 * and its texts as public final fields. The protected constructor forwards the binding component,
 * root and local field count to the superclass first and then stores each view; a concrete
 * subclass must supply them, and nothing here reads or changes them afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.elrino.artimindchatbox.classes.us.text2image.widget.KeywordExpandView;
import com.elrino.artimindchatbox.classes.us.text2image.widget.PositivePrompt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class TextToImageBinding extends NoVariablesBinding {

    /**
     * The fields are public and final so callers read the views directly without findViewById;
     * each is set exactly once, in the constructor.
     */
    @NonNull public final MaterialButton actionButton;

    @NonNull public final AppCompatButton secondaryButton;

    @NonNull public final RelativeLayout headerLayout;

    @NonNull public final LinearLayout contentLayout;

    @NonNull public final FrameLayout loadingContainer;

    @NonNull public final ImageView backIcon;

    @NonNull public final ImageView closeIcon;

    @NonNull public final ImageView sendIcon;

    @NonNull public final ImageView micIcon;

    @NonNull public final ImageView styleIcon;

    @NonNull public final ImageView removeIcon;

    @NonNull public final LottieAnimationView loadingAnimation;

    @NonNull public final FrameLayout overlayContainer;

    /**
     * Custom app widgets; this class only stores them and calls none of their methods.
     */
    @NonNull public final KeywordExpandView keywordExpandView;

    @NonNull public final PositivePrompt positivePromptView;

    /**
     * Public here, unlike the private root fields of the view-binding classes in this package; it
     * is whatever view the subclass passes and is not compared with _root.
     */
    @NonNull public final ConstraintLayout rootLayout;

    @NonNull public final LinearLayout promptPanel;

    @NonNull public final LinearLayout keywordPanel;

    @NonNull public final LottieAnimationView progressAnimation;

    @NonNull public final RecyclerView styleList;

    @NonNull public final RecyclerView keywordList;

    @NonNull public final RelativeLayout relativeLayout;

    @NonNull public final NestedScrollView scrollContainer;

    /**
     * MaterialTextView is a TextView subclass, so these two can be used wherever a TextView is
     * expected.
     */
    @NonNull public final MaterialTextView titleText;

    @NonNull public final MaterialTextView subtitleText;

    @NonNull public final TextView hintText;

    @NonNull public final TextView counterText;

    @NonNull public final TextView errorText;

    @NonNull public final TextView labelText;

    @NonNull public final TextView valueText;

    @NonNull public final TextView descriptionText;

    protected TextToImageBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull MaterialButton actionButton, @NonNull AppCompatButton secondaryButton, @NonNull RelativeLayout headerLayout, @NonNull LinearLayout contentLayout, @NonNull FrameLayout loadingContainer, @NonNull ImageView backIcon, @NonNull ImageView closeIcon, @NonNull ImageView sendIcon, @NonNull ImageView micIcon, @NonNull ImageView styleIcon, @NonNull ImageView removeIcon, @NonNull LottieAnimationView loadingAnimation, @NonNull FrameLayout overlayContainer, @NonNull KeywordExpandView keywordExpandView, @NonNull PositivePrompt positivePromptView, @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout promptPanel, @NonNull LinearLayout keywordPanel, @NonNull LottieAnimationView progressAnimation, @NonNull RecyclerView styleList, @NonNull RecyclerView keywordList, @NonNull RelativeLayout relativeLayout, @NonNull NestedScrollView scrollContainer, @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText, @NonNull TextView hintText, @NonNull TextView counterText, @NonNull TextView errorText, @NonNull TextView labelText, @NonNull TextView valueText, @NonNull TextView descriptionText) {
        // Must come first, so the superclass is set up before any field of this class is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.loadingContainer = loadingContainer;
        this.backIcon = backIcon;
        this.closeIcon = closeIcon;
        this.sendIcon = sendIcon;
        this.micIcon = micIcon;
        this.styleIcon = styleIcon;
        this.removeIcon = removeIcon;
        this.loadingAnimation = loadingAnimation;
        this.overlayContainer = overlayContainer;
        this.keywordExpandView = keywordExpandView;
        this.positivePromptView = positivePromptView;
        this.rootLayout = rootLayout;
        this.promptPanel = promptPanel;
        this.keywordPanel = keywordPanel;
        this.progressAnimation = progressAnimation;
        this.styleList = styleList;
        this.keywordList = keywordList;
        this.relativeLayout = relativeLayout;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.counterText = counterText;
        this.errorText = errorText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.descriptionText = descriptionText;
    }
}
