package serialization

import com.google.gson.Gson

/** The JSON (de)serializer the AI art module's data store is built with. */
class GsonSerializer(private val gson: Gson)
