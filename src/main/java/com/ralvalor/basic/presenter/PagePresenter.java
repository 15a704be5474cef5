/*
 * Presenter contract for page screens. It extends BasePresenter with callbacks named after
 * lifecycle stages, each taking a Context, plus bindLifecycle, which receives a lifecycle
 * transformer for JSONObject streams.
 */
package com.ralvalor.basic.presenter;

import android.content.Context;
import android.os.Bundle;

import com.teltaria.framework.presenter.BasePresenter;

import org.json.JSONObject;

/**
 * 所有Page页面 Presenter层统一接口
 */

public interface PagePresenter extends BasePresenter {

    void onCreate(Context context, Bundle savedInstanceState);

    void onAttach(Context context);

    void onRestore(Context context, String ldName);

    void bindLifecycle(com.trello.rxlifecycle2.LifecycleTransformer<JSONObject> onService, Context context);

    void onStart(Context context);

    void onResume(Context context);

    void onDetach(Context context);
}
