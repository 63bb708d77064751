// Stand-in: the ad SDK's display options of a native slot (not served): whether the shimmer shows
// while the ad loads.
package adconfig

class AdConfig private constructor(val showLoading: Boolean) {
    class Builder {
        private var showLoading = true

        fun setShowLoading(showLoading: Boolean): Builder {
            this.showLoading = showLoading
            return this
        }

        fun build(): AdConfig = AdConfig(showLoading)
    }

    companion object {
        fun builder(): Builder = Builder()
    }
}
