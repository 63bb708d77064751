/*
 * Shows a selectable list of languages and binds each row's name, optional flag and selection
 * marker into a layout whose id comes from the app's base config. The view holder checks up front
 * that the three required view ids exist. bindItem then shows the selection in a way that fits
 * whichever view type sits under the checkbox id.
 */
package ui.language2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.BaseViewHolder2
import app.adapter.SelectableListAdapter
import app.language3.VslFOLanguageModel as LanguageModel
import firstopen.AppConfig
import resources.R.drawable as DrawableIds
import resources.R.id as R_Ids

class LanguageAdapter : SelectableListAdapter<LanguageModel, LanguageAdapter.LanguageViewHolder>() {
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.titleView.text = items[position].languageName
        // A null flag sets a null drawable, which clears any image left over from a recycled row.
        holder.flagView.setImageDrawable(items[position].flag?.let {
            ContextCompat.getDrawable(
                holder.itemView.context,
                it
            )
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageViewHolder {
        // languageConfig is force-unwrapped, so creating a row throws if the base config has none.
        return LanguageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                AppConfig.getBaseConfig().languageConfig!!.itemLayoutId,
                parent,
                false
            )
        )
    }

    override fun bindItem(
        holder: LanguageViewHolder,
        selected: Boolean,
        position: Int
    ) {
        // CheckBox is tested first. An ImageView gets the selected or unselected drawable as its
        // image, and any other view gets it as its background.
        when (val v = holder.checkable) {
            is CheckBox -> {
                v.isChecked = selected
            }
            is ImageView -> {
                v.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context, if (selected) {
                            DrawableIds.selected
                        } else {
                            DrawableIds.unselected
                        }
                    )
                )
            }
            else -> {
                v.background = ContextCompat.getDrawable(
                    holder.itemView.context, if (selected) {
                        DrawableIds.selected
                    } else {
                        DrawableIds.unselected
                    }
                )
            }
        }
    }

    inner class LanguageViewHolder(private val rootView: View) : BaseViewHolder2(rootView) {
        init {
            // Failing here when the row is created names the missing id, instead of a later null
            // failure in the getters.
            rootView.findViewById<View>(R_Ids.checkboxLanguageItem)
                ?: throw IllegalArgumentException("Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml")
            rootView.findViewById<View>(R_Ids.titleLanguageItem)
                ?: throw IllegalArgumentException("Require id titleLanguageItem as TextView for item_language.xml")
            rootView.findViewById<View>(R_Ids.flagLanguageItem)
                ?: throw IllegalArgumentException("Require id flagLanguageItem as ImageView for item_language.xml")
        }

        /**
         * Each getter looks the view up again on every access rather than caching it.
         */
        val checkable: View
            get() = rootView.findViewById(R_Ids.checkboxLanguageItem)

        val flagView: ImageView
            get() = rootView.findViewById(R_Ids.flagLanguageItem)

        val titleView: TextView
            get() = rootView.findViewById(R_Ids.titleLanguageItem)
    }
}
