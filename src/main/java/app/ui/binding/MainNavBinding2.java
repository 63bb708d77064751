/*
 * Abstract data-binding holder for a main screen layout. It keeps a bottom navigation bar, a logo,
 * a fragment container, a tutorial view, a container layout and a nested StatsBinding for an
 * included layout. A concrete subclass supplies all six after the three superclass arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.elrino.artimindchatbox.widget.TutorialFashionView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavBinding2 extends NoVariablesBinding {
    @NonNull
    public final StatsBinding bannerInclude;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FragmentContainerView fragmentContainer;

    @NonNull
    public final BottomNavigationView bottomNav;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TutorialFashionView tutorialView;

    /**
     * Argument order (bottomNav, logo, bannerInclude, container, fragmentContainer, tutorialView)
     * differs from field order, so subclasses must follow this order.
     */
    protected MainNavBinding2(Object bindingComponent, View view, int localFieldCount,
        BottomNavigationView bottomNav, ImageView logo, StatsBinding bannerInclude,
        ConstraintLayout container, FragmentContainerView fragmentContainer,
        TutorialFashionView tutorialView) {
        super(bindingComponent, view, localFieldCount);
        this.bottomNav = bottomNav;
        this.logo = logo;
        this.bannerInclude = bannerInclude;
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.tutorialView = tutorialView;
    }
}
