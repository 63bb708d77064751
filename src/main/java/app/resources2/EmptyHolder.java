/*
 * Declares an empty final class with no fields or methods.
 */
package app.resources2;

public final class EmptyHolder {
}
