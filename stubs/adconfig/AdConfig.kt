// Stand-in: the reload settings of a native slot of the maker's ad SDK (not served). With the
// stand-in SDK no ad ever loads, so they only decide whether the slot asks again and whether its
// shimmer shows meanwhile.
package adconfig

class AdConfig private constructor(val loadOnce: Boolean, val showLoading: Boolean) {

    class Builder private constructor() {
        private var loadOnce = true
        private var showLoading = true

        fun setLoadOnce(value: Boolean) = apply { loadOnce = value }

        /** Whether the slot's shimmer shows while its ad loads. */
        fun setShowLoading(value: Boolean) = apply { showLoading = value }

        fun build() = AdConfig(loadOnce, showLoading)

        companion object {
            @JvmStatic
            fun getInstance() = Builder()
        }
    }
}
