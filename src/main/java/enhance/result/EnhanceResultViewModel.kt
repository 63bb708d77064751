/*
 * Extends BaseEditViewmodel, passes every dependency straight through, and overrides its hooks,
 * four of which are empty. When a style is applied, it runs the base behaviour and then starts the
 * "generate_result" timer. When generation completes, it works out the normalized key of the
 * selected style and the feature key of the current style. On success it stores them as
 * lastStyleName and pendingStyleName, and it starts the "download" timer when both keys exist.
 */
package enhance.result

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import app.analytics7.EventTimer
import app.core2.AdManager
import app.ui.util3.normalizeKey
import app.ui.util3.toFeatureKey
import beautify.edit.BaseEditViewmodel
import model.BeautyItemModel
import com.elrino.beauty_full.common.beautify.core.data.repository.ServerException
import data.repository.ItemListener
import data.repository.ListRepository
import data.repository.PreferenceStore
import data.repository.StringFetcher
import java.net.SocketException

class EnhanceResultViewModel(
    savedStateHandle: SavedStateHandle,
    beautifyPlusRepo: ListRepository,
    apiRepo: StringFetcher,
    sharedPrefRepo: PreferenceStore,
    eventTracker: ItemListener,
    rewardAdUtils: AdManager,
    context: Context,
) : BaseEditViewmodel(
    savedStateHandle,
    beautifyPlusRepo,
    apiRepo,
    sharedPrefRepo,
    eventTracker,
    rewardAdUtils,
    context
) {

    /**
     * Maps an error to its reason key.
     * Returns empty string if no error.
     */
    private fun getErrorKeyFromException(e: Throwable?): String = when (e) {
        is SocketException -> "no_internet_connection"
        is ServerException -> {
            // Server code 9999 maps to inappropriate_result; every other server code maps to
            // server_not_responding.
            when (e.code) {
                9999 -> "inappropriate_result"
                else -> "server_not_responding"
            }
        }
        null -> ""
        else -> "not_define"
    }

    override fun onCleanup() {
        // No-op
    }

    override fun onImageReady() {
        // No-op
    }

    override fun onStyleListReady() {
        getSelectedStyle()?.let { prefixHome ->
            if (prefixHome.normalizeKey() != null) {
                getStylesFlow().value.styles.getOrNull(currentStyleIndex)
                    ?.toFeatureKey(getSelectedStyle())
            }
        }
    }

    override fun onStyleSelected(item: BeautyItemModel) {
        // No-op
    }

    override fun onStyleApplied(style: String, position: Int) {
        // The base handling runs before the timer starts, so its work is not counted in the
        // elapsed time.
        super.onStyleApplied(style, position)
        val prefixHome = getSelectedStyle()
        prefixHome?.normalizeKey()
        EventTimer.getInstance().markStart("generate_result")
        getStylesFlow().value.styles.getOrNull(currentStyleIndex)?.toFeatureKey(
            getSelectedStyle()
        )

    }

    override fun onGenerateComplete(success: Boolean, error: Throwable?) {
        val prefixHome = getSelectedStyle()?.normalizeKey()
        val idPref = getStylesFlow().value.styles.getOrNull(currentStyleIndex)
            ?.toFeatureKey(getSelectedStyle())
        if (success) {
            // Keys that fail to resolve are stored as empty strings, and only on success.
            lastStyleName = prefixHome ?: ""
            pendingStyleName = idPref ?: ""
        }
        // The download timer starts only when both keys resolve, whether or not generation
        // succeeded.
        if (prefixHome != null && idPref != null) {
            getErrorKeyFromException(error)
            EventTimer.getInstance().markStart("download")
        }
    }
}
