// Stand-in: the reload settings of a native slot of the maker's ad SDK (not served). With the
// stand-in SDK no ad ever loads, so they only decide whether the slot asks again.
package adconfig

class AdConfig private constructor(val loadOnce: Boolean) {

    class Builder private constructor() {
        private var loadOnce = true

        fun setLoadOnce(value: Boolean) = apply { loadOnce = value }

        fun build() = AdConfig(loadOnce)

        companion object {
            @JvmStatic
            fun getInstance() = Builder()
        }
    }
}
