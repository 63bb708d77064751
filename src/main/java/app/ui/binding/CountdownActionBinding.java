/*
 * Holds direct references to the views of a layout that shows a countdown, price figures and an
 * action button, so callers reach each view through a public final field instead of looking it up
 * by ID. The class is abstract: a concrete subclass maps the inflated view tree and hands the
 * views to the protected constructor, which only stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.widget.CountdownView;

public abstract class CountdownActionBinding extends NoVariablesBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView nextIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final CountdownView countdownView;

    /**
     * Arguments are matched to fields purely by position, and several share a type. The five
     * trailing TextViews become messageText, priceText, discountText, originalPriceText and
     * durationText in that order. A subclass that passes them in another order still compiles but
     * points each field at the wrong view.
     */
    protected CountdownActionBinding(Object obj, View view, int localFieldCount, AppCompatButton appCompatButton, TextView textView,
                                     ImageView imageView,
                                     ImageView imageView2,
                                     ImageView imageView3,
                                     LinearLayout linearLayout,
                                     TextView textView2,
                                     TextView textView3,
                                     TextView textView4,
                                     TextView textView5,
                                     TextView textView6,
                                     CountdownView countdownViews) {
        super(obj, view, localFieldCount);
        actionButton = appCompatButton;
        titleText = textView;
        backIcon = imageView;
        nextIcon = imageView2;
        closeIcon = imageView3;
        footerLayout = linearLayout;
        messageText = textView2;
        priceText = textView3;
        discountText = textView4;
        originalPriceText = textView5;
        durationText = textView6;
        countdownView = countdownViews;
    }
}
