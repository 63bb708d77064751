package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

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
}
