/*
 * A list adapter that shows language rows with a name and an optional flag, and draws their
 * selection state on top of SelectableListAdapter. How that state is shown depends on selectable.
 * selectable starts true only when the theme's isLanguageDupEnabled is off and allowSelection is
 * true, and onItemClicked turns it off. While it is true, no row appears checked and the row at
 * position 1 plays the Lottie animation. Once it is false, the selected row appears checked.
 */
package ui.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.BaseViewHolder2
import app.adapter.SelectableListAdapter
import app.adsconfig.ThemeHolder
import app.firstopen.template4.Template4Sdk
import app.uiconfig.LanguageItemLv
import com.airbnb.lottie.LottieAnimationView
import res.R.drawable as DrawableIds
import res.R.id as R_Ids

class LanguageListAdapter(
    allowSelection: Boolean = true,
) : SelectableListAdapter<LanguageItemLv, LanguageListAdapter.LanguageViewHolder>() {

    /**
     * The theme value is read once, when the adapter is constructed.
     */
    private val isBadgeAllowed = !ThemeHolder.defaultTheme.isLanguageDupEnabled

    /**
     * Example: isLanguageDupEnabled false with allowSelection true gives true. Any other
     * combination gives false from the start, so the animation never shows.
     */
    private var selectable = isBadgeAllowed && allowSelection

    /**
     * This is one-way: nothing in this adapter sets selectable back to true.
     */
    override fun onItemClicked() {
        selectable = false
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.titleView.setText(items[position].languageName)
        // flag is a nullable drawable resource id. A null flag sets a null drawable, which clears
        // any image left over from a recycled row.
        val img = items[position].flag?.let {
            ContextCompat.getDrawable(holder.itemView.context, it)
        }
        holder.flagView.setImageDrawable(img)
    }

    /**
     * The row layout comes from the Template4Sdk config, which is why the holder checks for the
     * ids it needs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(Template4Sdk.config.languageConfig.itemLayoutId, parent, false).let {
                LanguageViewHolder(it)
            }

    override fun bindItem(holder: LanguageViewHolder, selected: Boolean, position: Int) {
        // Only the item at position 1 is animated, and only while selection is still open
        val isAnimAllowed = selectable && isBadgeAllowed
        holder.animationView.visibility = if (isAnimAllowed && position == 1) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The check view's type depends on the configured layout: a CheckBox uses its checked
        // state, an ImageView gets a drawable, and any other view gets the drawable as its
        // background. Example: a selected row while selectable is still true shows as unchecked.
        when (val check = holder.checkBox) {
            is CheckBox -> {
                check.isChecked = selected && !selectable
            }

            is ImageView -> {
                check.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        if (selected && !selectable) DrawableIds.checked else DrawableIds.unchecked,
                    ),
                )
            }

            else -> {
                check.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    if (selected && !selectable) DrawableIds.checked else DrawableIds.unchecked,
                )
            }
        }
    }

    inner class LanguageViewHolder constructor(private val rootView: View) : BaseViewHolder2(rootView) {
        init {
            // Only the presence of each view is checked, not its type.
            requireNotNull(rootView.findViewById<View>(R_Ids.checkboxLanguageItem)) {
                "Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml"
            }
            requireNotNull(rootView.findViewById<View>(R_Ids.titleLanguageItem)) {
                "Require id titleLanguageItem as TextView for item_language.xml"
            }
            requireNotNull(rootView.findViewById<View>(R_Ids.flagLanguageItem)) {
                "Require id flagLanguageItem as ImageView for item_language.xml"
            }
        }

        /**
         * These getters look up the view on every access instead of caching it.
         */
        val checkBox: View get() = rootView.findViewById(R_Ids.checkboxLanguageItem)

        val flagView: ImageView get() = rootView.findViewById(R_Ids.flagLanguageItem)
        val animationView: LottieAnimationView get() = rootView.findViewById(R_Ids.animationLanguageItem)
        val titleView: TextView get() = rootView.findViewById(R_Ids.titleLanguageItem)
    }
}
