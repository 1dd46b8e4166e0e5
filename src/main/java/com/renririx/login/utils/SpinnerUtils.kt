/*
 * Builds a spinner adapter whose closed row and drop-down rows both show Roboto Regular loaded
 * from assets. A local ArrayAdapter subclass loads the typeface once per adapter and applies it to
 * every view the base class returns. The caller gets back an adapter that uses row_spinner for the
 * selected item and simple_spinner_dropdown_item for the list.
 */
package com.renririx.login.utils

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.renririx.login.R

fun getSpinnerAdapter(context: Context, spinnerItems: List<String>) : ArrayAdapter<String>{
    class CustomArrayAdapter(context: Context, layout: Int, items: List<String>) : ArrayAdapter<String>(context, layout, items)
    {
        var fontRegular: Typeface? = null

        init {
            fontRegular = Typeface.createFromAsset(context.assets, "roboto-regular.ttf")
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Both row layouts need a TextView as their root, or the cast below throws
            // ClassCastException.
            val v = super.getView(position, convertView, parent)
            (v as TextView).typeface = fontRegular
            return v
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            val v = super.getDropDownView(position, convertView, parent)
            (v as TextView).typeface = fontRegular
            return v
        }
    }
    val spinnerArrayAdapter =
        CustomArrayAdapter (
            context, R.layout.row_spinner, spinnerItems
        )
    spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
    return spinnerArrayAdapter
}
