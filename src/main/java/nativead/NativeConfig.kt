/*
 * Ad ids, show flags and layout for one native ad request.
 */
package nativead

data class NativeConfig(
        val highFloorId: String,
        val allPriceId: String,
        val isShowNative: Boolean,
        val isShowHighFloor: Boolean,
        val nativeLayout: Int
)
