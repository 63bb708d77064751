/*
 * Renders subscription plans as checkable cards. Each bind first fills fields that depend on
 * SubType, then sets the title, price, checkbox and background that all plans share. The
 * background comes from the item's isSelected. A click only forwards the item to the callback set
 * by setOnSubItemClick. The adapter never changes selection itself, so a caller must pass an
 * updated list to setSubItems to show a new choice.
 */
package ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.iap.SubItem
import app.iap.SubType
import app.resources2.DrawableIds
import app.resources2.ResourceIds2
import app.ui.binding.ListItemCheckBinding

class SubItemAdapter : RecyclerView.Adapter<SubItemAdapter.SubItemViewHolder>() {

    /**
     * The list reference passed to setSubItems is kept as given.
     */
    private var subItems: List<SubItem> = emptyList()
    /**
     * This is null until setOnSubItemClick is called, and clicks before then do nothing.
     */
    private var onSubItemClick: ((SubItem) -> Unit)? = null

    fun setSubItems(listItemSub: List<SubItem>) {
        this.subItems = listItemSub
        // Every call redraws the whole list, whatever changed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return subItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubItemViewHolder {
        val binding =
            ListItemCheckBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SubItemViewHolder, position: Int) {
        val subItem = subItems[position]
        holder.bind(subItem)
    }

    fun setOnSubItemClick(sub: (SubItem) -> Unit) {
        onSubItemClick = sub
    }

    inner class SubItemViewHolder(private val binding: ListItemCheckBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(subItem: SubItem) {

            subItem.apply {

                // Monthly and Yearly show a sale subtitle and a price line built from
                // pricePerWeek. Weekly hides the description and shows the date and icon. LifeTime
                // puts a fixed string in the description.
                when (subType) {
                    SubType.Monthly -> {
                        binding.apply {
                            subtitleText.isVisible = true
                            // The percent sign is appended after formatting. For example, a
                            // saleOffPercent of 30 is formatted into txt_sale_off, and then "%" is
                            // added.
                            subtitleText.text =
                                binding.root.context.getString(
                                    ResourceIds2.txt_sale_off,
                                    saleOffPercent
                                ) + "%"
                            descriptionText.text = binding.root.context.getString(
                                ResourceIds2.txt_price_month,
                                pricePerWeek
                            )
                        }
                    }

                    SubType.Weekly -> {
                        binding.apply {
                            descriptionText.isVisible = false
                            dateText.isVisible = true
                            iconView.isVisible = true
                        }
                    }

                    SubType.Yearly -> {
                        binding.apply {
                            subtitleText.isVisible = true
                            subtitleText.text =
                                binding.root.context.getString(
                                    ResourceIds2.txt_sale_off,
                                    saleOffPercent
                                ) + "%"
                            descriptionText.text = binding.root.context.getString(
                                ResourceIds2.txt_price_month,
                                pricePerWeek
                            )
                        }
                    }

                    SubType.LifeTime -> {
                        binding.descriptionText.text =
                            binding.root.context.getString(ResourceIds2.text_lifetime_sub)
                    }
                }

                // These fields are set for every plan type after the type-specific branch.
                binding.titleText.text = binding.root.context.getString(nameStrId)
                binding.priceText.text = discountPrice
                binding.checkBox.isChecked = isSelected
                binding.container.background = ContextCompat.getDrawable(
                    binding.root.context,
                    if (isSelected) DrawableIds.bg_selected_sub
                    else DrawableIds.bg_unselected_sub
                )
                // The listener is set again on each bind so that it refers to the item bound now.
                binding.container.setOnClickListener {
                    onItemClick(this@SubItemAdapter, subItem, it)
                }
            }
        }

        private fun onItemClick(adapter: SubItemAdapter, subItem: SubItem, view: View) {
            // The item is passed on without changing any state in the adapter.
            adapter.onSubItemClick?.invoke(subItem)
        }

    }

}
