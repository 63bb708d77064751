// Stand-in: the native preload requests of the maker's ad SDK (not served): one unit id, or a
// high-priority id with a low-priority fallback, for one slot.
package adrequest

sealed interface AdPreloadRequest

data class AdPreloadRequestSingle(val adUnitId: String, val slotIndex: Int) : AdPreloadRequest

data class AdPreloadRequestDouble(
    val adUnitIdHighPriority: String,
    val adUnitIdLowPriority: String,
    val slotIndex: Int,
) : AdPreloadRequest
