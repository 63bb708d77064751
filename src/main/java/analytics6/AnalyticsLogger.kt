package analytics6

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Object singleton để log analytics events
 * Có thể gọi log phát ở bất kỳ đâu trong app
 */
object AnalyticsLogger {

    private var analytics: FirebaseAnalytics? = null

    /**
     * Initialize analytics logger
     * @param context Context
     */
    fun init(context: Context) {
        // Only the first call creates the instance, so later contexts are ignored.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(context)
        }
    }

    /**
     * Log event với eventName và params
     * @param eventName Tên event
     * @param params Map chứa key-value pairs (chỉ String và Int được ghi)
     */
    private fun logEvent(eventName: String, params: Map<String, Any>) {
        // Events logged before init are dropped, not queued.
        if(analytics == null){
            return
        }

        val bundle = Bundle()
        // Only String and Int values reach the bundle; any other type is skipped without error.
        params.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
            }
        }
        analytics?.logEvent(eventName, bundle)
    }

    /**
     * Log: iap_view
     */
    fun logIapView(convertNumber: Int, source: String) {
        logEvent(
            "iap_view", mapOf(
                "convert_number" to convertNumber,
                "source" to source
            )
        )
    }

    /**
     * Log: iap_exit
     */
    fun logIapExit(convertNumber: Int, source: String) {
        logEvent(
            "iap_exit", mapOf(
                "convert_number" to convertNumber,
                "source" to source
            )
        )
    }

    /**
     * Log: iap_btn_click
     */
    fun logIapButtonClick(convertNumber: Int, source: String, packageId: String) {
        logEvent(
            "iap_btn_click", mapOf(
                "convert_number" to convertNumber,
                "package_id" to packageId,
                "source" to source
            )
        )
    }

    /**
     * Log: iap_successfull
     * Token dài hơn 100 ký tự được tách làm hai phần
     */
    fun logPurchaseSuccess(convertNumber: Int, packageId: String, purchaseOrderId: String, purchaseToken: String){
        // Tokens over 100 characters are split, e.g. a 150-character token logs 100 here and 50 in
        // partTwo.
        val partOne = if(purchaseToken.length > 100){
            purchaseToken.substring(0, 100)
        } else {
            purchaseToken
        }

        // "EMPTY" keeps purchase_token_part_2 present even when the token fits in one part.
        val partTwo = if(purchaseToken.length > 100){
            purchaseToken.substring(100)
        } else {
            "EMPTY"
        }

        logEvent(
            "iap_successfull",
            mapOf(
                "convert_number" to convertNumber,
                "package_id" to packageId,
                "purchase_order_id" to purchaseOrderId,
                "purchase_token_part_1" to partOne,
                "purchase_token_part_2" to partTwo
            )
        )
    }

    /**
     * Log: confirm_purchased_with_google
     */
    fun logPurchaseConfirmed(purchaseOrderId: String, purchaseTokenPart1: String, purchaseTokenPart2: String, packageId: String) {
        logEvent(
            "confirm_purchased_with_google", mapOf(
                "purchase_order_id" to purchaseOrderId,
                "purchase_token_part_1" to purchaseTokenPart1,
                "purchase_token_part_2" to purchaseTokenPart2,
                "purchase_package_id" to packageId
            )
        )
    }

}
