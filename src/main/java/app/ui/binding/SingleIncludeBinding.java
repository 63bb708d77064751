/*
 * Exposes one included-layout binding, a LottieOverlayBinding, as a public final field set by
 * subclass constructors.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleIncludeBinding extends NoVariablesBinding {
    @NonNull
    public final LottieOverlayBinding included;
    protected SingleIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieOverlayBinding included) {
        super(_bindingComponent, _root, _localFieldCount);
        this.included = included;
    }
}
