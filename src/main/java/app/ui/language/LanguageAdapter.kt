/*
 * Shows LanguageModel items in a selectable list whose selection state is kept by
 * SelectableListAdapter. onCreateViewHolder inflates the item layout named by the SDK's language
 * config, and the view holder then checks that the layout has the three required ids.
 * onBindViewHolder lets the base class bind first, then fills in the language name and flag.
 * bindItem shows the selected state in a way that depends on the kind of view found under the
 * checkbox id. The view holder looks views up by id on each access rather than caching them.
 */
package app.ui.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.adapter.BaseViewHolder2
import app.adapter.SelectableListAdapter
import app.resources.R.drawable as DrawableIds
import app.resources.R.id as R_Ids
import firstopen.bravonex.VslTemplate2Config
import firstopen.bravonex.VslTemplate2FirstOpenSdk
import bravonex.model.LanguageModel

class LanguageAdapter : SelectableListAdapter<LanguageModel, LanguageAdapter.LanguageViewHolder>() {

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.titleText.text = items[position].languageName
        // A null flag gives a null drawable, which clears any image left over from a recycled row.
        holder.flagImage.setImageDrawable(
            items[position].flag?.let {
                ContextCompat.getDrawable(holder.itemView.context, it)
            }
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LanguageViewHolder {
        // The item layout comes from configuration rather than a fixed resource; the cast throws
        // ClassCastException if the SDK base config is not a VslTemplate2Config.
        val layoutId = (VslTemplate2FirstOpenSdk.getBaseConfig() as VslTemplate2Config).languageConfig.itemLayoutId
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(layoutId, parent, false)
        return LanguageViewHolder(itemView)
    }

    override fun bindItem(holder: LanguageViewHolder, isSelected: Boolean, position: Int) {
        // The view under checkboxLanguageItem may be a CheckBox, an ImageView or any other View,
        // and each is given the selection state in its own way.
        when (val checkableView = holder.checkableView) {
            is CheckBox -> {
                checkableView.isChecked = isSelected
            }

            is ImageView -> {
                checkableView.setImageDrawable(
                    ContextCompat.getDrawable(
                        holder.itemView.context,
                        if (isSelected) {
                            DrawableIds.checked
                        } else {
                            DrawableIds.unchecked
                        }
                    )
                )
            }

            else -> {

                // Any other view type shows selection through its background, using the same
                // checked and unchecked drawables.
                checkableView.background = ContextCompat.getDrawable(
                    holder.itemView.context,
                    if (isSelected) {
                        DrawableIds.checked
                    } else {
                        DrawableIds.unchecked
                    }
                )
            }
        }
    }

    inner class LanguageViewHolder(itemView: View) : BaseViewHolder2(itemView) {
        init {
            // Fails fast with IllegalArgumentException when the inflated layout lacks one of the
            // three ids, rather than failing later during binding.
            require(itemView.findViewById<View>(R_Ids.checkboxLanguageItem) != null) {
                "Require id checkboxLanguageItem as CheckBox || ImageView for item_language.xml"
            }
            require(itemView.findViewById<View>(R_Ids.titleLanguageItem) != null) {
                "Require id titleLanguageItem as TextView for item_language.xml"
            }
            require(itemView.findViewById<View>(R_Ids.flagLanguageItem) != null) {
                "Require id flagLanguageItem as ImageView for item_language.xml"
            }
        }

        /**
         * The init checks keep this lookup non-null, but a view of the wrong type fails with
         * ClassCastException when it is accessed.
         */
        val checkableView: View
            get() = itemView.findViewById(R_Ids.checkboxLanguageItem)

        val titleText: TextView
            get() = itemView.findViewById(R_Ids.titleLanguageItem)

        val flagImage: ImageView
            get() = itemView.findViewById(R_Ids.flagLanguageItem)
    }
}
