/*
 * Shows a list of apps, each with its name, its first-login gems reward and a preview image, and
 * reports a tap on an app to the OnItemClick callback. The list is set through setApplications and
 * may hold null entries.
 */
package com.renririx.login.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.renririx.login.database.models.AllAppsModel
import com.renririx.login.databinding.ItemAllAppsBinding

class AllApplicationsAdapter(private val click: OnItemClick) :
    RecyclerView.Adapter<AllApplicationsAdapter.AppViewHolder>() {

    private var applications: List<AllAppsModel?> = listOf()

    inner class AppViewHolder(val binding: ItemAllAppsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps the list without notifying the view; the caller refreshes it.
     */
    fun setApplications(list: List<AllAppsModel?>) {
        applications = list
    }

    override fun getItemCount() = applications.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppViewHolder {
        return AppViewHolder(ItemAllAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AppViewHolder, position: Int) {
        // A null entry returns early, which leaves the row's views and click listener as they
        // were.
        val app = applications[position] ?: return
        holder.binding.apply {
            tvName.text = app.name
            // Only the gems reward is shown in the row, not the credits reward.
            tvGems.text = app.firstLoginGemsReward.toString()
            ivPreview.load(app.imgUrl)
            appLayout.setOnClickListener { click.onItemClick(app) }
        }
    }

    fun interface OnItemClick {
        fun onItemClick(selectedItem: AllAppsModel)
    }
}
