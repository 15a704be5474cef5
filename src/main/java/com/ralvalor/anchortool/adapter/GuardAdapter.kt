/*
 * Binds a single-type list of Guard entries into the guard row layout, showing each entry's
 * avatar, guard level icon and nickname.
 */
package com.ralvalor.anchortool.adapter

import android.widget.ImageView
import android.widget.TextView
import com.example.anchortooldemo.R
import com.teltaria.framework.widgets.FrescoImage
import com.ralvalor.anchortool.bean.Guard
import com.ralvalor.basic.adapter.HeaderFooterAdapter
import com.ralvalor.basic.adapter.SingleTypeAdapter
import com.ralvalor.live.util2.GuardIcons

class GuardAdapter(list: List<Guard>) : SingleTypeAdapter<Guard>(list) {

    override fun bindContentViewHolder(holder: HeaderFooterAdapter.HeaderFooterViewHolder?, position: Int) {
        val data = getItem(position)
        // Binding is skipped when getItem returns null for the position.
        data?.let {
            val avatar = holder?.findView<FrescoImage>(R.id.fi_avatar)
            val level = holder?.findView<ImageView>(R.id.fi_level)
            val name = holder?.findView<TextView>(R.id.tv_name)

            // The avatar URL gets a -medium suffix, so an avatar value of abc is requested as
            // abc-medium.
            avatar?.setImageURI("${it.avatar}-medium")
            level?.setImageResource(GuardIcons.getGuardIconRes(it.level))
            name?.text = it.nickName
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_guard
    }
}
