/*
 * Binds the first three ranking entries, the podium shown above the list that RankAdapter numbers
 * from four. Each row gets an avatar, plus a crown background and name color chosen by position.
 * It also shows the nickname, the score and a Fresco-drawn fan level badge built the same way as
 * in RankAdapter, with fansTitle passed to the drawable factory.
 */
package com.ralvalor.anchortool.adapter

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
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

class RankTopThreeAdapter(list: List<Rank>, private val fansTitle: String) : SingleTypeAdapter<Rank>(list) {

    /**
     * Name colors for first, second and third place, parsed once per adapter instance.
     */
    private val colorFirst = Color.parseColor("#df5a54")
    private val colorSecond = Color.parseColor("#7a8ecf")
    private val colorThird = Color.parseColor("#fb966e")

    override fun bindContentViewHolder(holder: HeaderFooterAdapter.HeaderFooterViewHolder?, position: Int) {
        val data = getItem(position)
        data?.let { bean ->
            holder?.let {
                val ivAvatar = it.findView<FrescoImage>(R.id.fi_avatar)
                val ivBackground = it.findView<ImageView>(R.id.iv_background)
                val tvName = it.findView<TextView>(R.id.tv_name)
                val tvLevel = it.findView<FrescoImage>(R.id.fi_level)
                val tvScore = it.findView<TextView>(R.id.tv_score)

                ivAvatar.setImageURI("${bean.avatar}-medium")
                // Positions 0, 1 and 2 pick the first, second and third crown and color. Any other
                // position matches no branch and sets neither.
                when (position) {
                    0 -> {
                        ivBackground.setImageResource(R.drawable.bill_crown_first)
                        tvName.setTextColor(colorFirst)
                    }
                    1 -> {
                        ivBackground.setImageResource(R.drawable.bill_crown_second)
                        tvName.setTextColor(colorSecond)
                    }
                    2 -> {
                        ivBackground.setImageResource(R.drawable.bill_crown_third)
                        tvName.setTextColor(colorThird)
                    }
                }
                tvName.text = bean.nickName

                // An empty level or the text false yields level 1; otherwise the level string is
                // parsed as a number, e.g. 3 stays 3.
                val level = if (TextUtils.isEmpty(bean.level) || TextUtils.equals(bean.level, "false")) 1 else Integer.parseInt(bean.level)

                val controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse("res:///${tvLevel.resources.getIdentifier("ic_chat_list_fans_medal_$level", "drawable", tvLevel.context.packageName)}"))
                                .setPostprocessor(FanLevelPostprocessor(UserSession.getInstance().userInfo.roomId, level, false, tvLevel.resources.displayMetrics.density))
                                .build())
                        .setCustomDrawableFactory(FanLevelDrawableFactory(tvLevel.resources, level, fansTitle))
                        .setOldController(tvLevel.controller)
                        .build()
                tvLevel.controller = controller
                tvScore.text = bean.score.toString()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.item_rank_top_three
    }
}
