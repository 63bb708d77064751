/*
 * Gson type token for Any, used to read JSON without a fixed model class.
 */
package com.elrino.artimindchatbox.utils

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
