/*
 * Renders GiftLog entries in the same delegate-based list. It claims positions holding a GiftLog,
 * inflates the gift row layout, and binds the sender nickname, the gift name with its count, the
 * time and a date header. As with bean rows, the header depends on the previous item in the shared
 * list, so entries are expected to be grouped by date in order.
 */
package com.ralvalor.anchortool.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.anchortooldemo.R
import com.ralvalor.anchortool.bean.GiftLog
import com.ralvalor.basic.adapter.HeaderFooterAdapter
import com.ralvalor.basic.adapter.delegate.AdapterDelegate

class GiftLogDelegate : AdapterDelegate() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is GiftLog
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeaderFooterAdapter.HeaderFooterViewHolder {
        return HeaderFooterAdapter
                .HeaderFooterViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_my_income_gift, parent, false))
    }

    override fun onBindViewHolder(holder: HeaderFooterAdapter.HeaderFooterViewHolder, items: MutableList<Any>, position: Int) {

        val giftsDetailedDate = holder.findView<TextView>(R.id.gifts_detailed_date)
        val giftsNickeName = holder.findView<TextView>(R.id.gifts_nickname)
        val giftsName = holder.findView<TextView>(R.id.gifts_name)
        val giftsTime = holder.findView<TextView>(R.id.gifts_time)

        // For the first position the previous item is null, which forces the date header to show;
        // equal dates on consecutive rows hide it.
        val previousItem = items.getOrNull(position - 1) as GiftLog?
        val currentItem = items[position] as GiftLog

        // the date header is shown only for the first entry of each date
        if (currentItem.let { previousItem != null && TextUtils.equals(it.date, previousItem.date) }) {
            giftsDetailedDate?.visibility = View.GONE
        } else {
            giftsDetailedDate?.visibility = View.VISIBLE
            giftsDetailedDate?.text = currentItem.date
        }
        giftsNickeName?.text = currentItem.nickname
        // Name and count are joined with an x, so a gift named Rose with count 3 reads Rosex3.
        giftsName?.text = "${currentItem.name}x${currentItem.count}"
        giftsTime?.text = currentItem.time
    }
}
