/*
 * Draws the overlay's content in a draggable window: a floating ball that opens into a panel with
 * a single chat line, a scrollable chat list and a row of buttons. Every touch handler goes
 * through handleTouch, which moves the window on each move by rewriting the shared
 * WindowManager.LayoutParams and runs a button's action only if the finger lifts within touch
 * slop. Only a drag of the ball ends in snapToEdge, which posts EdgeSnapRunnable to glide the
 * window toward an edge while isSnapping blocks all touches. The back, share, mic and pause
 * buttons post FilterIdHolder events on EventBus, and setAdapter subscribes to the chat stream.
 */
package com.ralvalor.live.floatingball;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.facebook.drawee.span.DraweeSpanStringBuilder;
import com.facebook.drawee.span.SimpleDraweeSpanTextView;
import com.teltaria.framework.common.DensityUtil;
import com.teltaria.framework.common.NumberFormatUtil;
import com.ralvalor.basic.adapter.LinearSpacingItemDecoration;
import com.ralvalor.basic.util.AnalyticsHelper;
import com.ralvalor.live.R;
import com.ralvalor.live.R2;
import com.ralvalor.live.adapter.ChatBarrageAdapter;
import com.ralvalor.live.bean.ChatInfo;
import com.ralvalor.live.filterconfig.FilterIdHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

import org.greenrobot.eventbus.EventBus;

public class FloatingMenuView extends FrameLayout {

    @BindView(R2.id.tv_barrage)
    SimpleDraweeSpanTextView tvBarrage;
    @BindView(R2.id.iv_barrage_toggle)
    ImageView ivBarrageToggle;
    @BindView(R2.id.divider_line)
    View dividerLine;
    @BindView(R2.id.iv_floating_ball)
    ImageView ivFloatingBall;
    @BindView(R2.id.func_container)
    LinearLayout funcContainer;
    @BindView(R2.id.rcv_barrage)
    RecyclerView mChatListView;
    @BindView(R2.id.iv_icon)
    FrameLayout ivIcon;
    @BindView(R2.id.func_window)
    ConstraintLayout funcWindow;
    @BindView(R2.id.tv_mic)
    TextView tvMic;
    @BindView(R2.id.tv_pause_live)
    TextView tvPauseLive;
    @BindView(R2.id.tv_viewer_count)
    TextView tvViewerCount;

    /**
     * 记录是否正在移动
     */
    private boolean isSnapping = false;

    /**
     * 记录悬浮窗显示状态
     */
    private boolean isShowing = false;

    /**
     * Taken from this view's own context in initView and used for the screen size and for
     * updateViewLayout.
     */
    private WindowManager windowManager = null;
    /**
     * Must be set through setParams before the first touch, since each move and each snap writes
     * into it.
     */
    private WindowManager.LayoutParams layoutParams = null;

    //小球起始坐标
    private float downRawX;
    /**
     * Raw screen coordinates of the ACTION_DOWN that began the current gesture.
     */
    private float downRawY;

    //施加在小球上的位移
    private int lastMoveX;
    /**
     * Offset from the down point already applied to layoutParams during this gesture, so each move
     * adds only the new part.
     */
    private int lastMoveY;

    //每次x,y变化时，和上一次做比较，计算位移，然后相加到xy上

    /**
     * 悬浮窗功能模式：
     * 1：显示弹幕
     * 2：关闭弹幕
     */
    private int funcMode = 1;

    private float rawX;
    /**
     * Latest raw touch position; it equals the down point until a move arrives, so a tap with no
     * move always passes the slop test.
     */
    private float rawY;

    /**
     * initView runs in the constructor while both are still false, so it sets level 1 for both
     * views; setDefaultState later stores the real values and levels.
     */
    boolean pauseLiveState = false;
    boolean micMuted = false;

    /**
     * 弹幕数据订阅
     */
    Disposable chatDisposable;

    /**
     * Inflates and binds the layout right away, so the bound views exist before setAdapter and
     * setDefaultState are called.
     */
    public FloatingMenuView(Context context) {
        super(context);
        initView();
    }

