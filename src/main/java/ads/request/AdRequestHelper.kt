package ads.request

import ads.tester.TesterLog
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest

/**
 * Applies keywords, custom targeting and network extras of an [AdRequestParam]
 * to an [AdRequest.Builder].
 */
object AdRequestHelper {
    private val defaultKeywords = listOf(
        "AI art", "photo editing", "image generator", "productivity", "document scan",
    )

    // used when no param is passed to applyRequestParam
    @JvmField
    var defaultParam: AdRequestParam? = null


    /**
     * set keyword and keyValue to AdRequest
     */
    @JvmStatic
    fun AdRequest.Builder.applyRequestParam(
        requestParam: AdRequestParam?,
        loggedTag: String? = null,
    ): AdRequest.Builder {

        // An explicit param wins over defaultParam; with neither, the builder is returned
        // unchanged and nothing is logged.
        val loadParam = requestParam ?: defaultParam

        if (loadParam != null) {
            // keyValue feeds both custom targeting and the AdMob extras bundle; empty strings are
            // dropped in each.
            addKeywords(loadParam.keyword) // set keyword to ad request
            addTargeting(loadParam.keyValue) // set custom targeting
            addExtras(loadParam.keyValue)

            StringBuilder().apply {
                append("[$loggedTag] ==> keyword:")
                append(loadParam.keyword.joinToString(","))

                // The keyValue line appears only for a non-empty map, e.g. {a=1, b=2} logs
                // "keyValue:[a:1],[b:2]".
                if (loadParam.keyValue.isNotEmpty()) {
                    append("\n")
                    append("keyValue:")
                    append(loadParam.keyValue.entries.joinToString(",") { entry ->
                        "[${entry.key}:${entry.value}]"
                    })
                }
            }.run {
                TesterLog.print("FOR_TESTER_KEY_WORD", this.toString())
            }
        }
        return this
    }

    /**
     * adds every non-empty value as custom targeting
     */
    fun AdRequest.Builder.addTargeting(targeting: Map<String, String>): AdRequest.Builder {
        targeting.filterValues { it.isNotEmpty() }.forEach { (key, value) ->
            addCustomTargeting(key, value)
        }
        return this
    }

    fun AdRequest.Builder.addKeywords(keywords: List<String>): AdRequest.Builder {
        keywords.filter { it.isNotEmpty() }.forEach { keyword ->
            addKeyword(keyword)
        }
        return this
    }

    fun AdRequest.Builder.addExtras(extras: Map<String, String>): AdRequest.Builder {
        val bundle = Bundle()
        // Empty values are left out, but the bundle is still attached even when it ends up empty.
        extras.filterValues { it.isNotEmpty() }.forEach { (key, value) ->
            bundle.putString(key, value)
        }
        // extras are passed to the AdMob adapter
        addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
        return this
    }
}
