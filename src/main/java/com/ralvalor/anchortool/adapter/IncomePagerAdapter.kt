/*
 * Supplies two income tabs, gifts then beans, each an IncomeFragment built with index 0 or 1.
 */
package com.ralvalor.anchortool.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.anchortooldemo.R
import com.ralvalor.anchortool.fragment.IncomeFragment

class IncomePagerAdapter(fm: FragmentManager, context: Context) : FragmentPagerAdapter(fm) {

    private val titles = arrayOf(context.resources.getString(R.string.gifts_detailed_text),
            context.resources.getString(R.string.bean_detailed_text))
    /**
     * Both fragments are created once, when the adapter is built. getItem returns these same
     * instances, and index p must match the order of the titles array.
     */
    private val fragments = arrayOf(IncomeFragment.newInstance(0), IncomeFragment.newInstance(1))

    override fun getItem(p: Int): Fragment {
        return fragments[p]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
