// Stand-in: the banner request parameter of the maker's ad SDK (not served): what a banner slot
// asks its helper for.
package com.ads.control.helper.banner.params

sealed class BannerRequestParam {
    /** A plain new banner request. */
    class Request private constructor() : BannerRequestParam() {
        companion object {
            @JvmStatic
            fun create(): Request = Request()
        }
    }
}
