package base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Base of the home tabs that bind their layout: inflates getLayoutId() through DataBindingUtil and
 * gives the screen its activity and context.
 */
abstract class BaseBindingFragment<V : ViewDataBinding> : Fragment() {

    protected lateinit var binding: V

    protected val hostActivity: FragmentActivity get() = requireActivity()

    protected val hostContext: Context get() = requireContext()

    protected abstract fun getLayoutId(): Int

    /** True once the layout is bound and the fragment still has its view. */
    protected fun isViewReady(): Boolean = ::binding.isInitialized && view != null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }
}
