/*
 * Declares the views of a filter and beauty settings popup: a radio group, a filter list and two
 * seek bars for the beauty and whitening levels, filled in by view binding.
 */
package com.ralvalor.live.widgets;

import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralvalor.live.R2;

/**
 * 滤镜 美颜设置
 */
public class FilterPopupWindow extends PopupWindow {

    @BindView(R2.id.rg_filter_beauty)
    RadioGroup rgFilterBeauty; //滤镜 美颜 radioButton group标签
    @BindView(R2.id.filter_listView)
    RecyclerView filterListView;//滤镜列表
    @BindView(R2.id.sb_beautify)
    SeekBar sbBeautify; //美颜
    @BindView(R2.id.sb_brightness)
    SeekBar sbBrightness; //美白

}
