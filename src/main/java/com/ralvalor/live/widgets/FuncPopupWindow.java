/*
 * Shows a full-width popup with a horizontal row of function buttons supplied by FuncAdapter,
 * which starts from the given flash and mute states. Clicks go to the caller's FuncClickListener
 * through the adapter. getAdapter lets the caller reach the adapter after the popup is built.
 */
package com.ralvalor.live.widgets;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvalor.live.R;
import com.ralvalor.live.R2;
import com.ralvalor.live.adapter.FuncAdapter;

/**
 *点击主播视频界面，显示闪光灯，切换音频 切换摄像头功能
 */
public class FuncPopupWindow extends PopupWindow {

    @BindView(R2.id.func_listView) RecyclerView funcListView;

    FuncAdapter adapter = null;

    public FuncPopupWindow(final Context context, boolean flashOn,
                           boolean mute, FuncAdapter.FuncClickListener listener) {
        //装载布局
        View contentView = LayoutInflater.from(context).inflate(R.layout.live_function_setttings, null);
        setContentView(contentView);
        // Binding comes before the list setup, because it fills funcListView.
        ButterKnife.bind(this, contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());//使得在popupwindow界面外部点击有效
        setFocusable(true);
        setTouchable(true);
        //recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        funcListView.setLayoutManager(linearLayoutManager);
        //adapter
        adapter = new FuncAdapter(context, flashOn, mute);
        funcListView.setAdapter(adapter);
        adapter.setListener(listener);
    }

    public FuncAdapter getAdapter() {
        return adapter;
    }



}
