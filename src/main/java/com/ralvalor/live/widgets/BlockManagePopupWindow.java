/*
 * Shows a full-screen popup listing the users blocked in the current user's room. It pages through
 * them as the list scrolls, and each row can send an unblock command over the chat connection. The
 * constructor binds views, sets up the list, subscribes to "blockuser" command replies and loads
 * the first page, in that order, because loadBlockUsers needs mRecyclerView and scrollListener to
 * exist. A successful unblock is not removed locally; the command reply triggers a reload from
 * page one. Dismissing the popup disposes both the latest page request and the command
 * subscription.
 */
package com.ralvalor.live.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.net.ApiObserver;
import com.google.gson.JsonObject;
import com.ralvalor.live.R;
import com.ralvalor.live.R2;
import com.ralvalor.live.LiveRepository;
import com.ralvalor.live.adapter.BlockUserAdapter;
import com.ralvalor.live.anchortask.widgets.View.DividerItemDecoration;
import com.ralvalor.live.bean.BlockUser;
import com.ralvalor.live.util2.ChatClient;
import com.ralvalor.live.util2.JsonUtils;
import com.ralvalor.basic.UserSession;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BlockManagePopupWindow extends PopupWindow
        implements BlockUserAdapter.OnUnblockListener, PopupWindow.OnDismissListener {

    @BindView(R2.id.rv_list)
    RecyclerView mRecyclerView;

    /**
     * Subscription to "blockuser" command replies, kept so onDismiss can dispose it.
     */
    private Disposable commandDisposable;
    /**
     * Holds only the most recently started page request, because each load overwrites it when it
     * subscribes.
     */
    private Disposable requestDisposable;
    private BlockUserAdapter adapter;
    /**
     * Number of pages already loaded. The next request asks for pageIndex + 1, so 0 means page 1
     * comes next, and a refresh resets it to 0.
     */
    private int pageIndex = 0;
    private EndlessScrollListener scrollListener;

    public BlockManagePopupWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_block_manage, null, false);
        setContentView(contentView);
        // Binding must come before initList, because it fills mRecyclerView.
        ButterKnife.bind(this, contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setTouchable(true);
        setOnDismissListener(this);

        initList(context);
        listenBlockCommands();
        loadBlockUsers(false);
    }

    /**
     * Clicks on the container view and on the close button both dismiss the popup.
     */
    @OnClick({R2.id.cl_container, R2.id.ib_close})
    void onCloseClock() {
        dismiss();
    }

    private void initList(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The listener is kept in a field so each page result can either re-arm it with
        // clearLoading or stop further paging with disableLoadMore.
        mRecyclerView.addOnScrollListener((scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                // Appends the next page; refresh is false, so pageIndex keeps counting up.
                loadBlockUsers(false);
            }
        }));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context,
                0, 1,
                context.getResources().getColor(R.color.base_dividing_line)));
    }

    private void listenBlockCommands() {
        ChatClient.getInstance().getCmdId("blockuser")
                .doOnSubscribe(disposable -> commandDisposable = disposable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Only a reply with result 0 and action 0 refreshes the list; action 0 is
                        // the value onUnblock sends. A missing key reads as -1, so it never
                        // matches.
                        if (JsonUtils.getInt(jsonObject, "result", -1) == 0
                                && JsonUtils.getInt(jsonObject, "action", -1) == 0) {
                            // Reloads from page one and replaces the rows instead of appending
                            // them.
                            loadBlockUsers(true);
                        }
                    }
                });
    }

    @Override
    public void onUnblock(int position) {
        // A null item sends nothing.
        BlockUser item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        // The payload copies the blocked row's own fields with action 0. The list only changes
        // when the server's reply arrives through listenBlockCommands.
        JsonObject data = new JsonObject();
        data.addProperty("cmdid", "blockuser");
        data.addProperty("type", item.getType());
        data.addProperty("action", 0);
        data.addProperty("uid", item.getBlockUid());
        data.addProperty("ip", item.getIp());
        data.addProperty("name", item.getBlockName());
        data.addProperty("msg", item.getMsg());
        ChatClient.getInstance().send(data);
    }

    private void loadBlockUsers(boolean refresh) {
        if (refresh) {
            pageIndex = 0;
        }

        // Pages are 1-based with a fixed size of 10, so with pageIndex 2 this requests page 3.
        final int roomId = UserSession.getInstance().getUserInfo().getRoomId();
        LiveRepository.getInstance().fetchBlockUsers(roomId, pageIndex + 1, 10)
                .doOnSubscribe(disposable -> requestDisposable = disposable)
                .flatMap(new Function<BlockUser.BlockUserInfo, ObservableSource<List<BlockUser>>>() {
                    @Override
                    public ObservableSource<List<BlockUser>> apply(BlockUser.BlockUserInfo blockUserInfo) throws Exception {
                        return Observable.just(blockUserInfo.getBlockUserList());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<List<BlockUser>>() {
                    @Override
                    public void onNext(List<BlockUser> blockUsers) {
                        // Counted even for an empty page and after a refresh, where it goes from 0
                        // to 1 so the next scroll asks for page 2.
                        pageIndex++;
                        // A null or empty page marks the end, so scrolling stops triggering loads;
                        // otherwise the listener is released to fire again.
                        if (blockUsers == null || blockUsers.size() == 0) {
                            scrollListener.disableLoadMore();
                        } else {
                            scrollListener.clearLoading();
                        }
                        // The first result creates the adapter with this popup as its unblock
                        // listener. Later results replace the rows on refresh or append them
                        // otherwise.
                        if (adapter == null) {
                            adapter = new BlockUserAdapter(blockUsers, BlockManagePopupWindow.this);
                            mRecyclerView.setAdapter(adapter);
                        } else {
                            if (refresh) {
                                adapter.replaceData(blockUsers);
                            } else {
                                adapter.addAll(blockUsers);
                            }
                        }
                    }
                });
    }


    @Override
    public void onDismiss() {
        // Either subscription may not have started yet, hence the null checks.
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
        if (commandDisposable != null) {
            commandDisposable.dispose();
        }
    }
}
