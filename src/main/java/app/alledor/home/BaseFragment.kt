package app.alledor.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * The India home tab's base: binds layoutRes in onCreateView, then runs onInitView and
 * onSetupViews once the view exists.
 */
abstract class BaseFragment<T : ViewDataBinding> : Fragment() {

    protected abstract val layoutRes: Int

    protected lateinit var binding: T

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        onInitView()
        onSetupViews()
    }

    protected open fun onInitView() {}

    protected open fun onSetupViews() {}

    /** Whether the view has been bound, so calls from the activity before that can be ignored. */
    protected fun isBindingReady(): Boolean = this::binding.isInitialized && view != null

    protected fun hostActivity(): Activity = requireActivity()
}
