/*
 * Joins SessionState and PageProvider into one type adding no members.
 */
package app.ads.state

interface SessionEvents : SessionState, PageProvider
