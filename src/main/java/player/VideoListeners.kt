/*
 * Re-exposes the two gl.listener video callbacks under the player package.
 */
package player

typealias VideoPlayerListener = gl.listener.VideoPlayerListener
typealias VideoDownloaderListener = gl.listener.VideoDownloaderListener
