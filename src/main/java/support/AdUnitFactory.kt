/*
 * Builds an AdUnitId variant from one to three id strings.
 */
package support

import app.ads2.AdUnitId

object AdUnitFactory {

    fun createAdUnit(vararg adUnitIds: String): AdUnitId {
        // The variant is chosen by count: 0 throws, and 1 to 3 map to Single, Double and Triple;
        // with four ids, such as (a, b, c, d), only a is kept, as Single.
        return when (adUnitIds.size) {
            0 -> throw Throwable("No ad unit id provided")
            1 -> AdUnitId.AdUnitIdSingle(adUnitIds[0])
            2 -> AdUnitId.AdUnitIdDouble(adUnitIds[0], adUnitIds[1])
            3 -> AdUnitId.AdUnitIdTriple(adUnitIds[0], adUnitIds[1], adUnitIds[2])
            else -> AdUnitId.AdUnitIdSingle(adUnitIds[0])
        }
    }
}
