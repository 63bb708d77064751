/*
 * Final internal subclass of ComparatorHelpersBase that adds no members.
 */
package app.util.comparison

internal class ComparatorHelpersRoot : ComparatorHelpersBase()
