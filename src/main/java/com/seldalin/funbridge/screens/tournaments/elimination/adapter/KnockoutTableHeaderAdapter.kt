/*
 * Supplies the ViewPager header that shows one page per tournament step, with matchSize pages in
 * all. Each page is inflated on demand, labelled with its step, underlined, and wired so that a
 * tap asks the listener to show the step list. In tablet mode, every page except the first shows a
 * left separator. instantiateItem adds each page view to the pager and returns it as the page key,
 * and destroyItem removes it again.
 */
package com.seldalin.funbridge.screens.tournaments.elimination.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.seldalin.funbridge.R
import com.seldalin.funbridge.utils.UtilsKT
import com.seldalin.funbridge.viewutils.text.NexaBoldButton

class KnockoutTableHeaderAdapter(private val matchSize: Int, private val isTabletMode: Boolean, private val listener: KnockoutTableHeaderListener): PagerAdapter()
{
    override fun getCount(): Int = matchSize

    /**
     * instantiateItem returns the page view itself as the key, so an identity comparison is enough
     * here.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean
    {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view: View = LayoutInflater.from(container.context).inflate(R.layout.view_knockout_table_header, container, false)
        val textViewStep = view.findViewById<NexaBoldButton>(R.id.knockout_table_header_tv)
        textViewStep.paintFlags = textViewStep.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        // position counts from 0, so page 0 asks UtilsKT.tourStep for step 1 of matchSize.
        textViewStep.text = UtilsKT.tourStep(position + 1, matchSize, textViewStep.context)

        textViewStep.setOnClickListener {
            listener.showPopupStepList()
        }

        // For example, in tablet mode with 3 pages, pages 1 and 2 show the separator and page 0
        // does not.
        view.findViewById<View>(R.id.knockout_table_header_separator_left).visibility =
            if (isTabletMode && position != 0) View.VISIBLE else View.GONE

        (container as ViewPager).addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any)
    {
        container.removeView(`object` as View)
    }

    interface KnockoutTableHeaderListener
    {
        fun showPopupStepList()
    }
}
