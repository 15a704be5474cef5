/*
 * Shows a bottom dialog with an optional title, a vertical list of strings and a cancel button
 * that dismisses it. Callers chain setListener, addAll and setTitle before the dialog is created,
 * because onCreate reads the stored title, list and listener once when it inflates the layout and
 * builds the adapter. Calls to addAll or setListener after that do not reach the adapter.
 * ItemAdapter binds each row by writing the string into the row's root TextView.
 */
package com.ralvalor.anchortool.widgets

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.anchortooldemo.R as AppR
import com.teltaria.framework.dialog.BaseDialog
import com.ralvalor.anchortool.R
import com.ralvalor.basic.adapter.HeaderFooterAdapter
import com.ralvalor.basic.adapter.SingleTypeAdapter

class BottomListDialog constructor(mContext: Context) : BaseDialog(mContext) {
    private var title: String = ""
    /**
     * Without addAll, the adapter gets a list holding one empty string rather than an empty list.
     */
    private var data2: List<String> = listOf("")
    private var listener: HeaderFooterAdapter.OnItemClickListener? = null

    fun setListener(listener: HeaderFooterAdapter.OnItemClickListener?): BottomListDialog {
        this.listener = listener
        return this
    }

    fun addAll(data: List<String>): BottomListDialog {
        this.data2 = data
        return this
    }

    fun setTitle(title: String): BottomListDialog {
        this.title = title
        // Only the visibility changes here; the title text is written in onCreate from the stored
        // field.
        findViewById<TextView>(R.id.tv_title)?.apply {
            visibility = View.VISIBLE
        }
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppR.layout.base_bottom_dialog)
        if (!TextUtils.isEmpty(title)) {
            findViewById<TextView>(R.id.tv_title)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title)!!.text = title
        }
        findViewById<RecyclerView>(R.id.rcv_func)!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = ItemAdapter(data2, listener)
        findViewById<RecyclerView>(R.id.rcv_func)!!.adapter = adapter
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener {
            dismiss()
        }
    }

    class ItemAdapter(
        data: List<String>,
        listener: HeaderFooterAdapter.OnItemClickListener?
    ) : SingleTypeAdapter<String>(data, listener) {
        override fun getLayoutResId(): Int = AppR.layout.dialog_base_bottom_item_layout

        /**
         * Assumes the item layout's root view is a TextView; null items are skipped.
         */
        override fun bindContentViewHolder(holder: HeaderFooterAdapter.HeaderFooterViewHolder?, position: Int) {
            getItem(position)?.let { item ->
                (holder?.itemView as TextView).text = item
            }
        }
    }
}