    /**
     * 此方法用来更新小球的坐标，
     */
    private void updateWindowPosition() {
        //用新坐标减去起始坐标 是小球的实际施加的位移
        layoutParams.x = (int) (layoutParams.x + rawX - downRawX - lastMoveX);
        // Example: the window is at x 100 and the finger goes down at 500; a move to 530 sets x to
        // 100 + 30 - 0 = 130 and lastMoveX to 30, and a next move to 540 sets x to 130 + 40 - 30 =
        // 140, so only the new 10 px are added.
        lastMoveX = (int) (rawX - downRawX);
        layoutParams.y = (int) (layoutParams.y + rawY - downRawY - lastMoveY);
        lastMoveY = (int) (rawY - downRawY);
        //刷新悬浮窗在屏幕上的位置
        windowManager.updateViewLayout(this, layoutParams);
    }


    /**
     * 返回应用
     */
    @OnTouch(R2.id.tv_back_app)
    public boolean onBackAppClick(View view, MotionEvent event) {
        // Posts FilterIdHolder 1001 on a tap; like every handler here it returns true, so this
        // view receives the whole gesture.
        return handleTouch(event, new ClickAction() {

            @Override
            public void onClick() {
                EventBus.getDefault().post(new FilterIdHolder(1001));
            }
        });
    }

    /**
     * 点击图标，切换功能区
     */
    @OnTouch(R2.id.iv_icon)
    public boolean onIconClick(View view, MotionEvent event) {
        return handleTouch(event, new ClickAction() {

            @Override
            public void onClick() {
                toggleFuncWindow();
            }
        });
    }

    /**
     * 切换弹幕显示
     */
    @OnTouch(R2.id.iv_barrage_toggle)
    public boolean onBarrageToggleClick(ImageView imageView, MotionEvent event) {
        return handleTouch(event, new ClickAction() {

            @Override
            public void onClick() {
                toggleBarrage(imageView);
            }
        });
    }

    /**
     * 点击悬浮球，展开菜单
     */
    @OnTouch(R2.id.iv_floating_ball)
    public boolean onFloatingBallClick(View floatingBall, MotionEvent event) {
        // The third argument true makes this the only handler whose drag ends in snapToEdge; a tap
        // swaps the ball for the icon and the panel.
        return handleTouch(event, new ClickAction() {

            @Override
            public void onClick() {
                AnalyticsHelper.onEvent("app_livetool_click_count_gamelive_phone_floatingball", null);

                floatingBall.setVisibility(GONE);
                ivIcon.setVisibility(VISIBLE);
                funcWindow.setVisibility(VISIBLE);
            }
        }, true);
    }

    /**
     * 分享
     */
    @OnTouch(R2.id.tv_share)
    public boolean onShareClick(View view, MotionEvent event) {
        return handleTouch(event, new ClickAction() {

            @Override
            public void onClick() {
                AnalyticsHelper.onEvent("app_livetool_click_count_gamelive_phone_share", null);

                EventBus.getDefault().post(new FilterIdHolder(1006));
            }
        });
    }

    /**
     * 切换聊天模式
     */
    @OnTouch(R2.id.tv_barrage_switch)
    public boolean onChatSwitchClick(TextView textView, MotionEvent event) {
        return handleTouch(event, new ClickAction() {

            @Override
            public void onClick() {
                AnalyticsHelper.onEvent("app_livetool_click_count_gamelive_phone_bulletscreen", null);

                // The top drawable's level holds the mode: from level 1 a tap goes to level 2 and
                // funcMode 2, hiding the toggle and the chat line, and funcMode 2 also makes a
                // later icon tap fold the panel back into the ball.
                if (textView.getCompoundDrawables()[1].getLevel() == 1) {
                    textView.getCompoundDrawables()[1].setLevel(2);
                    ivBarrageToggle.setImageLevel(2);
                    ivBarrageToggle.setVisibility(View.GONE);
                    tvBarrage.setVisibility(View.GONE);
                    funcMode = 2;
                } else {
                    textView.getCompoundDrawables()[1].setLevel(1);
                    ivBarrageToggle.setImageLevel(1);
                    ivBarrageToggle.setVisibility(View.VISIBLE);
                    tvBarrage.setVisibility(View.VISIBLE);
                    funcMode = 1;
                }
            }
        });

    }

