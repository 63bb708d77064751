/*
 * Single type joining EditorHost and ItemCounter for code that needs both.
 */
package app.callbacks

interface FullCallbacks: EditorHost, ItemCounter
