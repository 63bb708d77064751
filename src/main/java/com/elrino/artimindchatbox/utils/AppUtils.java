/*
 * Declares a final class with no fields or methods.
 */
package com.elrino.artimindchatbox.utils;

public final class AppUtils {
}
