/*
 * Exposes a fixed false flag through a() and keeps four per-thread DecimalFormat slots.
 */
@file:JvmName("a_2")

package xf0

import java.text.DecimalFormat

private val a = false

// Per-thread DecimalFormat holders
private val b = Array(4) { ThreadLocal<DecimalFormat>() }

fun a(): Boolean = a