    /**
     * 关闭/开启麦克风
     */
    @OnTouch(R2.id.tv_mic)
    public boolean onMuteClick(TextView textView, MotionEvent event) {
        return handleTouch(event, new ClickAction() {

            @Override
            public void onClick() {
                int id;
                AnalyticsHelper.onEvent("app_livetool_click_count_gamelive_phone_closemic", null);

                // Level 1 means the mic is on: a tap moves it to level 2 and posts 1002, otherwise
                // it goes back to level 1 and posts 1003; setDefaultState sets level 2 when muted.
                if (textView.getCompoundDrawables()[1].getLevel() == 1) {
                    textView.getCompoundDrawables()[1].setLevel(2);
                    id = 1002;
                } else {
                    textView.getCompoundDrawables()[1].setLevel(1);
                    id = 1003;
                }
                EventBus.getDefault().post(new FilterIdHolder(id));
            }
        });
    }

    /**
     * 切换私密模式
     */
    @OnTouch(R2.id.tv_pause_live)
    public boolean onSecretClick(TextView textView, MotionEvent event) {
        return handleTouch(event, new ClickAction() {

            @Override
            public void onClick() {
                int id;
                AnalyticsHelper.onEvent("app_livetool_click_count_gamelive_phone_privacy", null);

                // Same toggle for pausing: level 1 to 2 posts 1005 and level 2 to 1 posts 1004;
                // setDefaultState sets level 2 when its first argument is true.
                if (textView.getCompoundDrawables()[1].getLevel() == 1) {
                    textView.getCompoundDrawables()[1].setLevel(2);
                    id = 1005;
                } else {
                    textView.getCompoundDrawables()[1].setLevel(1);
                    id = 1004;
                }
                EventBus.getDefault().post(new FilterIdHolder(id));
            }
        });
    }

