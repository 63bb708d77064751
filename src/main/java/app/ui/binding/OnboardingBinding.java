/*
 * Holds the views of an onboarding screen as final fields set by a subclass: a pager with a dot
 * indicator, a progress bar, an action text and an included toolbar binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.CustomViewPager;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public abstract class OnboardingBinding extends NoVariablesBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DotsIndicator indPager;

    @NonNull
    public final TextView tvAction;

    /**
     * This is the binding of an included layout, not a plain view.
     */
    @NonNull
    public final NativeAdBinding3 toolbar;

    @NonNull
    public final LinearProgressIndicator viewProgress;

    @NonNull
    public final CustomViewPager vpSlideOnBoarding;

    /**
     * Parameter names differ from field names: pageIndicator goes to indPager, titleText to
     * tvAction, progressBar to viewProgress and pager to vpSlideOnBoarding.
     */
    protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout root, DotsIndicator pageIndicator, TextView titleText,
            NativeAdBinding3 toolbar, LinearProgressIndicator progressBar, CustomViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.indPager = pageIndicator;
        this.tvAction = titleText;
        this.toolbar = toolbar;
        this.viewProgress = progressBar;
        this.vpSlideOnBoarding = pager;
    }
}
