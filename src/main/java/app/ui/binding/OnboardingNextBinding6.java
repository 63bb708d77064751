/*
 * Holds typed references to nine entries of a screen with a custom next button: two frames, a back
 * image, an animation, three texts and a nested ad-placeholder binding. A subclass passes them to
 * the protected constructor, which stores each once in a final field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class OnboardingNextBinding6 extends NoVariablesBinding {

    @NonNull
    public final com.elrino.firstopen.pelletix.VslOnboardingNextButton nextButton;

    @NonNull
    public final android.widget.FrameLayout containerFrame;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView backImage;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;

    @NonNull
    public final android.widget.FrameLayout contentFrame;

/**
 * A view binding for an included ad placeholder, not a view; its views and root are reached
 * through it.
 */
@NonNull
    public final ShimmerNativeAdBinding adBinding;

    @NonNull
    public final android.widget.TextView titleText;

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;

    @NonNull
    public final android.widget.TextView footerText;

    /**
     * Stores arguments in declaration order. The two FrameLayouts share a type, so swapping them
     * in a subclass call compiles but binds the wrong frame.
     */
    protected OnboardingNextBinding6(Object bindingComponent, View root, int localFieldCount
        , com.elrino.firstopen.pelletix.VslOnboardingNextButton nextButton
        , android.widget.FrameLayout containerFrame
        , androidx.appcompat.widget.AppCompatImageView backImage
        , com.airbnb.lottie.LottieAnimationView animationView
        , android.widget.FrameLayout contentFrame
, ShimmerNativeAdBinding adBinding
        , android.widget.TextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , android.widget.TextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.nextButton = nextButton;
        this.containerFrame = containerFrame;
        this.backImage = backImage;
        this.animationView = animationView;
        this.contentFrame = contentFrame;
        this.adBinding = adBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }}
