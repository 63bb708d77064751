/*
 * Keeps the full generic type of a list of template items, so Gson can rebuild such a list despite
 * type erasure.
 */
package com.ixlaro.aivideo.repository

import com.google.gson.reflect.TypeToken
import models.TemplateItem

class ListTypeToken : TypeToken<List<TemplateItem?>?>()
