/*
 * Abstract holder for a home screen layout: subclasses resolve fifteen views and pass them up, and
 * this class keeps them as final, non-null public fields. Seven images, two guidelines, two text
 * views, a footer, a list, a pager and the root layout are each set once in the constructor and
 * never reassigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class HomeScreenBinding2 extends NoVariablesBinding {

    /**
     * ConstraintLayout guidelines only position other children and draw nothing.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuide;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView seventhImage;

    @NonNull
    public final ImageView sixthImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuide;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Runs the superclass constructor first, then stores each view; subclasses must pass them in
     * this parameter order, which starts with the root layout and the two guidelines rather than
     * following the field order.
     */
    protected HomeScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rootLayout, androidx.constraintlayout.widget.Guideline startGuide, androidx.constraintlayout.widget.Guideline endGuide, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage, ImageView seventhImage, LinearLayout footerLayout, RecyclerView recyclerView, TextView titleText, TextView subtitleText, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.startGuide = startGuide;
        this.endGuide = endGuide;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.viewPager = viewPager;
    }
}