    /**
     * Touches on the panel background still drag the window, but with no tap action and no snap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event, null);
    }

    /**
     * Does nothing when adapter is null; otherwise puts it on the list and subscribes to
     * chatSource on the main thread, keeping the Disposable for release.
     */
    public void setAdapter(Subject<Object> chatSource, ChatBarrageAdapter adapter) {
        if (adapter == null) {
            return;
        }
        mChatListView.setAdapter(adapter);

        chatDisposable = chatSource

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // Integer items update the viewer count text, ChatInfo items replace the
                        // single chat line and may scroll the list, and any other type is ignored.
                        if (object instanceof Integer) {
                            int count = (int) object;
                            tvViewerCount.setText(NumberFormatUtil.formatCount(count) + "人");
                        } else if (object instanceof ChatInfo) {
                            DraweeSpanStringBuilder s = adapter.getSpanBuilder().format((ChatInfo) object);
                            // The listener sets the text again when an image inside the span
                            // changes, so images that load later show up in the line.
                            s.setDraweeSpanChangedListener(new DraweeSpanStringBuilder.DraweeSpanChangedListener() {
                                @Override
                                public void onDraweeSpanChanged(DraweeSpanStringBuilder draweeSpanStringBuilder) {
                                    tvBarrage.setDraweeSpanStringBuilder(draweeSpanStringBuilder);
                                }
                            });
                            tvBarrage.setDraweeSpanStringBuilder(s);
                            // The list is only scrolled while visible, and it reads the adapter's
                            // item count, which this subscriber does not change.
                            if (mChatListView.getVisibility() == VISIBLE) {
                                LinearLayoutManager layoutManager = (LinearLayoutManager) mChatListView.getLayoutManager();
                                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                                // Scrolls only when lastVisibleItem is -1 or near the end. For
                                // example, with getItemCount() of 20 it scrolls when
                                // lastVisibleItem is 17 or more.
                                if (lastVisibleItem == -1 || lastVisibleItem >= adapter.getItemCount() - 2 - 1) {
                                    mChatListView.smoothScrollToPosition(adapter.getItemCount() - 1);
                                }
                            }

                        }
                    }
                });

    }


    /**
     * Stores both flags and, once the views are bound, sets each top drawable to level 2 for true
     * and 1 for false, the same levels the mic and pause handlers toggle.
     */
    public void setDefaultState(boolean isLive, boolean isMute) {
        this.pauseLiveState = isLive;
        this.micMuted = isMute;
        if (tvPauseLive == null || tvMic == null) {
            return;
        }
        if (isLive) {
            tvPauseLive.getCompoundDrawables()[1].setLevel(2);
        } else {
            tvPauseLive.getCompoundDrawables()[1].setLevel(1);
        }
        if (isMute) {
            tvMic.getCompoundDrawables()[1].setLevel(2);
        } else {
            tvMic.getCompoundDrawables()[1].setLevel(1);
        }
    }

    /**
     * EdgeSnapRunnable checks this on each frame and stops moving the window once it is false.
     */
    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * Keeps the caller's params object itself, so drags and snaps move the window through the same
     * object the manager added it with.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    private void snapToEdge() {
        // While this is true, handleTouch ignores every event. It is cleared when the runnable
        // passes its end time or stops because the window is hidden.
        isSnapping = true;

        Point outSize = new Point();
        windowManager.getDefaultDisplay().getSize(outSize);

        int screenWidth = outSize.x;
        int screenHeight = outSize.y;

        //计算新的偏移量离开当前位置的距离。
        int deltaX;
        int deltaY;

        //计算当前的位置
        int x = layoutParams.x + getWidth() / 2;

        // Example with screen width 1080, view width 200 and dp15 of 45 px: at layoutParams.x 700
        // the center 800 is past half the width and deltaX is 1080 - 700 - 200 - 45 = 135, leaving
        // a 45 px margin on the right; at layoutParams.x 300 the center 400 is in the left half
        // and deltaX is 45 - 300 = -255.
        int dp15 = DensityUtil.dp2px(15);

        if (x <= dp15 + getWidth() / 2) {  //靠近左边缘，吸附左侧
            deltaX = dp15 - layoutParams.x;
        } else if (x > screenWidth / 2) {//>屏幕宽度的一半吸附右侧
            if (x >= screenWidth - getWidth() / 2 - dpToPx(25)) {
                //靠近右边缘
                deltaX = screenWidth - layoutParams.x - getWidth() - dp15;
            } else {
                //全部在屏幕内
                deltaX = screenWidth - layoutParams.x - getWidth() - dp15;
            }

        } else {
            //吸附左侧
            deltaX = dp15 - layoutParams.x;
        }

        //y 小于边距
        if (layoutParams.y < dp15) {
            // Vertically the window moves only when it lies within dp15 of the top or bottom edge;
            // elsewhere deltaY stays 0 and it keeps its height.
            deltaY = dp15 - layoutParams.y;
        } else {//  边距 + 小球的高度 >=屏幕高度
            if (layoutParams.y + getHeight() + dp15 >= screenHeight) {
                deltaY = screenHeight - dp15 - layoutParams.y - getHeight();
            } else {
                deltaY = 0;
            }
        }

        //总运动时间
        int duration;

        //比较两种运动的偏移距离，大的运动时间较长
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            // The larger move sets the time: a full screen width takes 600 ms and a full height
            // 900 ms, so deltaX -255 on a 1080 px screen gives (255 / 1080) * 600 = 141 ms. If
            // both deltas are 0 the duration is 0 and the runnable's first run just ends the snap.
            duration = (int) (((float) Math.abs(deltaX) / screenWidth) * 600);
        } else {
            duration = (int) (((float) Math.abs(deltaY) / screenHeight) * 900);
        }

        //小球开启移动
        post(new EdgeSnapRunnable(duration, deltaX, deltaY, System.currentTimeMillis()));

    }

    private void initView() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater.from(getContext()).inflate(R.layout.float_window_layout, this);
        // Binding has to follow inflate, since it looks up views in the inflated layout, and the
        // level code below reads those views.
        ButterKnife.bind(this);
        if (pauseLiveState) {
            tvPauseLive.getCompoundDrawables()[1].setLevel(2);
        } else {
            tvPauseLive.getCompoundDrawables()[1].setLevel(1);
        }
        if (micMuted) {
            tvMic.getCompoundDrawables()[1].setLevel(2);
        } else {
            tvMic.getCompoundDrawables()[1].setLevel(1);
        }
        // The list needs this layout manager before setAdapter, and the chat subscriber casts it
        // to LinearLayoutManager.
        mChatListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mChatListView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 1));
    }

    private void toggleFuncWindow() {
        // With funcMode 1 an icon tap closes the chat list in favor of the button row, or else
        // shows or hides the button row; with funcMode 2 it folds the panel back into the ball.
        if (funcMode == 1) {
            // 在弹幕和功能之间切换
            if (mChatListView.isShown()) {
                // The list is open, so its toggle level is 2 and this call closes it before the
                // button row is shown.
                toggleBarrage(ivBarrageToggle);
                funcContainer.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.VISIBLE);
            } else {
                //弹幕未显示时，切换功能按钮的显示
                if (!funcContainer.isShown()) {
                    funcContainer.setVisibility(View.VISIBLE);
                    dividerLine.setVisibility(View.VISIBLE);
                } else {
                    //重复点击
                    funcContainer.setVisibility(View.GONE);
                    dividerLine.setVisibility(View.GONE);
                }

            }
        } else {
            //回到小球
            funcWindow.setVisibility(GONE);
            ivIcon.setVisibility(GONE);
            ivFloatingBall.setVisibility(View.VISIBLE);
        }
    }

    private void toggleBarrage(ImageView iv) {
        // The toggle image's level tracks the list: level 1 opens the list, scrolls to its last
        // item and hides the single chat line, and level 2 closes it again.
        if (iv.getDrawable().getLevel() == 1) {
            //切换到开启状态
            mChatListView.setVisibility(View.VISIBLE);
            dividerLine.setVisibility(View.VISIBLE);
            // getAdapter is used without a null check, so setAdapter must already have run with an
            // adapter.
            mChatListView.scrollToPosition(mChatListView.getAdapter().getItemCount() - 1);
            iv.getDrawable().setLevel(2);
            // INVISIBLE, not GONE, keeps the chat line's space in the layout while the list is
            // shown.
            tvBarrage.setVisibility(View.INVISIBLE);
            if (funcContainer.isShown()) {
                funcContainer.setVisibility(View.GONE);
            }

        } else {
            tvBarrage.setVisibility(View.VISIBLE);
            mChatListView.setVisibility(View.GONE);
            iv.getDrawable().setLevel(1);
            dividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * 创建一个自定义接口，供外部引用实现单击操作
     */
    public interface ClickAction {
        void onClick();
    }

    public int dpToPx(float dp) {
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Adding 0.5 before truncating rounds the result: 25 dp at density 2.75 is 68.75 + 0.5 =
        // 69.25, giving 69 px.
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }

    private boolean handleTouch(MotionEvent event, ClickAction clickAction) {
        return handleTouch(event, clickAction, false);
    }

    /**
     * @param clickAction 点击回调，可为null
     * @param dispodeHandle 拖动结束后是否吸附到屏幕边缘
     */
    private boolean handleTouch(MotionEvent event, ClickAction clickAction, boolean dispodeHandle) {
        if (isSnapping) {//如果正在运动，忽略触屏事件
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录手指按下时的小球初始坐标 x & y 的值，取值从悬浮球的 OnTouch 事件。
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                rawX = event.getRawX();
                rawY = event.getRawY();

                //记录位移初始位置
                lastMoveX = 0;
                lastMoveY = 0;

                break;
            case MotionEvent.ACTION_MOVE:
                //记录触摸点的x坐标
                rawX = event.getRawX();
                //记录触摸点的y坐标
                rawY = event.getRawY();
                updateWindowPosition();
                break;
            // A gesture counts as a tap when the finger ends within the scaled touch slop of the
            // down point on both axes; rawX and rawY change only on moves, so the last move
            // position decides.
            case MotionEvent.ACTION_UP:
                //判断起点和终点，如果没有移动就算点击，否则就算拖拽
                if (Math.abs(downRawX - rawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() &&
                        Math.abs(downRawY - rawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    //没有移动，判定为点击
                    if (clickAction != null) {
                        clickAction.onClick();
                    }
                } else {
                    //移动了就自动吸附
                    if (dispodeHandle) {
                        snapToEdge();
                    }
                }
                break;
            // Delivered because the window sets FLAG_WATCH_OUTSIDE_TOUCH; a touch outside closes
            // the button row first, or else the open chat list.
            case MotionEvent.ACTION_OUTSIDE:
                //点击悬浮窗外部时收起展开的内容
                if (funcContainer.isShown()) {
                    toggleFuncWindow();
                } else {
                    if (mChatListView.isShown()) {
                        toggleBarrage(ivBarrageToggle);
                    }
                }

                break;
            default:
                break;
        }
        // Returning true for every action, also while snapping, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    /**
     * Stops chat updates; hide calls this before dropping the view, while detach leaves the
     * subscription running.
     */
    public void release() {
        if (chatDisposable != null && !chatDisposable.isDisposed()) {
            chatDisposable.dispose();
        }
    }


    /**
     * 边缘运动参数
     */
    private class EdgeSnapRunnable implements Runnable {
        //持续时间
        private int duration;
        //起始时间
        private long startTime;
        //插值器
        private Interpolator interpolator;

        //偏移量
        private int deltaX, deltaY;

        /**
         * Window position when the runnable is built; each frame sets an absolute position from it
         * rather than adding to the previous frame.
         */
        private int startX, startY;

        /**
         * @param duration  时间长度
         * @param deltaX    偏移x
         * @param deltaY    偏移y
         * @param startTime 开始时间
         */
        public EdgeSnapRunnable(int duration, int deltaX, int deltaY, long startTime) {
            this.duration = duration;
            this.startTime = startTime;
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.deltaX = deltaX;
            this.deltaY = deltaY;
            this.startX = layoutParams.x;
            this.startY = layoutParams.y;
        }

        @Override
        public void run() {
            if (System.currentTimeMillis() < startTime + duration) {//没有走完
                // Each frame is posted 16 ms after the previous one, about 60 per second, until
                // the duration has passed.
                float time = (float) (System.currentTimeMillis() - startTime);

                //当前的百分比
                float percentTime = time / duration;

                //根据插值器,计算当前移动进度
                float progress = interpolator.getInterpolation(percentTime);
                // Example: deltaX 135 over 141 ms, at 70.5 ms the time fraction is 0.5, the
                // interpolator also gives 0.5 at the midpoint, and offsetX is 67.
                int offsetX = (int) (deltaX * progress);
                int offsetY = (int) (deltaY * progress);

                //在起始位置的基础上叠加偏移量。差值 百分比去影响起始位置
                layoutParams.x = startX + offsetX;
                layoutParams.y = startY + offsetY;

                // The new position is written to layoutParams even when hidden, but the window is
                // only updated while showing; clearing isSnapping lets touches work again.
                if (!isShowing) {
                    isSnapping = false;
                    return;
                }

                //设置坐标
                windowManager.updateViewLayout(FloatingMenuView.this, layoutParams);

                //继续下一帧
                postDelayed(this, 16);

            } else {//运动结束
                isSnapping = false;
                // A late last frame would leave the window short of the edge, so it ends at its target.
                layoutParams.x = startX + deltaX;
                layoutParams.y = startY + deltaY;
                if (isShowing) {
                    windowManager.updateViewLayout(FloatingMenuView.this, layoutParams);
                }
            }
        }
    }
}
