/*
 * Supplies one grid cell per theme, highlighting one selected position and showing a lock icon on
 * paid themes that isActivatedFeature rejects. Cells are recycled through a ThemesHolder stored in
 * the view tag, and previews load asynchronously through the shared Universal Image Loader
 * instance. Callers move the highlight with setItemSelected followed by notifyDataSetChanged.
 */
package com.velrorex.activity.mainsettings.layout

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.velrorex.R
import com.velrorex.activity.themes.ThemeUtils
import com.renririx.login.utils.isActivatedFeature
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer

class ThemesAdapter(private val ctx: Context, private val themeList:Array<ThemeUtils.Theme>) : BaseAdapter(){
    /**
     * Starts at the first cell until setItemSelected is called.
     */
    private var selectedPosition = 0
    private val loader = ImageLoader.getInstance()
    /**
     * resetViewBeforeLoading clears a recycled cell's old preview before the new image arrives;
     * loaded bitmaps are kept in memory and fade in over 500 ms.
     */
    private val options : DisplayImageOptions = DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .displayer(FadeInBitmapDisplayer(500, false, false, false))
            .cacheInMemory(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build()

    override fun getCount(): Int {
        return themeList.size
    }

    override fun getItem(position: Int): ThemeUtils.Theme {
        return themeList[position]
    }

    fun setItemSelected(position: Int) {
        selectedPosition = position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        // A cell is inflated only when no view is offered for reuse, and its children are looked
        // up once.
        if (view == null){
            view = (ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.themes_item, null)
            val holder = ThemesHolder().apply {
                themePreview = view?.findViewById(R.id.theme_preview)
                themeSelectedIv = view?.findViewById(R.id.selected_iv)
                themeName = view?.findViewById(R.id.theme_name)
                itemLockedLogo = view?.findViewById(R.id.itemLockedLogo)
            }
            view!!.tag = holder
        }
        val theme = getItem(position)
        val holder = view!!.tag as ThemesHolder
        // Both branches set background and check mark because a recycled view may still show
        // another cell's state.
        if (position == selectedPosition){
            view.setBackgroundResource(R.drawable.grid_selected)
            holder.themeSelectedIv!!.visibility = View.VISIBLE
        } else {
            view.setBackgroundResource(R.color.transparent)
            holder.themeSelectedIv!!.visibility = View.GONE
        }
        // Shop fork
        val themeSku = theme.themeName
        if (theme.isPaid){
            if (isActivatedFeature(themeSku)){
                holder.itemLockedLogo!!.visibility = View.GONE
            } else {
                holder.itemLockedLogo!!.visibility = View.VISIBLE
            }
        } else {
            holder.itemLockedLogo!!.visibility = View.GONE
        }
        // Shop end fork
        holder.themeName!!.text = themeSku
        loader.displayImage("drawable://"+getItem(position).previewRes, holder.themePreview, options)
        return view
    }
    /**
     * Keeps a cell's four child views so recycled cells skip findViewById.
     */
    inner class ThemesHolder {
        var themePreview: ImageView? = null
        var themeSelectedIv: ImageView? = null
        var themeName: TextView? = null
        var itemLockedLogo : ImageView? = null
    }

}
