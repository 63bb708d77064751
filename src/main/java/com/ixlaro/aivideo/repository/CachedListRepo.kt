/*
 * Loads the template list for the user's region. It prefers JSON cached in preferences and falls
 * back to the template loader when that cache is empty. loadItems picks the cache string and misc
 * id for the region, and parseOrFetch chooses between parsing and loading.
 */
package com.ixlaro.aivideo.repository

import android.content.Context
import com.elrino.artimindchatbox.utils.AppPreferences
import com.google.gson.Gson
import models.TemplateItem
import app.resources2.MiscIds
import utils.TemplateLoader

class CachedListRepo {
    private suspend fun parseOrFetch(context: Context, cachedJson: String, miscId: Int): ArrayList<TemplateItem> {
        // Only an empty string triggers the loader.
        if (cachedJson.isEmpty()) return TemplateLoader.loadTemplates(context, miscId)
        val cache = ListTypeToken().type
        // ListTypeToken supplies the generic list type that Gson needs.
        return Gson().fromJson(cachedJson, cache)
    }

    suspend fun loadItems(context: Context): ArrayList<TemplateItem> {
        // The US region uses the second misc id, and every other region uses the third.
        val (cachedJson, miscId) = if (AppPreferences.getInstance().isRegionUs()) {
            AppPreferences.getInstance().getTemplateVideo() to MiscIds.secondMiscId
        } else {
            AppPreferences.getInstance().getTemplateVideoIndia() to MiscIds.thirdMiscId
        }

        return parseOrFetch(context, cachedJson, miscId)
    }
}
