package ui3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the US AI-art tab: reads its arguments in onCreate (parseArguments), inflates
 * getLayoutId() and binds it with the binding class named as V (its static bind(View)), and sets
 * the screen up once the view exists (onCreateLayout).
 */
abstract class BaseFragment<V : ViewBinding> : Fragment() {
    protected lateinit var binding: V

    protected val isBindingInitialized: Boolean get() = ::binding.isInitialized

    protected val hostActivity: FragmentActivity get() = requireActivity()

    protected val hostContext: Context get() = requireContext()

    protected abstract fun getLayoutId(): Int

    protected open fun parseArguments() {}

    protected open fun onCreateLayout() {}

    protected open fun setupViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayoutId(), container, false)
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<V>
        binding = type.getMethod("bind", View::class.java).invoke(null, view) as V
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onCreateLayout()
    }
}
