/*
 * Shows a list of AnswerModel items in a RecyclerView and lets the user toggle each one's
 * selection. setAnswers replaces the whole backing list. onCreateViewHolder inflates the row
 * layout named by the SDK's question config. Each holder's bind reads the item at its position,
 * shows its strings and draws its checked state. A click on the check view flips the model's
 * selected flag, rebinds that row and then calls the done callback, so a caller can read
 * getSelectedAnswers from inside the callback.
 */
package app.answers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import firstopen.bravonex.VslTemplate2Config
import firstopen.bravonex.VslTemplate2FirstOpenSdk
import res.R.drawable as DrawableIds
import res.R.id as R_Ids
import bravonex.model.AnswerModel

class AnswerAdapter : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

    /**
     * Backing list owned by the adapter; setAnswers clears and refills it, and toggleAnswer
     * changes the selected flag on the stored models in place.
     */
    private val answers = arrayListOf<AnswerModel>()
    private var onDoneCallback: (() -> Unit)? = null

    inner class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The title view is required, so a row layout without it fails here at inflation time; the
         * description view below is optional.
         */
        private val titleAnswerItem: TextView = view.findViewById(R_Ids.titleAnswerItem)
            ?: throw IllegalArgumentException("Require id titleAnswerItem as TextView for item_answer.xml")
        private val iconAnswerItem: TextView? = view.findViewById(R_Ids.iconAnswerItem)
        /**
         * The check view may be any View type; setCheckedState chooses how to draw selection from
         * its runtime type.
         */
        private val checkboxAnswerItem: View = view.findViewById(R_Ids.checkboxAnswerItem)
            ?: throw IllegalArgumentException("Require id checkboxAnswerItem as CheckBox || ImageView for item_answer.xml")

        fun bind(position: Int) {
            val item = answers[position]
            titleAnswerItem.text = itemView.context.getString(item.getTitle())
            // A null description id sets the text to null, which clears any text left over from a
            // recycled row.
            iconAnswerItem?.text = item.getDescription()?.let { itemView.context.getString(it) }

            setCheckedState(checkboxAnswerItem, item.isSelected())

            // The toggle runs before the callback, so the callback already sees the new selection.
            checkboxAnswerItem.setOnClickListener {
                toggleAnswer(position)
                onDoneCallback?.invoke()
            }
        }
    }

    override fun getItemCount(): Int = answers.size

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        // The cast throws ClassCastException if the SDK's base config is not a VslTemplate2Config.
        val layoutResId = (VslTemplate2FirstOpenSdk.getBaseConfig() as VslTemplate2Config)
            .questionConfig
            .itemLayoutId
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        return AnswerViewHolder(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setAnswers(answers: List<AnswerModel>) {
        this.answers.clear()
        this.answers.addAll(answers)
        notifyDataSetChanged()
    }

    fun getSelectedAnswers(): List<AnswerModel> = answers.filter { it.isSelected() }

    fun setOnDoneCallback(callback: (() -> Unit)?) {
        this.onDoneCallback = callback
    }

    private fun toggleAnswer(position: Int) {
        val item = answers[position]
        item.setSelected(!item.isSelected())
        notifyItemChanged(position)
    }

    /**
     * A CheckBox uses isChecked, an ImageView gets the checked or unchecked drawable as its image,
     * and any other view gets that drawable as its background.
     */
    private fun setCheckedState(view: View, selected: Boolean) {
        when (view) {
            is CheckBox -> view.isChecked = selected
            is ImageView -> {
                view.setImageDrawable(
                    ContextCompat.getDrawable(
                        view.context,
                        if (selected) DrawableIds.answerChecked else DrawableIds.answerUnchecked
                    )
                )
            }

            else -> {
                view.background = ContextCompat.getDrawable(
                    view.context,
                    if (selected) DrawableIds.answerChecked else DrawableIds.answerUnchecked
                )
            }
        }
    }
}
