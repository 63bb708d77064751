/*
 * Holds typed references to every view of the advanced settings sheet; the concrete subclass
 * supplies them all through one long constructor, and they are stored once as final fields. The
 * class does no binding work of its own: NoVariablesBinding answers setVariable and onFieldChange,
 * and the subclass keeps the dirty flags. The static inflate goes through
 * ViewDataBinding.inflateInternal, so the object it returns is the binding that data binding maps
 * to that layout. Callers use only the fields declared here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrino.artimindchatbox.classes.us.text2image.widget.InfoView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import app.resources2.LayoutIds;

/**
 * Abstract holder for the advanced settings bottom sheet (dialog_bottom_sheet_advanced_settings):
 * the negative prompt, guidance, step and seed bars with their pins and info buttons, and the two
 * model cards. Text2ImageBinding passes each view in this constructor's order.
 */
public abstract class Text2ImageBindingBase extends NoVariablesBinding {
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout layoutNegativePrompt;
    /**
     * Only the input itself; txtNegativeCount is a separate field, and any link between the text
     * and that label lives in caller code.
     */
    @NonNull public final EditText edtNegativePrompt;
    @NonNull public final ImageView imgClose;
    @NonNull public final ImageView btnInfoGuidance;
    /**
     * The two model images are Fresco SimpleDraweeViews rather than plain ImageViews.
     */
    @NonNull public final SimpleDraweeView imgAlleDor;
    @NonNull public final SimpleDraweeView imgRealistic;
    @NonNull public final ImageView btnInfoPrompt;
    @NonNull public final ImageView btnInfoSeed;
    @NonNull public final ImageView btnInfoStep;
    @NonNull public final ImageView imgPinGuidance;
    @NonNull public final ImageView btnReset;
    @NonNull public final ImageView imgPinPrompt;
    @NonNull public final ImageView imgPinStep;
    @NonNull public final ImageView imgTickAlleDor;
    @NonNull public final ImageView imgTickRealistic;
    @NonNull public final RelativeLayout rlAlleDor;
    @NonNull public final RelativeLayout rlRealistic;
    /**
     * SeekBar progress is an int, so any mapping to a guidance, step or seed number is done by the
     * caller that also writes the matching value text.
     */
    @NonNull public final SeekBar seekBarGuidance;
    @NonNull public final SeekBar seekBarSeed;
    @NonNull public final SeekBar seekBarStep;
    @NonNull public final MaterialTextView txtTitle;
    @NonNull public final TextView txtAlleDorName;
    @NonNull public final TextView txtNegativeCount;
    @NonNull public final TextView txtGuidanceValue;
    @NonNull public final TextView txtGuidance;
    @NonNull public final TextView txtModel;
    @NonNull public final MaterialTextView txtNegativePrompt;
    @NonNull public final TextView txtRealisticName;
    @NonNull public final TextView txtSeed;
    @NonNull public final TextView txtSeedValue;
    @NonNull public final TextView txtStepValue;
    @NonNull public final InfoView infoView;
    @NonNull public final MaterialDivider divider;

    /**
     * Parameters arrive in the same order as the fields, each a view the subclass cast from its
     * bindings array. The compiler cannot catch two swapped views of the same type, such as
     * btnInfoSeed and btnInfoStep, so the order must match the subclass call exactly.
     */
    protected Text2ImageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ConstraintLayout layoutNegativePrompt, EditText edtNegativePrompt,
            ImageView imgClose, ImageView btnInfoGuidance, SimpleDraweeView imgAlleDor,
            SimpleDraweeView imgRealistic, ImageView btnInfoPrompt, ImageView btnInfoSeed,
            ImageView btnInfoStep, ImageView imgPinGuidance, ImageView btnReset, ImageView imgPinPrompt,
            ImageView imgPinStep, ImageView imgTickAlleDor, ImageView imgTickRealistic,
            RelativeLayout rlAlleDor, RelativeLayout rlRealistic, SeekBar seekBarGuidance,
            SeekBar seekBarSeed, SeekBar seekBarStep, MaterialTextView txtTitle, TextView txtAlleDorName,
            TextView txtNegativeCount, TextView txtGuidanceValue, TextView txtGuidance, TextView txtModel,
            MaterialTextView txtNegativePrompt, TextView txtRealisticName, TextView txtSeed,
            TextView txtSeedValue, TextView txtStepValue, InfoView infoView, MaterialDivider divider) {
        // The superclass is built first; the assignments that follow store the given references as
        // they come.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.layoutNegativePrompt = layoutNegativePrompt;
        this.edtNegativePrompt = edtNegativePrompt;
        this.imgClose = imgClose;
        this.btnInfoGuidance = btnInfoGuidance;
        this.imgAlleDor = imgAlleDor;
        this.imgRealistic = imgRealistic;
        this.btnInfoPrompt = btnInfoPrompt;
        this.btnInfoSeed = btnInfoSeed;
        this.btnInfoStep = btnInfoStep;
        this.imgPinGuidance = imgPinGuidance;
        this.btnReset = btnReset;
        this.imgPinPrompt = imgPinPrompt;
        this.imgPinStep = imgPinStep;
        this.imgTickAlleDor = imgTickAlleDor;
        this.imgTickRealistic = imgTickRealistic;
        this.rlAlleDor = rlAlleDor;
        this.rlRealistic = rlRealistic;
        this.seekBarGuidance = seekBarGuidance;
        this.seekBarSeed = seekBarSeed;
        this.seekBarStep = seekBarStep;
        this.txtTitle = txtTitle;
        this.txtAlleDorName = txtAlleDorName;
        this.txtNegativeCount = txtNegativeCount;
        this.txtGuidanceValue = txtGuidanceValue;
        this.txtGuidance = txtGuidance;
        this.txtModel = txtModel;
        this.txtNegativePrompt = txtNegativePrompt;
        this.txtRealisticName = txtRealisticName;
        this.txtSeed = txtSeed;
        this.txtSeedValue = txtSeedValue;
        this.txtStepValue = txtStepValue;
        this.infoView = infoView;
        this.divider = divider;
    }

    /**
     * Inflates through data binding rather than a bare inflater, so the returned instance is the
     * concrete subclass registered for this layout.
     */
    @NonNull
    public static Text2ImageBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null when attachToRoot is false; DataBindingUtil.getDefaultComponent
        // supplies the component and may return null when none is set.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.DIALOG_BOTTOM_SHEET_ADVANCED_SETTINGS, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
