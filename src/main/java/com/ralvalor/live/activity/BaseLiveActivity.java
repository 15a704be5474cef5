/*
 * Runs a broadcaster's live screen: it sets up a fullscreen layout with a chat list, a viewer
 * strip, two gift banners and live statistics, then turns chat-server commands from ChatClient
 * into chat entries, viewer updates, dialogs and short messages. Concrete screens supply the
 * layout and the initData, startLive, onLoginResponse and onLiveEnd hooks. Every chat entry flows
 * through addChatMessage, which also tracks the unread badge. Gift messages go through enqueueGift
 * into a shared pending queue that drainGiftQueue feeds to the two GiftViewWrapper banners, and a
 * banner that finishes sliding out drains it again. Closing asks for confirmation, fetches a
 * setting, then shows statistics and disconnects.
 */
package com.ralvalor.live.activity;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.h.PreferencesFactory;
import com.teltaria.framework.h.SharedPrefs;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.net.ApiResponse;
import com.teltaria.framework.widgets.FrescoImage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralvalor.basic.UserSession;
import com.ralvalor.basic.activity.BasicBusinessActivity;
import com.ralvalor.basic.adapter.LinearSpacingItemDecoration;
import com.ralvalor.basic.util.Config;
import com.ralvalor.live.LiveRepository;
import com.ralvalor.live.R;
import com.ralvalor.live.adapter.ChatBarrageAdapter;
import com.ralvalor.live.adapter.ViewerListAdapter;
import com.ralvalor.live.bean.ChatInfo;
import com.ralvalor.live.bean.DataFlow;
import com.ralvalor.live.bean.GiftInfo;
import com.ralvalor.live.bean.GiftInfo_;
import com.ralvalor.live.bean.LiveRoomInfo;
import com.ralvalor.live.bean.LiveStatistics;
import com.ralvalor.live.bean.ViewerInfo;
import com.ralvalor.live.util2.AvatarUrlHelper;
import com.ralvalor.live.util2.ChatClient;
import com.ralvalor.live.util2.JsonUtils;
import com.ralvalor.live.util2.ObjectBoxHolder;
import com.ralvalor.live.widgets.StrokeTextView;

