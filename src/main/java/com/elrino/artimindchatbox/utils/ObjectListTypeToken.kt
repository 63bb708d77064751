/*
 * Gson type token that captures List<Any>, for reading JSON arrays into untyped lists.
 */
package com.elrino.artimindchatbox.utils

import com.google.gson.reflect.TypeToken

class ObjectListTypeToken internal constructor() : TypeToken<List<Any>>()
