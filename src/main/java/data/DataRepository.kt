package data

import preference.ArtPreference
import serialization.GsonSerializer

/** The AI art module's data store (the DataUiRepository its view model takes), over its preferences. */
class DataRepository(
    private val preference: ArtPreference,
    private val serializer: GsonSerializer,
    private val mapper: ResponseMapper,
) : DataUiRepository
