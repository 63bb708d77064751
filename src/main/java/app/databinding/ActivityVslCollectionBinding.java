package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager2.widget.ViewPager2;

import com.elrino.beauty_full.common.fitting.ui.view.tabtrip.SmartTabLayout;

/**
 * Base binding for LayoutIds.activityVslCollection: the fitting collection's back button, its
 * category pager with its tab indicator, and the groups shown with and without a connection.
 */
public abstract class ActivityVslCollectionBinding extends app.ui.binding.NoVariablesBinding {

    @NonNull
    public final AppCompatImageView btnBack;

    @NonNull
    public final SmartTabLayout indicator;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final Group groupHasConnect;

    @NonNull
    public final Group groupNoConnect;

    protected ActivityVslCollectionBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView btnBack, SmartTabLayout indicator, ViewPager2 viewPager, Group groupHasConnect, Group groupNoConnect) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.indicator = indicator;
        this.viewPager = viewPager;
        this.groupHasConnect = groupHasConnect;
        this.groupNoConnect = groupNoConnect;
    }
}
