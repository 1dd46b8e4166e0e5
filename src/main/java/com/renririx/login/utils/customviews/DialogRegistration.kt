/*
 * Shows an untitled dialog with a close label, a three-page swipeable slider and a row of dot
 * indicators under it. onCreate builds the indicator dots first, marks dot 0, then attaches a
 * pager adapter that inflates one layout per page. A page-change listener repaints the dots as the
 * pager scrolls. The dots and the pages are kept in step only because both counts are three.
 */
package com.renririx.login.utils.customviews

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.renririx.login.R

import java.util.Objects

class DialogRegistration(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        Objects.requireNonNull(window)?.let {
            // A transparent window background lets only the layout's own drawn shape show, without
            // the default dialog frame.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        setContentView(R.layout.dialog_registration_reason_info)

        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            this.dismiss()
        }

        // The dots must exist before setupCurrentPageState runs, because that method only loops
        // over existing children of indicatorLayout.
        setupIndicators()

        setupCurrentPageState(0)
        val pager = findViewById<ViewPager>(R.id.pager)
        // The order of these layout ids sets the page order: position 0 is mobility, 1 is security
        // and 2 is cloud.
        val viewList = ArrayList<Int>()
        viewList.add(R.layout.item_slider_mobility)
        viewList.add(R.layout.item_slider_security)
        viewList.add(R.layout.item_slider_cloud)

        val sliderAdapter = SliderPagerAdapter(viewList)
        pager.adapter = sliderAdapter
        pager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // While dragging, position is the page on the left of the visible offset, so the
                // highlighted dot changes as the scroll passes page boundaries and not only when a
                // page settles.
                setupCurrentPageState(position)
            }

            override fun onPageSelected(position: Int) {

            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }


    /**
     * To set states in viewpager indicator
     */
    private fun setupIndicators() {
        // This must equal the number of slider layouts, or some pages will have no dot, or some
        // dots no page.
        val dotsCount = 3
        val dots = arrayOfNulls<ImageView>(dotsCount)
        val params =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // setMargins takes pixels, so the dots sit 20 px apart on every screen density, and all of
        // them share this one params object.
        params.setMargins(10, 0, 10, 0)
        for (i in 0 until dotsCount) {
            dots[i] = ImageView(getContext())
            dots[i]?.setImageDrawable(
                ContextCompat.getDrawable(
                    getContext(),
                    R.drawable.page_indicator_default
                )
            )
            dots[i]?.setLayoutParams(params)
            findViewById<LinearLayout>(R.id.indicatorLayout).addView(dots[i])
        }
    }


    /**
     * Sets the selected and default indicators
     *
     * @param index position of the page whose indicator is selected
     */
    private fun setupCurrentPageState(index: Int) {
        // Works on whatever dots are present, so an index outside 0 to childCount minus 1 leaves
        // every dot in the default state.
        val number_of_dots = findViewById<LinearLayout>(R.id.indicatorLayout).childCount

        for (z in 0 until number_of_dots) {
            val dot = findViewById<LinearLayout>(R.id.indicatorLayout).getChildAt(z) as ImageView
            if (z == index) {
                dot.setImageDrawable(
                    ContextCompat.getDrawable(
                        getContext(),
                        R.drawable.page_indicator_selected
                    )
                )
            } else {
                dot.setImageDrawable(
                    ContextCompat.getDrawable(
                        getContext(),
                        R.drawable.page_indicator_default
                    )
                )
            }
        }
    }


    /************************************************************************************
     *************************【VIEWPAGER ADAPTER】 *************************
     ************************************************************************************/
    private inner class SliderPagerAdapter(private val layouts: ArrayList<Int>) :
        PagerAdapter() {

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val inflater = layoutInflater
            // Inflated with no parent, so the root layout params of the page XML are not applied
            // before addView.
            val layout = inflater.inflate(layouts[position], null)
            // The page has to be added to the pager here, and the same view returned as the key
            // that isViewFromObject compares.
            collection.addView(layout)
            return layout
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The cast needs the root view of every slider layout to be a ScrollView.
            container.removeView(`object` as ScrollView)
        }

        override fun getCount(): Int {
            return layouts.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }
}
