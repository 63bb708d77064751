/*
 * Base class for app-open ad listeners. Every hook has an empty default, so subclasses override
 * only the events they need.
 */
package ads.appopen

abstract class AppOpenListener {
    open fun onLoadFailed(message: String) {
    }

    open fun onAdLoaded(appOpenResult: AppOpenResult) {
    }

    open fun onAdImpression() {
    }

    open fun onAdClicked() {
    }

    open fun onAdDismissed() {
    }

    open fun onShowFailed(message: String) {
    }

    open fun onAdClosed() {
    }
}
