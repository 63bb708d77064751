// Stand-in: the billing setup listener of the maker's store SDK (not served); it hears the setup's
// response code.
package ads.listener

fun interface BillingInitListener {
    fun onBillingInitialized(resultCode: Int)
}
