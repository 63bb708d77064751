/*
 * Holds a Koin instance and a private map from strings to values.
 */
package xh0

import org.koin.core.Koin

class a_2(private val _koin: Koin) {

    private val b = HashMap<String, Any>()
}
