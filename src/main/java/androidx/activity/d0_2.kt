/*
 * Declares an empty public interface with no members of its own.
 */
package androidx.activity

interface d0_2
