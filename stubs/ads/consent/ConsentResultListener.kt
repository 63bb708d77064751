// Stand-in: the consent result listener of the maker's ad SDK (not served); it hears whether the
// consent check ended with ads allowed.
package ads.consent

interface ConsentResultListener {
    fun onConsentResult(isSuccess: Boolean)
}
