package app.remoteconfig5

/**
 * Shared access point for [RemoteFlags]; remote values are read on each access.
 */
object RemoteFlagsHolder {
    val flags = RemoteFlags
}
