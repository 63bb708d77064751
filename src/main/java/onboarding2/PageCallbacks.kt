/*
 * Host callbacks for pages: pause, release, native ad loading and index lookup.
 */
package onboarding2

import nativead.NativeAdHelper

interface PageCallbacks {
    fun onPause()
    fun onRelease()
    fun loadAd(page: PageLayoutHost): NativeAdHelper?
    fun indexOf(page: PageLayoutHost): Int
}
