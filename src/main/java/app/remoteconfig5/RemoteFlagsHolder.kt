package app.remoteconfig5

/**
 * Shared access point for [RemoteFlags]; remote values are read on each access.
 */
val flags = RemoteFlags
