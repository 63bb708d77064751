/*
 * Base dialog fragment that inflates a ViewBinding in onCreateView and then calls initViews from
 * onViewCreated, so subclasses may use binding there. When recreated from saved state, it closes
 * itself unless dismissOnRestore is overridden to false. It lazily takes a view-model factory from
 * the host BaseBindingActivity's screenConfig.
 */
package base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.arch.ModuleFactory
import app.base4.BaseBindingActivity
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialogFragment<V : ViewBinding> : DialogFragment() {
    protected lateinit var binding: V
    /**
     * Resolved on first access; the host activity must be a BaseBindingActivity, or the cast
     * throws.
     */
    protected val viewModel: ModuleFactory<*,*,*,*,*> by lazy { resolveViewModel(this) }

    protected open val dismissOnRestore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null && dismissOnRestore) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // binding is lateinit, so reading it before this line runs throws.
        binding = inflateBinding(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun resolveViewModel(fragment: BaseBindingDialogFragment<*>): ModuleFactory<*,*,*,*,*> =
        (fragment.activity as BaseBindingActivity<*>).screenConfig.viewModelFactory

    protected abstract fun inflateBinding(inflater: LayoutInflater): V

    abstract fun initViews()
}
