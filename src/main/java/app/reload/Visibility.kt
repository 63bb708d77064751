/*
 * Declares exactly two constants, GONE and INVISIBLE, with no other values.
 */
package app.reload

enum class Visibility {
    GONE, INVISIBLE
}
