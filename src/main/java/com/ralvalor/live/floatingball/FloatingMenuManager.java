/*
 * Keeps one shared controller that adds a single FloatingMenuView to the window manager as an
 * overlay and takes it down again. Callers pass in the chat stream and adapter with setChatSource
 * and the mic and pause flags, then call show. hide disposes the view's chat subscription and
 * drops both the view and the stream, while detach only removes the view so the next show can add
 * it back as it was. The canShow flag stops repeated show calls from adding the view twice until
 * hide or detach runs.
 */
package com.ralvalor.live.floatingball;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.teltaria.framework.common.DensityUtil;
import com.ralvalor.live.adapter.ChatBarrageAdapter;

import io.reactivex.subjects.Subject;

public class FloatingMenuManager {
    /**
     * Set false by show before it adds the view; only hide and detach set it back to true.
     */
    private boolean canShow = true;

    /**
     * Taken from the application context on the first show and reused afterwards, so it does not
     * depend on any one Context passed in.
     */
    private WindowManager windowManager = null;

    //菜单悬浮窗
    private FloatingMenuView floatingView = null;

    //弹幕数据源与适配器
    private ChatBarrageAdapter chatAdapter;
    /**
     * Passed to the view, together with chatAdapter, only when show builds a new one; hide sets it
     * to null but leaves the adapter.
     */
    private Subject<Object> chatSubject;

    //麦克风状态
    private boolean micMuted;
    /**
     * Both flags are applied by setDefaultState on every show, so values set while the menu is
     * hidden take effect at the next show.
     */
    private boolean livePaused;

    private static FloatingMenuManager instance;


    private FloatingMenuManager() {
    }

    /**
     * Synchronized so two threads calling at once both get the same lazily created instance.
     */
    public synchronized static FloatingMenuManager getInstance() {
        if (instance == null) {
            instance = new FloatingMenuManager();
        }
        return instance;
    }

    public void setMicMuted(boolean micMuted) {
        this.micMuted = micMuted;
    }

    public void setLivePaused(boolean paused) {
        this.livePaused = paused;

    }

    public void show(Context ctx) {
        // canShow starts true and is reset by hide and detach. show proceeds only while it is true
        // and FloatPermissionHelper reports permission.
        if (canShow && FloatPermissionHelper.getInstance().hasPermission()) {
            canShow = false;
            if (windowManager == null) {
                windowManager = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            }

            Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);

            //创建新的布局参数对象
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();

            params.packageName = ctx.getPackageName();

            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // The flags keep the overlay from taking focus or blocking touches outside its bounds,
            // while FLAG_WATCH_OUTSIDE_TOUCH still delivers ACTION_OUTSIDE, which FloatingMenuView
            // uses to collapse its open panel.
            params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                    WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                    //版本大于Android 7.0
                    params.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            }

            // This choice replaces whatever the block above set: on Android 8.0 (API 26) and later
            // the type is TYPE_APPLICATION_OVERLAY, below that TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            //背景透明
            params.format = PixelFormat.RGBA_8888;

            //对齐类型,原点为左上角,从此处开始计算偏移量
            params.gravity = Gravity.LEFT | Gravity.TOP;

            // The top-left gravity makes these offsets count from the screen's top-left corner, so
            // the window starts 10 dp right and 70 dp down.
            params.x = DensityUtil.dp2px(10);
            params.y = DensityUtil.dp2px(70);

            // A view kept by detach is reused here with its earlier chat binding; only a newly
            // built view gets setAdapter.
            if (floatingView == null) {
                floatingView = new FloatingMenuView(ctx);
                floatingView.setAdapter(chatSubject, chatAdapter);

            }
            // If the view is already on screen nothing else is done, and canShow stays false.
            if (floatingView.isShown()) {
                return;
            }

            floatingView.setDefaultState(livePaused, micMuted);
            // The view keeps this same params object and changes its x and y while dragging and
            // snapping, so the window position lives in it.
            floatingView.setParams(params);

            // isShowing must be true before the view is added, since the snap animation only
            // updates the layout while it is set.
            floatingView.setIsShowing(true);
            windowManager.addView(floatingView, params);
        }
    }


    /**
     * Disposes the view's chat subscription, removes it at once if attached, and drops the view
     * and the chat stream so the next show builds a fresh view.
     */
    public void hide() {
        canShow = true;
        if (windowManager != null && floatingView != null) {
            floatingView.release();
            floatingView.setIsShowing(false);
            // Removal is guarded by getParent, so a view already taken off by detach is not
            // removed a second time, which the window manager rejects.
            if (floatingView.getParent() != null) {
                windowManager.removeViewImmediate(floatingView);
            }
            floatingView = null;
        }
        chatSubject = null;
    }

    /**
     * 移除悬浮窗，保留已创建的视图
     */
    public void detach() {
        canShow = true;
        if (windowManager != null && floatingView != null) {
            // Clearing isShowing first makes a running snap animation stop on its next frame
            // instead of updating a view no longer on screen.
            floatingView.setIsShowing(false);
            if (floatingView.getParent() != null) {
                windowManager.removeViewImmediate(floatingView);
            }
        }
    }

    /**
     * Stores the pair for the next show that builds a new view; a view that already exists does
     * not receive them.
     */
    public void setChatSource(Subject<Object> chatSubject, ChatBarrageAdapter chatBarrageAdapter) {
        this.chatSubject = chatSubject;
        this.chatAdapter = chatBarrageAdapter;
    }
}
