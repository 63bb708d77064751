/*
 * Holds a Gson instance supplied by the caller and keeps it private.
 */
package app.serialization

import com.google.gson.Gson

class GsonHolder(private val gson: Gson)
