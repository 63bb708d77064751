/*
 * An injectable wrapper exposing a Gson instance to its consumers.
 */
package app.util

import com.google.gson.Gson
import javax.inject.Inject

class GsonHolder @Inject constructor(
    val gson: Gson
)
