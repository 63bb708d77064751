package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for DotsIndicator of the dotsindicator library: the registry serves its POM, but that POM
 * imports a Compose BOM the registry does not have, so Maven cannot take it. A row, as the bindings
 * that cast to it use it.
 */
public class DotsIndicator extends LinearLayout {
    public DotsIndicator(Context context) {
        super(context);
    }

    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One dot a page of the pager; the current page's dot is filled. */
    public void attachTo(ViewPager pager) {
        removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            addView(dot, new LayoutParams(16, 16));
        }
        select(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /** The same row for a ViewPager2. */
    public void attachTo(androidx.viewpager2.widget.ViewPager2 pager) {
        this.pager2 = pager;
        refreshDots();
        pager.registerOnPageChangeCallback(new androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    private androidx.viewpager2.widget.ViewPager2 pager2;

    /** Rebuilds the dots from the attached ViewPager2's page count. */
    public void refreshDots() {
        if (pager2 == null) return;
        removeAllViews();
        int count = pager2.getAdapter() == null ? 0 : pager2.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            addView(new View(getContext()), new LayoutParams(16, 16));
        }
        select(pager2.getCurrentItem());
    }

    /** The library's older name for attachTo. */
    public void setViewPager(ViewPager pager) {
        attachTo(pager);
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }
}
