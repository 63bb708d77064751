// Stand-in: the reload settings of a native slot of the maker's ad SDK (not served). With the
// stand-in SDK no ad ever loads, so they only decide whether the slot asks again and whether its
// shimmer shows meanwhile.
package adconfig

class AdConfig private constructor(
    val loadOnce: Boolean,
    val enabled: Boolean,
    val reloadOnFail: Boolean,
    val showLoading: Boolean,
) {

    /** Whether the SDK's own ad layout is used; the stand-in inflates no ad, the rest as the builder's defaults. */
    constructor(useDefaultLayout: Boolean) : this(true, true, true, true)

    class Builder private constructor() {
        private var loadOnce = true
        private var enabled = true
        private var reloadOnFail = true
        private var showLoading = true

        fun setLoadOnce(value: Boolean) = apply { loadOnce = value }

        fun setEnabled(value: Boolean) = apply { enabled = value }

        fun setReloadOnFail(value: Boolean) = apply { reloadOnFail = value }

        /** Whether the slot's shimmer shows while its ad loads. */
        fun setShowLoading(value: Boolean) = apply { showLoading = value }

        fun build() = AdConfig(loadOnce, enabled, reloadOnFail, showLoading)

        companion object {
            @JvmStatic
            fun getInstance() = Builder()

            @JvmStatic
            fun create() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder.create()
    }
}
