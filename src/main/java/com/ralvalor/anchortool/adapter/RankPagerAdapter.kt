/*
 * Supplies the three ranking tabs: a guard list first, then weekly and total rankings as
 * RankFragment instances 0 and 1, both given the fans title.
 */
package com.ralvalor.anchortool.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.example.anchortooldemo.R
import com.teltaria.framework.base.LifecycleFragment
import com.ralvalor.anchortool.fragment.GuardFragment
import com.ralvalor.anchortool.fragment.RankFragment

class RankPagerAdapter(fm: FragmentManager, context: Context, fansTitle: String?) : FragmentPagerAdapter(fm) {

    private val titles = arrayOf(context.resources.getString(R.string.rank_tab_guard),
            context.resources.getString(R.string.rank_tab_weekly),
            context.resources.getString(R.string.rank_tab_total))
    /**
     * Fragments are created once with the adapter, and getItem returns these same instances. Their
     * order must stay aligned with titles.
     */
    private val fragments: Array<LifecycleFragment> = arrayOf(GuardFragment(), RankFragment.newInstance(0, fansTitle), RankFragment.newInstance(1, fansTitle))

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
