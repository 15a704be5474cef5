/*
 * Renders BeanLog entries inside a delegate-based list. isForViewType claims any position whose
 * item is a BeanLog, onCreateViewHolder inflates the bean row layout, and onBindViewHolder fills
 * it. Binding reads the item before it in the same shared list to decide whether the date header
 * is visible, so each row's look depends on list order and on its neighbour also being a BeanLog.
 * Each entry is tinted and labelled by its action code.
 */
package com.ralvalor.anchortool.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.anchortooldemo.R
import com.ralvalor.anchortool.bean.BeanLog
import com.ralvalor.basic.adapter.HeaderFooterAdapter
import com.ralvalor.basic.adapter.delegate.AdapterDelegate

class BeanLogDelegate : AdapterDelegate() {

    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return items[position] is BeanLog
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeaderFooterAdapter.HeaderFooterViewHolder {
        return HeaderFooterAdapter
                .HeaderFooterViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_my_income_bean, parent, false))
    }

    override fun onBindViewHolder(holder: HeaderFooterAdapter.HeaderFooterViewHolder, items: MutableList<Any>, position: Int) {

        val detailDate = holder.findView<TextView>(R.id.bean_detailed_date)
        val beanChannelDesc = holder.findView<TextView>(R.id.bean_channel_desc)
        val beanTime = holder.findView<TextView>(R.id.bean_time)
        val beanActionAndCount = holder.findView<TextView>(R.id.bean_action_and_count)
        val beanOrderId = holder.findView<TextView>(R.id.bean_orderid)
        val bean_after = holder.findView<TextView>(R.id.bean_after)

        // At position 0, getOrNull(-1) returns null, so the first row always shows its date.
        val previousItem = items.getOrNull(position - 1) as BeanLog?
        val currentItem = items[position] as BeanLog

        // the date header is shown only for the first entry of each date
        if (currentItem.let { previousItem != null && TextUtils.equals(it.date, previousItem.date)  }) {
            detailDate?.visibility = View.GONE
        } else {
            detailDate?.visibility = View.VISIBLE
            detailDate?.text = currentItem.date
        }
        beanChannelDesc?.text = currentItem.channelDesc
        beanTime?.text = currentItem.time

        // Action 1 gets the main color and one label prefix. Any other action value gets black and
        // the other prefix. Both are followed by x and the count, so count 5 ends in x5.
        if (currentItem.action == 1) {
            beanActionAndCount?.setTextColor(beanActionAndCount?.context?.resources!!.getColor(R.color.lv_A_main_color))
            beanActionAndCount?.text = "收入x${currentItem.count}"
        } else {
            beanActionAndCount?.setTextColor(beanActionAndCount?.context?.resources!!.getColor(R.color.base_black))
            beanActionAndCount?.text = "支出x${currentItem.count}"
        }

        beanOrderId?.text = currentItem.orderId
        // The after value is wrapped in parentheses, so 120 shows as (120).
        bean_after?.text = "(${currentItem.after})"
    }
}
