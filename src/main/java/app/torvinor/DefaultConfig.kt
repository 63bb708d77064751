/*
 * Defines an IconConfig subclass that passes four zeros to the parent constructor.
 */
package app.torvinor

import app.arch.IconConfig

class DefaultConfig protected constructor(): IconConfig(0, 0, 0, 0)
