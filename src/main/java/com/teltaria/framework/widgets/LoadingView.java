/*
 * A status panel shown in place of content, with one image and text for each of loading, data
 * error, network error and not logged in. The current state is kept in the byte state. Each show
 * method makes the view visible, stops the animation and records its state; reset hides the view
 * and returns it to state 0. Touches in states 0, 2 or 3 trigger reload, which checks connectivity
 * before calling the reload listener. The login button gets a static listener shared by all
 * instances.
 */
package com.teltaria.framework.widgets;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.framework.R;
import com.teltaria.framework.common.ScreenUtil;

public class LoadingView extends LinearLayout implements Runnable {
	// state: 0 none, 1 loading, 2 data error, 3 network error, 4 not logged in, 5 other
	private AnimationDrawable loadingAnim;
	private TextView textView;
	private ImageView imageView;
	private OnReloadListener reloadListener;
	private byte state;
	private View button;
	private FrameAnimationDrawable loadTask;
	/**
	 * Static, and copied onto the button only in init, so setLoginListener must be called before a
	 * LoadingView is built; later calls do not change views that already exist.
	 */
	private static View.OnClickListener loginListener;

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.loading_view, this, true);

		imageView = (ImageView) findViewById(R.id.loading_img);
		// The image is made square at one third of the screen width, e.g. 1080 px gives 360 by
		// 360.
		int widthTemp =  (ScreenUtil.getScreenWidth() / 3);
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		lp.width = widthTemp;
		lp.height = widthTemp;
		imageView.setLayoutParams(lp);
		textView = (TextView) findViewById(R.id.loading_text);
		button = findViewById(R.id.loading_button);
		button.setOnClickListener(loginListener);
		state = 0;
		context.getString(R.string.loading_view_none_hint);
		// Loaded once per view and reused by every showLoading call.
		loadingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_view_anim);
		hideButton();
	}

	public LoadingView(Context context) {
		super(context);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	/**
	 * With no connected network, the view switches to the network-error state and the listener is
	 * not called.
	 */
	private void reload() {
		if (!isNetworkConnected()) {
			showNetError();
			return;
		}

		if (reloadListener == null) return;

		reloadListener.onReload(this);
	}

	public interface OnReloadListener {
		public void onReload(LoadingView v);
	}
	private void hideButton() {
		button.setVisibility(GONE);
	}
	public void reset() {
		hideButton();
		setVisibility(GONE);
		loadingAnim.stop();
		state = 0;
	}

	public static void setLoginListener(View.OnClickListener listener) {
		loginListener = listener;
	}

	public void setNoneHint(String hint) {

	}

	public void setOnReloadingListener(OnReloadListener l) {
		reloadListener = l;
	}
	/**
	 * 网络是否可用 <br>
	 *
	 * @return 网络可用返回true, 不可用返回false
	 */
	public boolean isNetworkConnected() {
		// Returns true as soon as any network reports CONNECTED. It prints each network's state
		// and type to standard output while scanning, and returns false when there is no manager
		// or no networks.
		ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) return false;

		NetworkInfo[] ni = cm.getAllNetworkInfo();
		if (null != ni && ni.length > 0) {
			for (int i = 0; i < ni.length; i++) {
				System.out.println(i + "===状态===" + ni[i].getState());
				System.out.println(i + "===类型===" + ni[i].getTypeName());
				if (NetworkInfo.State.CONNECTED == ni[i].getState()) {

					return true;
				}
			}
		}
		return false;
	}

	public void showDataError() {
		// Returns early when this error is already showing, so the image and text are not set
		// again.
		if (getVisibility() == View.VISIBLE && state == 2) return;
		hideButton();
		setVisibility(View.VISIBLE);
		loadingAnim.stop();
		imageView.setImageResource(R.drawable.loading_view_faild);
		textView.setText("数据错误");
		state = 2;
	}

	public void showLoading() {
		hideButton();
		// Stopping first makes the later start() begin the animation again even if it was already
		// running.
		loadingAnim.stop();
		setVisibility(View.VISIBLE);
		textView.setText("加载中...");
		imageView.setImageDrawable(loadingAnim);
		loadingAnim.start();
		state = 1;
	}

	public void showNotLoggedIn() {
		hideButton();
		setVisibility(View.VISIBLE);
		loadingAnim.stop();
		imageView.setImageResource(R.drawable.zq_loadingview_login);
		textView.setText("没有登录啊,亲~");
		// showNotLoggedIn is the only method that shows the button; every other state hides it
		// through hideButton.
		button.setVisibility(VISIBLE);
		state = 4;
	}

	public void showNetError() {
		if (getVisibility() == View.VISIBLE && state == 3) return;
		hideButton();
		setVisibility(View.VISIBLE);
		loadingAnim.stop();
		imageView.setImageResource(R.drawable.loading_view_net_error);
		textView.setText("网络错误，点击重新加载");
		state = 3;
	}

	public byte getState() {
		return state;
	}

	// 出错 或者 没有数据状态下, 点击一下重新加载
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// State 5 plays a click sound without reloading. States 1 and 4 ignore the touch. True is
		// always returned, so views beneath never get touches.
		if (state == 5) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				playSoundEffect(SoundEffectConstants.CLICK);
				return true;
			}
		} else if (state == 0 || state == 2
				|| state == 3) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				playSoundEffect(SoundEffectConstants.CLICK);
				reload();
			}
		}
		return true;

	}

	@Override
	public void run() {
		// Shows the frame animation's frame for the current time; nothing without one.
		if (loadTask == null || loadTask.getFrameCount() == 0) return;
		// Each frame lasts 100 ms: at time 1234567 ms with 8 frames, 12345 % 8 selects frame 1.
		loadTask.selectDrawable((int) (System.currentTimeMillis() / 100 % loadTask.getFrameCount()));
	}

	public void setOnSwitchListener(OnSwitchListener onSwitchListener) {

	}

	public interface OnSwitchListener {}
}
