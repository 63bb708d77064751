/*
 * Gives the RemoteFlags singleton the shorter top-level name config.
 */
package app.config5

val config = RemoteFlags
