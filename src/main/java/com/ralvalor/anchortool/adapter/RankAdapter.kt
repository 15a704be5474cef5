/*
 * Binds ranking rows from the fourth place down. Each Rank shows its place number, avatar,
 * nickname, score and a fan level badge drawn through Fresco. The badge level comes from the
 * rank's level string, and the fansTitle passed in is handed to the badge drawable factory for
 * every row.
 */
package com.ralvalor.anchortool.adapter

import android.net.Uri
import android.text.TextUtils
import android.widget.TextView
import com.example.anchortooldemo.R
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.teltaria.framework.widgets.FrescoImage
import com.ralvalor.anchortool.bean.Rank
import com.ralvalor.basic.UserSession
import com.ralvalor.basic.adapter.HeaderFooterAdapter
import com.ralvalor.basic.adapter.SingleTypeAdapter
import com.ralvalor.live.util2.FanLevelDrawableFactory
import com.ralvalor.live.util2.FanLevelPostprocessor

class RankAdapter(list: List<Rank>, private val fansTitle: String) : SingleTypeAdapter<Rank>(list) {

    override fun bindContentViewHolder(holder: HeaderFooterAdapter.HeaderFooterViewHolder?, position: Int) {
        val data = getItem(position)
        data?.let { bean ->
            holder?.let {
                val tvIndex = it.findView<TextView>(R.id.tv_bill_no)
                val ivAvatar = it.findView<FrescoImage>(R.id.iv_bill_avatar)
                val tvLevel = it.findView<FrescoImage>(R.id.fi_bill_level)
                val tvName = it.findView<TextView>(R.id.tv_bill_name)
                val tvScore = it.findView<TextView>(R.id.tv_bill_score)

                // this list starts at the fourth place
                tvIndex.text = (position + 4).toString()
                ivAvatar.setImageURI("${bean.avatar}-medium")
                // An empty level or the literal string false maps to level 1; otherwise the string
                // is parsed, so "7" gives 7.
                val level = if (TextUtils.isEmpty(bean.level) || TextUtils.equals(bean.level, "false")) 1 else Integer.parseInt(bean.level)

                val controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///${tvLevel.resources.getIdentifier("ic_chat_list_fans_medal_$level", "drawable", tvLevel.context.packageName)}"))
                                .setPostprocessor(FanLevelPostprocessor(UserSession.getInstance().userInfo.roomId, level, false, tvLevel.resources.displayMetrics.density))
                                .build())
                        .setCustomDrawableFactory(FanLevelDrawableFactory(tvLevel.resources, level, fansTitle))
                        .setOldController(tvLevel.controller)
                        .build()
                tvLevel.controller = controller

                tvName.text = bean.nickName
                tvScore.text = bean.score.toString()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_rank
    }
}
