/*
 * Shows a list of answers in a RecyclerView: each row has a title, an optional description and a
 * check view, and tapping the check view flips that answer's selected state. The selected flag
 * lives on the Answer objects themselves, so getSelectedAnswers just filters the current list.
 * After a tap, the adapter redraws that row and then calls the selection listener, so the listener
 * already sees the new state.
 */
package answers

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import quiz.Answer
import res.DrawableIds
import res.R_Ids
import melrotia.VslTemplate3Config
import app.melrotia.VslTemplate3Sdk

class AnswerAdapter : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {
    private val answers = mutableListOf<Answer>()
    private var selectionListener: (() -> Unit)? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setAnswers(answers: List<Answer>) {
        this.answers.clear()
        this.answers.addAll(answers)
        // The whole list is replaced, so every row is redrawn rather than only the changed ones.
        notifyDataSetChanged()
    }

    fun getSelectedAnswers(): List<Answer> = answers.filter { it.isSelected() }

    fun setSelectionListener(listener: (() -> Unit)?) {
        selectionListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder {
        // Throws ClassCastException if the SDK config is not a VslTemplate3Config.
        val config = VslTemplate3Sdk.getConfig() as VslTemplate3Config
        // The row layout is chosen by the config, so it must contain the ids looked up in
        // AnswerViewHolder.
        val itemLayout = config.getQuestionConfig().getAnswerItemLayout()

        val view = LayoutInflater.from(parent.context).inflate(itemLayout, parent, false)

        return AnswerViewHolder(view)
    }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int = answers.size

    inner class AnswerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * A layout without this id fails at view creation with the given message.
         */
        private val titleView: TextView =
            requireNotNull(view.findViewById(R_Ids.titleAnswerItem)) { "Require id titleAnswerItem as TextView for item_answer.xml" }

        /**
         * The description view is optional, so layouts without it are allowed.
         */
        private val subtitleView: TextView? = view.findViewById(R_Ids.descriptionAnswerItem)

        /**
         * Any View type is accepted here; setCheckedState decides how to show the checked state
         * for it.
         */
        private val checkbox: View =
            requireNotNull(view.findViewById(R_Ids.checkboxAnswerItem)) { "Require id checkboxAnswerItem as CheckBox || ImageView for item_answer.xml" }

        fun bind(position: Int) {
            val answer = answers[position]
            titleView.text = itemView.context.getString(answer.getTitleRes())
            // Clears the text when the answer has no description resource.
            subtitleView?.text = answer.getDescriptionRes()?.let { itemView.context.getString(it) }
            setCheckedState(checkbox, answer.isSelected())
            checkbox.setOnClickListener {
                // Toggling comes before the listener call, so the listener reads the updated
                // selection.
                toggleSelection(position)
                selectionListener?.invoke()
            }
        }
    }

    private fun toggleSelection(position: Int) {
        val answer = answers[position]
        answer.setSelected(!answer.isSelected())
        notifyItemChanged(position)
    }

    private fun setCheckedState(view: View, isChecked: Boolean) {
        // A CheckBox uses its own checked state, an ImageView gets a checked or unchecked image,
        // and any other view gets the same drawables as its background.
        when (view) {
            is CheckBox -> view.isChecked = isChecked
            is ImageView -> view.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    if (isChecked) DrawableIds.checkedAnswer else DrawableIds.uncheckedAnswer
                )
            )

            else -> view.background = ContextCompat.getDrawable(
                view.context,
                if (isChecked) DrawableIds.checkedAnswer else DrawableIds.uncheckedAnswer
            )
        }
    }
}
