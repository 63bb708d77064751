/*
 * Serves as a DialogFragment base that inflates its data-binding layout in onCreateView and then
 * calls initViews once the view exists, so subclasses build their UI through binding.
 */
package app.base6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseFragment<V : ViewDataBinding> : DialogFragment() {

    protected lateinit var binding: V

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /** Layout XML */
    protected abstract fun getLayoutId(): Int

    /** Khởi tạo UI, listener */
    abstract fun initViews()
}
