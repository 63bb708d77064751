/*
 * Combines the span count and the style screen state into one screen contract.
 */
package app.enhance

interface StyleScreen : SpanCounter, StyleScreenState
