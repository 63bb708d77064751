// Stand-in: the ad unit id type of the maker's ad SDK (not served).
package adunit

data class AdUnitId(val value: String) {
    companion object {
        fun from(value: String): AdUnitId = AdUnitId(value)
    }
}
