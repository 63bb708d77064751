/*
 * Open subclass of ComparatorHelpers that adds no members.
 */
package app.util.comparison

internal open class ComparatorHelpersBase : ComparatorHelpers()
