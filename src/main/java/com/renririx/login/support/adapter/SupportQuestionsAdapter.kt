/*
 * Lists the user's support messages with their type and text. Under each message are the answers
 * received, folded behind a toggle. The answers are collapsed on every bind and opened by tapping
 * the arrow, which is hidden when there are none.
 */
package com.renririx.login.support.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renririx.login.databinding.ItemSupportQuestionsBinding
import com.renririx.login.network.gson.MessageSupport

/**
 * Past support messages; a tap on the arrow shows or hides the answers.
 */
class SupportQuestionsAdapter : RecyclerView.Adapter<SupportQuestionsAdapter.QuestionViewHolder>() {

    private var questions: List<MessageSupport> = listOf()

    inner class QuestionViewHolder(val binding: ItemSupportQuestionsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps the list without notifying the view.
     */
    fun setSupportQuestionsList(list: List<MessageSupport>) {
        questions = list
    }

    override fun getItemCount() = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        return QuestionViewHolder(ItemSupportQuestionsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {
        val question = questions[position]
        holder.binding.apply {
            questionTitle.text = question.type
            questionText.text = question.msg
            // Collapsed at each bind so that a recycled row doesn't carry the open state of
            // another message.
            answerLayout.visibility = View.GONE
            answerShow.visibility = if (question.answers.isEmpty()) View.GONE else View.VISIBLE
            // The header shows the date of the last answer; with no answers this value is null and
            // the text empties.
            answerTitle.text = question.answers.lastOrNull()?.dateCreated
            // Answers are joined with a blank line between them, so "Yes" and "Done" give Yes, a
            // blank line, then Done. A null message adds an empty entry.
            answerText.text = question.answers.joinToString("\n\n") { it.msg ?: "" }
            answerShow.setOnClickListener {
                answerLayout.visibility = if (answerLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}
