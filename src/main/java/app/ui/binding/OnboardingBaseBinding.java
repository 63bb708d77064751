package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

/**
 * Field holder for the onboarding screen with a slider and its indicator, the price plans and the
 * skip and next buttons; each field is named after its view's id.
 */
public abstract class OnboardingBaseBinding extends NoVariablesBinding {

    @NonNull
    public final MaterialButton skipButton;

    @NonNull
    public final ConstraintLayout nextButton;

    @NonNull
    public final ImageView logoView;

    @NonNull
    public final RecyclerView pricePlanLayout;

    @NonNull
    public final View sliderIndicator;

    @NonNull
    public final ViewPager2 slider;

    protected OnboardingBaseBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton skipButton, ConstraintLayout nextButton, ImageView logoView,
            RecyclerView pricePlanLayout, View sliderIndicator, ViewPager2 slider) {
        super(bindingComponent, root, localFieldCount);
        this.skipButton = skipButton;
        this.nextButton = nextButton;
        this.logoView = logoView;
        this.pricePlanLayout = pricePlanLayout;
        this.sliderIndicator = sliderIndicator;
        this.slider = slider;
    }
}
