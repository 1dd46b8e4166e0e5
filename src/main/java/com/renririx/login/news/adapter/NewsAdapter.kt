/*
 * Shows a list of NewsModel rows, each with title, short message and a medium-style localized
 * date, and hands the tapped row's item to the OnNewsClickListener given at construction. Lists
 * assigned to newsList are diffed off the main thread by AsyncListDiffer, which then dispatches
 * the row updates to this adapter.
 */
package com.renririx.login.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renririx.login.database.models.NewsModel
import com.renririx.login.databinding.ItemNewsRowBinding
import com.renririx.login.utils.getFormatLocalized
import java.text.DateFormat

class NewsAdapter(private val onNewsClickListener: OnNewsClickListener) : RecyclerView.Adapter<NewsAdapter.NewsViewHolder>() {
    private val diffCallback = object : DiffUtil.ItemCallback<NewsModel>() {
        override fun areItemsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
            // Rows are matched by newsID, so a reordered list moves existing rows instead of
            // recreating them.
            return oldItem.newsID == newItem.newsID
        }

        override fun areContentsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
            // Only msg is compared; a row whose id and msg are unchanged is not rebound even if
            // its title or date differ.
            return oldItem.msg == newItem.msg
        }
    }

    private val differ = AsyncListDiffer(this, diffCallback)
    var newsList: List<NewsModel>
        get() {
            return differ.currentList
        }
        set(value) {
            // submitList returns before the diff finishes, so reading newsList right after an
            // assignment may still give the previous list.
            differ.submitList(value)
        }

    inner class NewsViewHolder(val binding: ItemNewsRowBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        return NewsViewHolder(ItemNewsRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.binding.apply {
            val item = newsList[position]
            titleNews.text = item.title
            shortMsg.text = item.shortMsg
            newsDate.text = item.dateCreated!!.getFormatLocalized(DateFormat.MEDIUM)

            root.setOnClickListener {
                onNewsClickListener.onItemClick(item)
            }
        }
    }

    interface OnNewsClickListener {
        fun onItemClick(news: NewsModel)
    }
}
