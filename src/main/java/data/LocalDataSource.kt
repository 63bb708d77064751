package data

import preference.ArtPreference

/** The AI art module's remote data as kept on the device, in its preferences. */
class LocalDataSource(private val preference: ArtPreference) : RemoteDataSource
