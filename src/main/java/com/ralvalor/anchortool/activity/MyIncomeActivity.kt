/*
 * Shows the user's income as pages in a ViewPager, with a TabLayout strip of custom tab views kept
 * in sync with it in both directions. A right-hand "more" button opens a bottom list dialog with
 * two record choices: picking one calls refresh on every IncomeFragment in the adapter, with true
 * for the first choice and false for the second. Selecting a tab also logs an analytics event for
 * the first two positions.
 */
package com.ralvalor.anchortool.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.example.anchortooldemo.R
import com.google.android.material.tabs.TabLayout
import com.ralvalor.anchortool.adapter.IncomePagerAdapter
import com.ralvalor.anchortool.fragment.IncomeFragment
import com.ralvalor.anchortool.widgets.BottomListDialog
import com.ralvalor.basic.activity.BaseActivityKt
import com.ralvalor.basic.util.AnalyticsHelper
import kotlinx.android.synthetic.main.activity_my_income.*

class MyIncomeActivity : BaseActivityKt() {

    // Created on the first tap of the right button and reused afterwards, so its item list and
    // listener are set up only once.
    private var recordDialog: BottomListDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_income)

        setTitleRes(R.string.my_income)

        rightButton.text = "更多"
        rightButton.setDrawableLeft(resources.getDrawable(R.drawable.gifts_more))

        val adapter = IncomePagerAdapter(supportFragmentManager, this)

        vp_my_income.adapter = adapter
        // Setting the limit to the page count keeps every page retained instead of destroyed when
        // it scrolls off screen.
        vp_my_income.offscreenPageLimit = adapter.count

        val count = adapter.count
        if (count > 0) {
            for (i in 0 until count) {
                val textView = layoutInflater.inflate(R.layout.layout_rank_tab,
                        tl_nav, false) as TextView

                textView.text = adapter.getPageTitle(i)
                // The first match wins, so tab 0 always gets the left background, even when there
                // is only one tab. With three tabs, 0 is left, 2 is right and 1 is middle.
                when (i) {
                    0 -> textView.setBackgroundResource(R.drawable.bg_rank_tab_left)
                    adapter.count - 1 -> textView.setBackgroundResource(R.drawable.bg_rank_tab_right)
                    else -> textView.setBackgroundResource(R.drawable.bg_rank_tab_middle)
                }

                tl_nav.addTab(tl_nav.newTab().setCustomView(textView))
            }
        }

        // Both listeners are needed: swiping the pager moves the tab indicator, and tapping a tab
        // moves the pager.
        vp_my_income.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tl_nav))
        tl_nav.addOnTabSelectedListener(MyIncomeTabListener(vp_my_income))

        rightButton.setOnClickListener { view ->
            showRecordMenu(view, adapter)
        }
    }

    private fun showRecordMenu(view: View, adapter: IncomePagerAdapter) {
        // The listener set here captures the adapter from this first call, and later calls reuse
        // it.
        if (recordDialog == null) {
            recordDialog = BottomListDialog(this)
            recordDialog?.let {
                val items = listOf(resources.getString(R.string.cur_month_record),
                        resources.getString(R.string.last_month_record))
                it.addAll(items)
                it.setListener { index ->
                    val count = adapter.count
                    if (count > 0) {
                        for (i in 0 until count) {
                            (adapter.getItem(i) as IncomeFragment).apply {
                                // Index 0 passes true and index 1 passes false. Any other index
                                // refreshes nothing, but the dialog still hides.
                                when (index) {
                                    0 -> refresh(true)
                                    1 -> refresh(false)
                                }
                            }
                        }
                    }
                    recordDialog?.hide()
                }
            }
        }
        recordDialog?.show()
        // Logged every time the menu is shown, including when the cached dialog is reused.
        AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_my_earnings_point", null)
    }

    // Calls super first so tab taps still switch the pager page, then logs an event for positions
    // 0 and 1 only.
    class MyIncomeTabListener(viewPager: ViewPager) : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {

        override fun onTabSelected(tab: TabLayout.Tab) {
            super.onTabSelected(tab)
            when (tab.position) {
                0 -> AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_my_earnings_gift", null)
                1 -> AnalyticsHelper.onLiveEvent("app_livetool_click_count_gamelive_my_earnings_gold", null)
            }
        }
    }
}
