/*
 * Shows ranking lists as ViewPager pages with a TabLayout strip of custom tab views kept in sync
 * both ways. The "fansTitle" string extra is passed to RankPagerAdapter. Tab selection only
 * switches pages and logs nothing.
 */
package com.ralvalor.anchortool.activity

import android.os.Bundle
import android.widget.TextView
import com.example.anchortooldemo.R
import com.google.android.material.tabs.TabLayout
import com.ralvalor.anchortool.adapter.RankPagerAdapter
import com.ralvalor.basic.activity.BaseActivityKt
import kotlinx.android.synthetic.main.activity_rank.*

class RankActivity : BaseActivityKt() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rank)

        setTitleRes(R.string.rank_title)

        val fansTitle = intent.getStringExtra("fansTitle")
        val adapter = RankPagerAdapter(supportFragmentManager, this, fansTitle)

        vp_rank.adapter = adapter
        // Keeps every page retained, since the limit equals the page count.
        vp_rank.offscreenPageLimit = adapter.count

        val count = adapter.count
        if (count > 0) {
            for (i in 0 until count) {
                val textView = layoutInflater.inflate(R.layout.layout_rank_tab,
                        tl_nav, false) as TextView

                textView.text = adapter.getPageTitle(i)
                // Index 0 is checked first, so a single tab gets the left background. The last tab
                // gets the right background, and the rest get the middle one.
                when (i) {
                    0 -> textView.setBackgroundResource(R.drawable.bg_rank_tab_left)
                    adapter.count - 1 -> textView.setBackgroundResource(R.drawable.bg_rank_tab_right)
                    else -> textView.setBackgroundResource(R.drawable.bg_rank_tab_middle)
                }

                tl_nav.addTab(tl_nav.newTab().setCustomView(textView))
            }
        }

        // Pager swipes update the tab indicator, and tab taps set the pager's current page.
        vp_rank.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tl_nav))
        tl_nav.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(vp_rank))
    }
}
