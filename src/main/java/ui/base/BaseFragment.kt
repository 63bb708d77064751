package ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 * Base Fragment với Data Binding support
 */
abstract class BaseFragment<V : ViewDataBinding> : DialogFragment() {
    /**
     * BẮT BUỘC implement để cung cấp layout resource ID
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * Nội dung Binding
     */
    protected lateinit var binding: V

    /**
     * Khởi tạo View Binding cho Fragment
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attach leaves the fragment manager to add the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    /**
     * initUi runs only once the view exists, so binding is set. Binding is reassigned each time
     * the view is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    abstract fun initUi()
}