import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public abstract class BaseLiveActivity extends BasicBusinessActivity {
    /**
     * Counts up from the moment onCreate sets its base; on close its text is copied into the
     * statistics as the session duration.
     */
    @BindView(R.id.ch_live_time)
    Chronometer mLiveTimeView;
    @BindView(R.id.tv_online_count)
    TextView mOnlineCountView;
    @BindView(R.id.fi_anchor_avatar)
    FrescoImage mAvatarView;
    @BindView(R.id.tv_anchor_name)
    TextView mNameView;
    @BindView(R.id.tv_upload_speed)
    TextView mUploadSpeedView;
    /**
     * Unread badge: addChatMessage shows it when the user has scrolled up, and it is hidden again
     * by scrolling to the end or tapping it.
     */
    @BindView(R.id.tv_new_message_number)
    TextView mNewMessageNumberView;
    /**
     * The game and outdoor stubs exclude each other; see inflateGameView.
     */
    @BindView(R.id.vs_game)
    ViewStub mGameViewStub;
    @BindView(R.id.vs_outdoor)
    ViewStub mOutDoorViewStub;
    @BindView(R.id.rv_viewer)
    RecyclerView mViewerListView;
    @BindView(R.id.rv_chat)
    public RecyclerView mChatListView;

    /**
     * Root views of the two gift banners; onCreate wraps each one in a GiftViewWrapper.
     */
    @BindView(R.id.gift_up)
    View mUpGiftView;
    @BindView(R.id.gift_down)
    View mDownGiftView;
    protected GiftViewWrapper upGiftWrapper;
    protected GiftViewWrapper downGiftWrapper;
    /**
     * Chat entries added while the list was scrolled away from the end; reset to 0 whenever the
     * last item comes into view.
     */
    private int unreadCount = 0;
    /**
     * Local gift catalogue used to turn the pid of a Gift.Display message into a name, an icon and
     * a price.
     */
    private io.objectbox.Box<GiftInfo> giftBox = ObjectBoxHolder.getStore().boxFor(GiftInfo.class);
    /**
     * Gift messages waiting for a free or mergeable banner; the head is always the next candidate
     * for drainGiftQueue. Collections.synchronizedList synchronizes each single call on its own.
     */
    private List<ChatInfo> pendingChats = Collections.synchronizedList(new LinkedList<>());

    /**
     * Optional outlet, null unless assigned; it receives every ChatInfo from addChatMessage and
     * every online count as an Integer, so its subscribers get both types.
     */
    protected Subject<Object> messageSubject;
    protected SharedPrefs settings = PreferencesFactory.getDefault();

    protected ChatBarrageAdapter chatAdapter;
    protected LiveRoomInfo roomInfo;
    /**
     * Optional second adapter that receives a copy of each chat entry added through
     * addChatMessage.
     */
    protected ChatBarrageAdapter messageListener;

    /**
     * Collects online count, fans count, income and duration for the summary screen opened on
     * close; income and online count are updated in the parsing steps that run before the switch
     * to the main thread.
     */
    private LiveStatistics statistics = new LiveStatistics();
    protected ViewerListAdapter viewerAdapter;
    /**
     * Current contents of the viewer strip; each viewer update replaces it with a freshly sorted
     * list instead of editing it in place.
     */
    private List<ViewerInfo> viewers = new ArrayList<>();

    /**
     * Drives one gift banner. It shows a gift with a slide-in, bumps the count when a higher combo
     * of the same gift arrives, and slides out after 3 s without updates, then asks the activity
     * to drain the queue. A banner counts as busy while its view is VISIBLE, which lasts until the
     * slide-out animation ends.
     */
    class GiftViewWrapper {
        private Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();
        @BindView(R.id.fi_from_avatar)
        FrescoImage mFromAvatarView;
        @BindView(R.id.tv_from_name)
        TextView mFromNameView;
        @BindView(R.id.tv_gift_name)
        TextView mGiftNameView;
        @BindView(R.id.fi_gift_cover)
        FrescoImage mGiftCoverView;
        @BindView(R.id.stv_gift_count)
        StrokeTextView mGiftCountView;

        private View view;
        /**
         * Gift shown now, which canMerge compares against; cleared when the banner finishes
         * sliding out.
         */
        private ChatInfo currentChat;

        GiftViewWrapper(View view) {
            // Binding fills the five @BindView fields that show and updateCombo rely on.
            ButterKnife.bind(this, view);
            this.view = view;
        }

        /**
         * Cancels any running bump and resets the scale to 1 so quick combos start from the same
         * size, then scales up to 1.2 over 150 ms and, in the end action, back to 1.0 over another
         * 150 ms, a 300 ms pulse.
         */
        private void playCountBump() {
            ViewCompat.animate(mGiftCountView).cancel();
            mGiftCountView.setScaleX(1);
            mGiftCountView.setScaleY(1);

            ViewPropertyAnimatorCompat s = ViewCompat.animate(mGiftCountView);
            s.setInterpolator(interpolator);
            s.setDuration(150L);
            s.scaleX(1.2f);
            s.scaleY(1.2f);
            s.withEndAction(new Runnable() {
                @Override
                public void run() {
                    ViewPropertyAnimatorCompat s = ViewCompat.animate(mGiftCountView);
                    s.setInterpolator(interpolator);
                    s.setDuration(150L);
                    s.scaleX(1.0f);
                    s.scaleY(1.0f);
                    s.start();
                }
            });
            s.start();
        }

        /**
         * Fills the banner from the message, plays the slide-in and schedules hideRunnable 3000 ms
         * later. The avatar URL is built from ava and fromuid, and the count reads like x 5 for
         * combo 5.
         */
        void show(ChatInfo chat) {
            currentChat = chat;
            mFromNameView.setText(chat.fromname);
            mFromAvatarView.setImageURI(AvatarUrlHelper.avatarUrl(chat.ava, String.valueOf(chat.fromuid)));
            mGiftNameView.setText(String.format("送出 %s", chat.giftname));
            mGiftCoverView.setImageURI(chat.icon);
            mGiftCountView.setText(String.format(Locale.getDefault(), "x %d", chat.combo));


            slideIn();
            view.postDelayed(hideRunnable, 3000);
        }

        /**
         * Removing the pending hide before posting a new one moves the slide-out to 3 s after the
         * latest combo. Example: shown at 0 s with updates at 2 s and 4 s, the banner starts
         * hiding at about 7 s.
         */
        void updateCombo(ChatInfo info) {
            view.removeCallbacks(hideRunnable);
            mGiftCountView.setText(String.format(Locale.getDefault(), "x %d", info.combo));
            playCountBump();
            view.postDelayed(hideRunnable, 3000);
        }

        boolean isVisible() {
            return view.getVisibility() == View.VISIBLE;
        }

        /**
         * True only while the banner is visible and shows a gift with the same sender uid, the
         * same gift id and a strictly lower combo. Example: showing combo 3, an incoming combo 5
         * merges, while combo 3 or 2 does not.
         */
        boolean canMerge(ChatInfo chat) {
            return isVisible()
                    && currentChat != null
                    && currentChat.fromuid == chat.fromuid
                    && currentChat.giftId == chat.giftId
                    && currentChat.combo < chat.combo;
        }

        /**
         * Posted on the banner view by show and updateCombo; updateCombo cancels a pending hide by
         * removing this same instance.
         */
        private Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                slideOut();
            }
        };

        /**
         * Cancels any running animation, then moves the banner up by its own height while fading
         * it out over 300 ms. Only the end action marks it INVISIBLE and clears currentChat, so
         * the slot stays busy for the whole animation; after that drainGiftQueue gets a chance to
         * fill it.
         */
        private void slideOut() {
            ViewCompat.animate(view).cancel();
            // Alpha is set back to 1 so the fade starts from fully opaque even when a slide-in was
            // cut short.
            view.setAlpha(1);

            ViewPropertyAnimatorCompat s = ViewCompat.animate(view);
            s.setInterpolator(interpolator);
            s.setDuration(300L);

            s.translationY(-view.getHeight());
            s.alpha(0f);
            s.withEndAction(new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.INVISIBLE);
                    currentChat = null;
                    drainGiftQueue();
                }
            });
            s.start();
        }

        /**
         * Starts the banner one full width to the left and transparent, then slides it to x 0
         * while fading it in over 300 ms.
         */
        private void slideIn() {
            ViewCompat.animate(view).cancel();
            view.setAlpha(0);
            view.setTranslationX(-view.getWidth());
            // translationY is reset because slideOut leaves the view shifted up by its height.
            view.setTranslationY(0);
            view.setVisibility(View.VISIBLE);

            ViewPropertyAnimatorCompat s = ViewCompat.animate(view);
            s.setInterpolator(interpolator);
            s.setDuration(300L);
            s.translationX(0.0f);
            s.alpha(1.0f);
            s.start();
        }

    }

    /**
     * Subscribes to each chat-server command stream. Each chain parses the JSON before observeOn,
     * switches to the main thread for view work and is composed with bindToLifecycle, so the
     * streams end with the activity's lifecycle.
     */
    private void subscribeEvents() {
        // Maps each guard level to its sort rank; viewers with a higher rank are listed first
        final SparseIntArray guardOrder = new SparseIntArray() {{
            // Level 1 ranks lowest of the listed levels, level 8 comes next, and levels 2 to 7
            // climb from 3 to 8. An unlisted level such as 0 gets the SparseIntArray default of 0
            // and sorts after all of them.
            append(1, 1);
            append(8, 2);
            append(2, 3);
            append(3, 4);
            append(4, 5);
            append(5, 6);
            append(6, 7);
            append(7, 8);
        }};

        ChatClient.getInstance().filterByCmd(new String[]{"newava", "noteava"})
                .filter(new Predicate<JsonObject>() {
                    @Override
                    public boolean test(JsonObject jsonObject) {
                        return jsonObject.has("data");
                    }
                })
                .flatMap(new Function<JsonObject, ObservableSource<List<ViewerInfo>>>() {
                    @Override
                    public ObservableSource<List<ViewerInfo>> apply(JsonObject jsonObject) throws Exception {
                        JsonArray ava = JsonUtils.getJsonArray(jsonObject, "data");
                        if (ava != null && ava.size() > 0) {
                            List<ViewerInfo> newViewers = new ArrayList<>();
                            for (int i = 0; i < ava.size(); i++) {
                                JsonObject obj = ava.get(i).getAsJsonObject();
                                ViewerInfo viewer = new ViewerInfo();
                                int uid = JsonUtils.getInt(obj, "uid");
                                viewer.setAvatar(AvatarUrlHelper.avatarUrl(JsonUtils.getString(obj, "ava"), String.valueOf(uid)));
                                viewer.setUid(JsonUtils.getInt(obj, "uid"));
                                viewer.setGuard(JsonUtils.getInt(obj, "gu"));
                                newViewers.add(viewer);
                            }

                            return Observable.fromIterable(newViewers)
                                    .filter(new Predicate<ViewerInfo>() {
                                        @Override
                                        public boolean test(ViewerInfo info) throws Exception {
                                            for (ViewerInfo vi : viewers) {
                                                if (vi.getAvatar().equalsIgnoreCase(info.getAvatar())) {
                                                    return false;
                                                }
                                            }
                                            return true;
                                        }
                                    })
                                    .mergeWith(Observable.fromIterable(viewers))
                                    .sorted(new Comparator<ViewerInfo>() {
                                        @Override
                                        public int compare(ViewerInfo viewerInfo, ViewerInfo viewerInfo2) {
                                            // Higher rank first: comparing guard 7 (rank 8) with
                                            // guard 8 (rank 2) gives 2 - 8 = -6, so the guard 7
                                            // viewer comes first.
                                            return guardOrder.get(viewerInfo2.getGuard()) - guardOrder.get(viewerInfo.getGuard());
                                        }
                                    })
                                    .toList().toObservable();
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<List<ViewerInfo>>() {
                    @Override
                    public void onNext(List<ViewerInfo> viewerInfos) {
                        // The sorted list replaces viewers, so the next dedupe check sees it.
                        viewers = viewerInfos;
                        viewerAdapter.setData(viewers);
                        viewerAdapter.notifyDataSetChanged();
                    }
                });

        ChatClient.getInstance().getCmdId("getuc")
                .map(new Function<JsonObject, Integer>() {
                    @Override
                    public Integer apply(JsonObject jsonObject) throws Exception {
                        // The online count is stored in statistics before the thread switch and is
                        // later also pushed to messageSubject as an Integer.
                        int uc = JsonUtils.getInt(jsonObject, "count");
                        statistics.setOnlineCount(uc);
                        return uc;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        mOnlineCountView.setText(String.format(Locale.getDefault(), "人数：%d", integer));
                        if (messageSubject != null) {
                            messageSubject.onNext(integer);
                        }
                    }
                });

        ChatClient.getInstance().getCmdId("loginresp")
                .doOnNext(new io.reactivex.functions.Consumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject jsonObject) throws Exception {
                        onLoginResponse();

                        JsonArray data = JsonUtils.getJsonArray(jsonObject, "data");
                        if (data != null && data.size() > 0) {
                            JsonObject obj = data.get(0).getAsJsonObject();
                            UserSession.getInstance().updatePermission(
                                    JsonUtils.getInt(obj, "permission"),
                                    JsonUtils.getInt(obj, "slevelpower")
                            );
                        }
                    }
                })
                .map(new Function<JsonObject, ChatInfo>() {
                    @Override
                    public ChatInfo apply(JsonObject jsonObject) throws Exception {
                        ChatInfo info = new ChatInfo();
                        info.cmdid = JsonUtils.getString(jsonObject, "cmdid");
                        info.fromname = JsonUtils.getString(jsonObject, "nickname");
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<ChatInfo>() {
                    @Override
                    public void onNext(ChatInfo chatInfo) {
                        // The fixed system notice is added before the login entry, so it appears
                        // just above it each time a loginresp arrives.
                        ChatInfo info = new ChatInfo();
                        info.cmdid = "notetips";
                        info.tips = "系统消息：我们提倡绿色文明直播，封面和直播内容含色情、暴力血腥、消极反动以及其他国家明令禁止内容等都将会被封停账号，超管24小时在线巡查哦！";
                        addChatMessage(info);
                        addChatMessage(chatInfo);
                    }
                });

        ChatClient.getInstance().getCmdId("notefanslevel")
                .filter(new Predicate<JsonObject>() {
                    @Override
                    public boolean test(JsonObject jsonObject) throws Exception {
                        return jsonObject.has("data");
                    }
                })
                .map(new Function<JsonObject, ChatInfo>() {
                    @Override
                    public ChatInfo apply(JsonObject jsonObject) throws Exception {
                        // Fan-level fields come from the nested data object, and fansname becomes
                        // the display name.
                        JsonObject data = JsonUtils.getJsonObject(jsonObject, "data");
                        ChatInfo info = new ChatInfo();
                        info.cmdid = JsonUtils.getString(jsonObject, "cmdid");
                        info.guard = JsonUtils.getInt(data, "guard");
                        info.ams = JsonUtils.getString(data, "ams");
                        info.level = JsonUtils.getInt(data, "fanslevel");
                        info.pos = JsonUtils.getInt(data, "pos");
                        info.slevel = JsonUtils.getInt(data, "slevel");
                        info.vlevel = JsonUtils.getInt(data, "vlevel");
                        info.fromname = JsonUtils.getString(data, "fansname");
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<ChatInfo>() {
                    @Override
                    public void onNext(ChatInfo chatInfo) {
                        addChatMessage(chatInfo);
                    }
                });

        ChatClient.getInstance().getCmdId("Car.Display")
                .filter(new Predicate<JsonObject>() {
                    @Override
                    public boolean test(JsonObject jsonObject) throws Exception {
                        return jsonObject.has("data");
                    }
                })
                .map(new Function<JsonObject, ChatInfo>() {
                    @Override
                    public ChatInfo apply(JsonObject jsonObject) throws Exception {
                        JsonObject data = JsonUtils.getJsonObject(jsonObject, "data");
                        ChatInfo info = new ChatInfo();
                        info.cmdid = JsonUtils.getString(jsonObject, "cmdid");
                        info.fromname = JsonUtils.getString(data, "nickname");
                        info.carAction = JsonUtils.getString(data, "inaction");
                        info.carName = JsonUtils.getString(data, "name");
                        // The car image URL is host and image joined as they are, with no
                        // separator added.
                        info.carImg = JsonUtils.getString(data, "host") + JsonUtils.getString(data, "image");
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<ChatInfo>() {
                    @Override
                    public void onNext(ChatInfo chatInfo) {
                        addChatMessage(chatInfo);
                    }
                });

        ChatClient.getInstance().getCmdId("Gift.Display")
                .filter(new Predicate<JsonObject>() {
                    @Override
                    public boolean test(JsonObject jsonObject) throws Exception {
                        return jsonObject.has("data");
                    }
                })
                .map(new Function<JsonObject, ChatInfo>() {
                    @Override
                    public ChatInfo apply(JsonObject jsonObject) throws Exception {
                        JsonObject data = JsonUtils.getJsonObject(jsonObject, "data");
                        ChatInfo chat = new ChatInfo();
                        chat.cmdid = JsonUtils.getString(jsonObject, "cmdid");
                        chat.guard = JsonUtils.getInt(data, "guard");
                        chat.ams = JsonUtils.getString(data, "ams");
                        chat.fms = JsonUtils.getString(data, "fms");
                        chat.level = JsonUtils.getInt(data, "level");
                        chat.vlevel = JsonUtils.getInt(data, "vlevel");
                        chat.pos = JsonUtils.getInt(data, "pos");
                        chat.slevel = JsonUtils.getInt(data, "slevel");
                        chat.permission = JsonUtils.getInt(data, "perm");
                        chat.slevelpower = JsonUtils.getInt(data, "slevelpower");
                        chat.ava = JsonUtils.getString(data, "ava");
                        chat.fromid = JsonUtils.getInt(data, "gid");
                        chat.fromuid = JsonUtils.getInt(data, "uid");
                        chat.fromname = JsonUtils.getString(data, "nickname");
                        chat.ip = JsonUtils.getString(data, "ip");

                        chat.type = JsonUtils.getInt(data, "type");
                        chat.combo = JsonUtils.getInt(data, "combo");
                        chat.combotime = JsonUtils.getInt(data, "combotime");

                        chat.giftId = JsonUtils.getInt(data, "pid");
                        chat.count = JsonUtils.getInt(data, "count");

                        // The pid is looked up in the local gift catalogue. When no row matches,
                        // giftname and icon stay unset and no income is counted, but the message
                        // still reaches the chat list and the gift queue.
                        QueryBuilder<GiftInfo> query = giftBox.query();
                        query.equal(GiftInfo_.id, chat.giftId);
                        GiftInfo gift = query.build().findFirst();
                        if (gift != null) {
                            chat.giftname = gift.getName();
                            chat.icon = gift.getMobileImg();
                            // Income grows by half of price times count, with integer division:
                            // price 25 and count 3 give 75 / 2 = 37.
                            statistics.addIncome(gift.getPrice() * chat.count / 2);
                        }
                        return chat;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<ChatInfo>() {
                    @Override
                    public void onNext(ChatInfo chatInfo) {
                        // The same entry goes to the chat list and to the gift banner queue.
                        addChatMessage(chatInfo);
                        enqueueGift(chatInfo);
                    }
                });

        ChatClient.getInstance().getCmdId("Prop.Display")
                .filter(new Predicate<JsonObject>() {
                    @Override
                    public boolean test(JsonObject jsonObject) throws Exception {
                        // Prop messages carry their gift details in a separate gift object, so
                        // both parts must be present.
                        return jsonObject.has("data") && jsonObject.has("gift");
                    }
                })
                .map(new Function<JsonObject, ChatInfo>() {
                    @Override
                    public ChatInfo apply(JsonObject jsonObject) throws Exception {
                        JsonObject data = JsonUtils.getJsonObject(jsonObject, "data");
                        JsonObject gift = JsonUtils.getJsonObject(jsonObject, "gift");
                        ChatInfo info = new ChatInfo();
                        // The cmdid is rewritten to Gift.Display so the chat list and the banners
                        // treat the entry as a gift.
                        info.cmdid = "Gift.Display";
                        info.guard = JsonUtils.getInt(data, "guard");
                        info.ams = JsonUtils.getString(data, "ams");
                        info.fms = JsonUtils.getString(data, "fms");
                        info.level = JsonUtils.getInt(data, "level");
                        info.vlevel = JsonUtils.getInt(data, "vlevel");
                        info.pos = JsonUtils.getInt(data, "pos");
                        info.slevel = JsonUtils.getInt(data, "slevel");
                        info.permission = JsonUtils.getInt(data, "perm");
                        info.slevelpower = JsonUtils.getInt(data, "slevelpower");
                        info.ava = JsonUtils.getString(data, "ava");
                        info.fromid = JsonUtils.getInt(data, "gid");
                        info.fromuid = JsonUtils.getInt(data, "uid");
                        info.fromname = JsonUtils.getString(data, "nickname");
                        info.ip = JsonUtils.getString(data, "ip");

                        info.type = JsonUtils.getInt(data, "type");
                        info.combo = JsonUtils.getInt(data, "combo");
                        info.combotime = JsonUtils.getInt(data, "combotime");

                        info.giftId = JsonUtils.getInt(data, "pid");
                        info.count = JsonUtils.getInt(data, "count");

                        info.giftname = JsonUtils.getString(gift, "name");
                        info.icon = JsonUtils.getString(gift, "host") + JsonUtils.getString(gift, "mobileDefaultImg");
                        info.price = JsonUtils.getInt(gift, "price");
                        // Same half-of-price-times-count rule as Gift.Display, but the price comes
                        // from the message, not from the catalogue.
                        statistics.addIncome(info.price * info.count / 2);
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<ChatInfo>() {
                    @Override
                    public void onNext(ChatInfo chatInfo) {
                        addChatMessage(chatInfo);
                        enqueueGift(chatInfo);
                    }
                });

        ChatClient.getInstance().filterByCmd(new String[]{"chatmessage", "thirdchatmsg"})
                .filter(new Predicate<JsonObject>() {
                    @Override
                    public boolean test(JsonObject jsonObject) throws Exception {
                        // A toid of 0 marks a public message, which passes on to the chat list.
                        // Any other toid keeps the message out of the list; a toid that does not
                        // match the current user's gid is ignored.
                        int toId = JsonUtils.getInt(jsonObject, "toid");
                        if (toId == 0) {
                            return true;
                        } else {
                            // Messages addressed to the current user are shown as a notice dialog instead
                            if (ChatClient.getInstance().getCurrentUser() != null && toId == ChatClient.getInstance().getCurrentUser().getGid()) {
                                final String content = JsonUtils.getString(jsonObject, "content");
                                final int permission = JsonUtils.getInt(jsonObject, "permission");
                                // The filter runs before the switch to the main thread, so the
                                // dialog is posted through runOnUiThread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showNoticeDialog(content, permission);
                                    }
                                });
                            }
                        }
                        return false;
                    }
                })
                .map(new Function<JsonObject, ChatInfo>() {
                    @Override
                    public ChatInfo apply(JsonObject jsonObject) throws Exception {
                        // Public chat fields are read from the top level of the message, unlike
                        // the gift commands, which read them from data.
                        ChatInfo chat = new ChatInfo();
                        chat.cmdid = JsonUtils.getString(jsonObject, "cmdid");
                        chat.guard = JsonUtils.getInt(jsonObject, "guard");
                        chat.ams = JsonUtils.getString(jsonObject, "ams");
                        chat.fms = JsonUtils.getString(jsonObject, "fms");
                        chat.level = JsonUtils.getInt(jsonObject, "level");
                        chat.pos = JsonUtils.getInt(jsonObject, "pos");
                        chat.slevel = JsonUtils.getInt(jsonObject, "slevel");
                        chat.permission = JsonUtils.getInt(jsonObject, "permission");
                        chat.slevelpower = JsonUtils.getInt(jsonObject, "slevelpower");
                        chat.vlevel = JsonUtils.getInt(jsonObject, "vlevel");
                        chat.fromid = JsonUtils.getInt(jsonObject, "fromid");
                        chat.fromuid = JsonUtils.getInt(jsonObject, "fromuid");
                        chat.fromname = JsonUtils.getString(jsonObject, "fromname");
                        chat.ip = JsonUtils.getString(jsonObject, "ip");
                        chat.content = JsonUtils.getString(jsonObject, "content");
                        return chat;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<ChatInfo>() {
                    @Override
                    public void onNext(ChatInfo chatInfo) {
                        addChatMessage(chatInfo);
                    }
                });

        ChatClient.getInstance().getCmdId("timegiftbro")
                .map(new Function<JsonObject, ChatInfo>() {
                    @Override
                    public ChatInfo apply(JsonObject jsonObject) throws Exception {
                        // name becomes the display name; unit, cnt and gname are kept on the entry
                        // for the adapter.
                        ChatInfo chat = new ChatInfo();
                        chat.cmdid = JsonUtils.getString(jsonObject, "cmdid");
                        chat.fromname = JsonUtils.getString(jsonObject, "name");
                        chat.unit = JsonUtils.getString(jsonObject, "unit");
                        chat.cnt = JsonUtils.getInt(jsonObject, "cnt");
                        chat.gname = JsonUtils.getString(jsonObject, "gname");
                        return chat;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<ChatInfo>() {
                    @Override
                    public void onNext(ChatInfo chatInfo) {
                        addChatMessage(chatInfo);
                    }
                });

        ChatClient.getInstance().filterByCmd(new String[]{"chatState", "signmsg"})
                .map(new Function<JsonObject, ChatInfo>() {
                    @Override
                    public ChatInfo apply(JsonObject jsonObject) throws Exception {
                        // Both chatState and signmsg become tips with the text taken from content;
                        // notetips below takes its text from tips instead.
                        ChatInfo info = new ChatInfo();
                        info.cmdid = JsonUtils.getString(jsonObject, "cmdid");
                        info.tips = JsonUtils.getString(jsonObject, "content");
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<ChatInfo>() {
                    @Override
                    public void onNext(ChatInfo chatInfo) {
                        addChatMessage(chatInfo);
                    }
                });

        ChatClient.getInstance().getCmdId("notetips")
                .map(new Function<JsonObject, ChatInfo>() {
                    @Override
                    public ChatInfo apply(JsonObject jsonObject) throws Exception {
                        ChatInfo info = new ChatInfo();
                        info.cmdid = JsonUtils.getString(jsonObject, "cmdid");
                        info.tips = JsonUtils.getString(jsonObject, "tips");
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<ChatInfo>() {
                    @Override
                    public void onNext(ChatInfo chatInfo) {
                        addChatMessage(chatInfo);
                    }
                });

        ChatClient.getInstance().getCmdId("blockusernotify")
                .map(new Function<JsonObject, ChatInfo>() {
                    @Override
                    public ChatInfo apply(JsonObject jsonObject) throws Exception {
                        // blockusernotify becomes a chat entry holding its action, text and both
                        // names, while blockuser below only produces a short message.
                        ChatInfo info = new ChatInfo();
                        info.cmdid = JsonUtils.getString(jsonObject, "cmdid");
                        info.action = JsonUtils.getInt(jsonObject, "action");
                        info.msg = JsonUtils.getString(jsonObject, "msg");
                        info.blockname = JsonUtils.getString(jsonObject, "blockname");
                        info.operatename = JsonUtils.getString(jsonObject, "operatename");
                        return info;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<ChatInfo>() {
                    @Override
                    public void onNext(ChatInfo chatInfo) {
                        addChatMessage(chatInfo);
                    }
                });

        ChatClient.getInstance().getCmdId("blockuser")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String message = null;
                        // A result of 0 is success: action 1 shows the mute message, action 0 the
                        // unmute message, and any other action shows nothing. A missing or
                        // non-zero result shows the server's msg, and an empty msg shows nothing.
                        if (JsonUtils.getIntOrDefault(jsonObject, "result", -1) == 0) {
                            int action = JsonUtils.getIntOrDefault(jsonObject, "action", -1);
                            if (action == 1) {
                                message = "禁言成功";
                            } else if (action == 0) {
                                message = "解禁成功";
                            }
                        } else {
                            message = JsonUtils.getString(jsonObject, "msg");
                        }
                        if (!TextUtils.isEmpty(message)) {
                            BaseLiveActivity.this.showMessage(message);
                        }
                    }
                });

        ChatClient.getInstance().getCmdId("setadminrespbyuid")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        String message = null;
                        // Only code 0 counts as success; a missing code reads as -1 and shows the
                        // server's msg instead.
                        if (JsonUtils.getIntOrDefault(jsonObject, "code", -1) == 0) {
                            message = "设置房管成功";
                        } else {
                            message = JsonUtils.getString(jsonObject, "msg");
                        }
                        if (!TextUtils.isEmpty(message)) {
                            BaseLiveActivity.this.showMessage(message);
                        }
                    }
                });
    }

    /**
     * Read in onCreate right after initData, so a subclass has to set it there to get portrait
     * orientation; otherwise landscape is requested.
     */
    public boolean portrait = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // initData runs before anything reads portrait or roomInfo; the chat adapter and the chat
        // connection below both use roomInfo.
        initData();

        if (portrait) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Views are bound only after the layout is set, and the layout must hold every @BindView
        // id because required bindings fail otherwise.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mLiveTimeView.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Formats the time since the base as hh:mm:ss with zero padding. Example:
                // 3,725,000 ms gives hour 1, the remaining 125,000 ms give minute 2, and the last
                // 5,000 ms give second 5, shown as 01:02:05. Hours of 100 or more print all their
                // digits.
                long elapsedMillis = SystemClock.elapsedRealtime() - chronometer.getBase();

                int hour = (int) (elapsedMillis / (60 * 60 * 1000));
                elapsedMillis -= (hour * (60 * 60 * 1000));
                int minute = (int) elapsedMillis / (60 * 1000);
                elapsedMillis -= (minute * (60 * 1000));
                int second = (int) elapsedMillis / (1000);

                chronometer.setText(
                        (hour < 10 ? "0" + hour : hour) + ":" +
                                (minute < 10 ? "0" + minute : minute) + ":" +
                                (second < 10 ? "0" + second : second)
                );
            }
        });
        // The base is the moment of creation, and the text is set by hand so something shows
        // before the first tick.
        mLiveTimeView.setBase(SystemClock.elapsedRealtime());
        mLiveTimeView.setText("00:00:00");

        mChatListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mChatListView.addItemDecoration(new LinearSpacingItemDecoration(this, 6));
        chatAdapter = new ChatBarrageAdapter(this, roomInfo);
        mChatListView.setAdapter(chatAdapter);
        mChatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling until the last item is visible counts as having read everything, so
                // the badge is cleared.
                int last = ((LinearLayoutManager) mChatListView.getLayoutManager()).findLastVisibleItemPosition();
                if (last == chatAdapter.getItemCount() - 1) {
                    unreadCount = 0;
                    mNewMessageNumberView.setVisibility(View.GONE);
                }
            }
        });

        // The banners are wrapped after ButterKnife.bind because mUpGiftView and mDownGiftView are
        // bound views.
        upGiftWrapper = new GiftViewWrapper(mUpGiftView);
        downGiftWrapper = new GiftViewWrapper(mDownGiftView);

        // The stream handlers are set up before connect is called below, so they are in place when
        // the server starts sending.
        subscribeEvents();

        LiveRepository.getInstance().init();

        LiveRepository.getInstance().observeDataFlow()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<DataFlow>() {
                    @Override
                    public void onNext(DataFlow dataFlow) {
                        // Quality 1 shows the five-bar icon and quality 2 the four-bar icon; every
                        // other value keeps the three-bar default.
                        int resourceId = R.drawable.ic_3signal;
                        switch (dataFlow.getQuality()) {
                            case 1:
                                resourceId = R.drawable.ic_5signal;
                                break;
                            case 2:
                                resourceId = R.drawable.ic_4signal;
                                break;
                            default:
                                break;
                        }
                        mUploadSpeedView.setCompoundDrawablesRelativeWithIntrinsicBounds(resourceId, 0, 0, 0);
                        mUploadSpeedView.setText(dataFlow.getSpeed());
                    }
                });
        Log.v("devuser", "连接聊天服" + (roomInfo != null));
        // Without roomInfo no connection is made and the anchor name, avatar and fans count are
        // not set.
        if (roomInfo != null) {
            ChatClient.getInstance().connect(roomInfo.getFlashVars().getServers(), roomInfo.getRoomID());
            mNameView.setText(roomInfo.getNickname());
            mAvatarView.setImageURI(roomInfo.getAvatar());
            statistics.setFansCount(roomInfo.getFollows());
        }
        setupViewerList();

        // When fourG is 0 the stream starts at once. Otherwise a confirmation is shown only if
        // setting_wifi_remind is 0; with any other value the stream starts at once.
        if (Config.fourG == 0) {
            startLive();
        } else {
            if (PreferencesFactory.getDefault().getInt("setting_wifi_remind") == 0) {
                showWifiWarning();
            } else {
                startLive();
            }
        }
    }

    /**
     * Lays out the viewer strip horizontally; the adapter first gets the current list, and each
     * viewer update later hands it the new one.
     */
    private void setupViewerList() {
        viewerAdapter = new ViewerListAdapter(this);
        viewerAdapter.setData(viewers);
        mViewerListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mViewerListView.addItemDecoration(new LinearSpacingItemDecoration(this, 3));
        mViewerListView.setAdapter(viewerAdapter);
    }

    /**
     * Places only the head of the queue, at most one entry per call. Preference order: merge into
     * the upper banner, merge into the lower one, show in the upper banner if hidden, show in the
     * lower one if hidden. If none applies, the head stays queued until a banner finishes sliding
     * out and calls this again; an empty queue does nothing.
     */
    private void drainGiftQueue() {
        if (pendingChats.size() > 0) {
            ChatInfo chat = pendingChats.get(0);
            if (upGiftWrapper.canMerge(chat)) {
                upGiftWrapper.updateCombo(chat);
                pendingChats.remove(0);
            } else if (downGiftWrapper.canMerge(chat)) {
                downGiftWrapper.updateCombo(chat);
                pendingChats.remove(0);
            } else if (!upGiftWrapper.isVisible()) {
                upGiftWrapper.show(chat);
                pendingChats.remove(0);
            } else if (!downGiftWrapper.isVisible()) {
                downGiftWrapper.show(chat);
                pendingChats.remove(0);
            }
        }
    }

    /**
     * Confirming starts the stream; cancelling disconnects from the chat server and closes the
     * activity. The dialog keeps the default cancelable setting, so dismissing it with back does
     * neither.
     */
    private void showWifiWarning() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setMessage("您正处于2G/3G/4G/网络,可能会消耗很多流量,你确定直播吗？");
        builder.setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                startLive();
            }
        });
        builder.setNegativeButton(R.string.base_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                ChatClient.getInstance().disconnect();
                finish();
            }
        });
        builder.show();
    }

    /**
     * Called from the onCreate path, either at once or after the mobile data confirmation.
     */
    protected abstract void startLive();

    /**
     * Called for each loginresp message before the permission update, off the main thread.
     */
    protected abstract void onLoginResponse();

    /**
     * A ViewStub is detached from its parent once inflated, so a null parent means that stub was
     * already used. Returning null when either stub has been inflated makes the game and outdoor
     * views exclude each other, and each can be inflated only once.
     */
    public View inflateGameView() {
        if (mOutDoorViewStub.getParent() == null) {
            return null;
        }
        if (mGameViewStub.getParent() == null) {
            return null;
        }
        return mGameViewStub.inflate();
    }

    /**
     * Mirror of inflateGameView with the two stubs swapped.
     */
    public View inflateOutDoorView() {
        if (mGameViewStub.getParent() == null) {
            return null;
        }
        if (mOutDoorViewStub.getParent() == null) {
            return null;
        }
        return mOutDoorViewStub.inflate();
    }

    /**
     * Called first in onCreate, before the layout exists; it is where a subclass sets portrait and
     * roomInfo.
     */
    protected abstract void initData();

    /**
     * Back goes through the same confirmation as the close button instead of finishing directly.
     */
    @Override
    public void onBackPressed() {
        onCloseClick();
    }

    /**
     * On confirm, fetchWebSetting runs before leaving. A response with code 0 stores the
     * chronometer text as the duration and opens the statistics screen; after any response
     * onLiveEnd runs, the chat connection closes and the activity finishes. On error only the
     * disconnect and finish happen, so onLiveEnd is skipped.
     */
    @OnClick(R.id.iv_close)
    void onCloseClick() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle("关播");
        builder.setMessage("你确认要退出直播！");
        builder.setPositiveButton(R.string.base_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                LiveRepository.getInstance().fetchWebSetting()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new ApiObserver<ApiResponse>() {
                            @Override
                            public void onNext(ApiResponse apiResponse) {
                                super.onNext(apiResponse);
                                if (apiResponse.code == 0) {
                                    statistics.setDuration(mLiveTimeView.getText().toString());
                                    LiveStatisticsActivity.start(BaseLiveActivity.this, statistics);
                                }
                                onLiveEnd();
                                ChatClient.getInstance().disconnect();
                                finish();
                            }

                            @Override
                            public void onError(Throwable th) {
                                super.onError(th);
                                ChatClient.getInstance().disconnect();
                                finish();
                            }
                        });
                // The dialog closes right away while the request keeps running; its result is
                // dropped if the activity's lifecycle ends first.
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton(R.string.base_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Called only when the close request returns a response, not on error.
     */
    protected abstract void onLiveEnd();

    /**
     * Layout passed to setContentView; it must contain every view id bound here.
     */
    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_new_message_number)
    void onNewMessageNumberClick() {
        // Jumps to the newest entry and clears the badge.
        mChatListView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        unreadCount = 0;
        mNewMessageNumberView.setVisibility(View.GONE);
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * When a visible banner can merge this gift, the entry is put at the head so the drain below
     * merges it at once.
     */
    private void enqueueGift(ChatInfo chat) {
        if (upGiftWrapper.canMerge(chat) || downGiftWrapper.canMerge(chat)) {
            pendingChats.add(0, chat);
        } else {
            // Replace the last queued entry of the same sender and gift when this one has a higher combo
            int index = -1;
            // The scan stops at the nearest match from the end: a lower combo there is replaced,
            // while an equal or higher one leaves the new entry to be appended. Example: with uid
            // 5, gift 2, combo 3 queued, combo 7 of the same gift replaces it, while combo 2 is
            // added at the end.
            int i = pendingChats.size();
            while (i > 0) {
                ChatInfo c = pendingChats.get(i - 1);
                if (c.fromuid == chat.fromuid && c.giftId == chat.giftId) {
                    if (c.combo < chat.combo) {
                        index = i - 1;
                        break;
                    } else {
                        break;
                    }
                }
                i--;
            }
            if (index != -1) {
                pendingChats.set(index, chat);
            } else {
                pendingChats.add(chat);
            }
        }

        // Places at most one entry; the rest waits for banners to slide out.
        drainGiftQueue();
    }

    /**
     * Adds the entry to chatAdapter and mirrors it to messageListener and messageSubject when they
     * are set, then either scrolls to the end or counts the entry as unread.
     */
    public void addChatMessage(ChatInfo chatInfo) {
        chatAdapter.addItem(chatInfo);
        if (messageListener != null) {
            messageListener.addItem(chatInfo);
        }
        if (messageSubject != null) {
            messageSubject.onNext(chatInfo);
        }
        // The last visible position still reflects the layout before the new item. The user counts
        // as scrolled up when it is more than 2 items above the new last index. Example: with 20
        // items after the add, the last index is 19; a last visible position of 16 adds to the
        // unread count, while 17 scrolls. A value of -1, when nothing is laid out yet, also
        // scrolls.
        int last = ((LinearLayoutManager) mChatListView.getLayoutManager()).findLastVisibleItemPosition();
        if (last != -1 && last < chatAdapter.getItemCount() - 1 - 2) {
            unreadCount++;
            // Counts above 99 show as 99+, while the counter itself keeps growing.
            if (unreadCount > 99) {
                mNewMessageNumberView.setText("99+");
            } else {
                mNewMessageNumberView.setText(String.valueOf(unreadCount));
            }
            mNewMessageNumberView.setVisibility(View.VISIBLE);
        } else {
            mChatListView.smoothScrollToPosition(chatAdapter.getItemCount() - 1);
        }
    }

    /**
     * Permissions 10, 30 and 40 each choose their own title; any other value, including 0, uses
     * the generic title.
     */
    private void showNoticeDialog(String content, int permission) {
        String title = null;
        switch (permission) {
            case 10:
                title = "房管通知";
                break;
            case 30:
                title = "主播通知";
                break;
            case 40:
                title = "超管通知";
                break;
            default:
                title = "通知";
                break;
        }

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
}
