package com.veeyaar.supergradienttextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for GradientTextView of the super-gradient-textview library, which no registry serves: a
 * text view, as the bindings that cast to it use it.
 */
public class GradientTextView extends AppCompatTextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
