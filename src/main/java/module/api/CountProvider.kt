/*
 * Declares a one-method contract for anything that can report an integer count.
 */
package module.api

interface CountProvider
{
    fun count(): Int
}
