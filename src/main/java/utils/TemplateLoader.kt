package utils

import android.content.Context
import com.google.gson.Gson
import com.ixlaro.aivideo.repository.ListTypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import template.TemplateItem

/** The video templates the app ships (a raw JSON list), for when remote config has given none. */
object TemplateLoader {
    suspend fun loadTemplates(context: Context, resId: Int): ArrayList<TemplateItem> = withContext(Dispatchers.IO) {
        val json = context.resources.openRawResource(resId).bufferedReader().use { it.readText() }
        Gson().fromJson<ArrayList<TemplateItem>>(json, ListTypeToken().type)
    }
}
