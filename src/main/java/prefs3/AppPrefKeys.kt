/*
 * Declares typed DataStore Preferences keys. The string given to each factory is the name stored
 * on disk, so changing it orphans saved values, while renaming the property does not. Fourteen
 * keys are private and reachable only inside this object, and three status keys are public.
 */
package prefs3

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

object AppPrefKeys {
    private val openAppFirstKey = booleanPreferencesKey("KEY_OPEN_APP_FIRST")
    private val openLanguageFirstKey = booleanPreferencesKey("KEY_OPEN_LANGUAGE_FIRST")
    private val languageKey = stringPreferencesKey("KEY_LANGUAGE")
    private val firstAskPermissionKey = booleanPreferencesKey("KEY_FIRST_ASK_PERMISSION")
    /**
     * Stored as KEY_PROMPT_HISTORY_ANIME_AI, whatever the property is called.
     */
    private val drataNiaAnimeAiKey = stringPreferencesKey("KEY_PROMPT_HISTORY_ANIME_AI")
    /**
     * String set keys keep unordered values without duplicates.
     */
    private val promptCategoryItemTagsKey = stringSetPreferencesKey("KEY_PROMPT_CATEGORY_ITEM_TAGS")
    private val aiAvatarIsGeneratedKey = booleanPreferencesKey("KEY_AI_AVATAR_IS_GENERATED")
    private val aiAvatarUriKey = stringSetPreferencesKey("KEY_AI_AVATAR_URI")
    private val tcmTokenKey = stringPreferencesKey("KEY_TCM_TOKEN")
    private val styleAiAnimeKey = stringPreferencesKey("KEY_STYLE_AI_ANIME")
    private val tutorialShownKey = booleanPreferencesKey("KEY_TUTORIAL_SHOWN")
    private val numberGenerateAiImageKey = intPreferencesKey("KEY_NUMBER_GENERATE_AI_IMAGE")
    private val timeGenerateAiImageKey = longPreferencesKey("KEY_TIME_GENERATE_AI_IMAGE")
    private val existAvatarPackKey = stringPreferencesKey("KEY_EXIST_AVATAR_PACK")
    val statusFetchingT2mKey = stringPreferencesKey("KEY_STATUS_FETCHING_T2M")
    /**
     * Read and written under KEY_STATUS_FETCHING_AI_ART, not a name matching the property.
     */
    val statusFetchingAlleDorKey = stringPreferencesKey("KEY_STATUS_FETCHING_AI_ART")
    val statusFetchingAiFashionKey = stringPreferencesKey("KEY_STATUS_FETCHING_AI_FASHION")
}
