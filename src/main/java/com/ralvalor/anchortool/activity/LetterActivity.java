/*
 * Screen listing inbox and outbox letters in one pull-to-refresh list, with both tabs pointing at
 * the same content view. loadLetters fetches currentPage of currentType. Its response sets
 * totalPages, goes through cacheLetters into lettersByType (replacing the cache on refresh,
 * appending on load-more), and refreshList then pushes it to the adapter. isRefresh, currentPage
 * and currentType are shared state that onTabChanged, reloadFirstPage and onLastItemVisible set
 * before each loadLetters call. Context-menu delete and accept/refuse actions, and onResume, all
 * reload page one; item clicks open LetterReadingActivity.
 */
package com.ralvalor.anchortool.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;

import androidx.annotation.NonNull;

import com.example.anchortooldemo.R;
import com.teltaria.framework.common.TimeUtils;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.widgets.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralvalor.anchortool.adapter.LetterListAdapter;
import com.ralvalor.anchortool.customview.LetterItemView;
import com.ralvalor.anchortool.customview.TextTabView;
import com.ralvalor.anchortool.service.UserApi;
import com.ralvalor.anchortool.utils.EventTracker;
import com.ralvalor.anchortool.utils.LetterState;
import com.ralvalor.anchortool.utils.LetterType;
import com.ralvalor.anchortool.utils.ReadState;
import com.ralvalor.basic.activity.BasicBusinessActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信件页,分为收件箱和发件箱
 */
public class LetterActivity extends BasicBusinessActivity implements TabHost.OnTabChangeListener,
        AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>, LoadingView.OnReloadListener,
        PullToRefreshBase.OnLastItemVisibleListener {

    private TabHost tabHost;// 选项卡
    private LoadingView loadingView;// 加载图标
    private PullToRefreshListView letterList;// 信件列表
    private LetterListAdapter adapter;// 信件列表适配器

    private LetterType currentType; // 收件箱或发件箱
    /**
     * True makes the next response replace the cached letters; false makes it append to them.
     */
    private boolean isRefresh; // 是刷新还是加载
    /**
     * Holds one flattened, date-ordered array per box; a box has no entry until its first
     * response.
     */
    private Map<LetterType, JSONArray> lettersByType;// 信件缓存集
    /**
     * One-based; reset to 1 on refresh and tab change, incremented by load-more.
     */
    private int currentPage; // 当前页
    /**
     * Recomputed from each response and compared with currentPage to stop load-more.
     */
    private int totalPages; // 总页数

    // 信件操作接口
    private UserApi letterService = UserApi.UserApiFactory.create();

    // 初始化选项卡
    private void initTabs() {
        // Resets all paging state; the views must already be found, as onCreate does before
        // calling this.
        lettersByType = new HashMap<>();
        currentType = LetterType.INBOX;
        currentPage = 1;
        totalPages = 1;
        isRefresh = true;

        tabHost.setup();
        tabHost.addTab(tabHost.newTabSpec(LetterType.INBOX.getType())
                .setIndicator(new TextTabView(this, getString(R.string.letter_inbox)))
                .setContent(letterList.getId()));
        tabHost.addTab(tabHost.newTabSpec(LetterType.OUTBOX.getType())
                .setIndicator(new TextTabView(this, getString(R.string.letter_outbox)))
                .setContent(letterList.getId()));
        tabHost.setOnTabChangedListener(this);
        tabHost.setCurrentTabByTag(currentType.getType());

        // 初始化信件列表
        letterList.setVisibility(View.VISIBLE);
        adapter = new LetterListAdapter();
        letterList.setAdapter(adapter);
        letterList.setOnItemClickListener(this);
        letterList.setOnRefreshListener(this);
        letterList.setOnLastItemVisibleListener(this);
        // Registered on the inner ListView, so menu positions include header views, and each
        // handler subtracts getHeaderViewsCount.
        registerForContextMenu(letterList.getRefreshableView());

        loadingView.setOnReloadingListener(this);
        // The spinner stays until a loadLetters response calls reset; the first load is started by
        // onResume, which runs after onCreate.
        loadingView.showLoading();
    }

    // 结束刷新
    private void finishRefresh() {
        Log.d("LETTER", "refresh complete");
        letterList.onRefreshComplete();
    }

    // 加载信件列表
    private void loadLetters() {
        // 请求信件列表数据

        Log.d("LETTER", "request letter list");
        // The box is captured so that a response arriving after the user has switched tabs is
        // dropped in onNext instead of being stored under the new tab.
        final LetterType requestType = currentType;
        (currentType == LetterType.INBOX ? letterService.getInbox(currentPage) : letterService.getOutbox(currentPage))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject response) {
                        if (requestType != currentType) {
                            return;
                        }
                        finishRefresh();
                        loadingView.reset();

                        // "per" defaults to 1 when absent. For example, total 45 with per 20 gives
                        // ceil(2.25) = 3 pages, and total 0 gives 0 pages.
                        int total = response.optInt("total");
                        int pageSize = response.optInt("per", 1);
                        totalPages = (int) Math.ceil(total * 1.0 / pageSize);
                        // With a zero total an empty object is used, so on refresh cacheLetters
                        // leaves that box with an empty array.
                        JSONObject letters = total == 0 ? new JSONObject() : response.optJSONObject("list");

                        // currentType equals requestType here because of the check above.
                        cacheLetters(currentType, letters, !isRefresh);
                        refreshList();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                        // A not-logged-in error shows the login prompt without ending the pull
                        // indicator. A network error ends it and shows the data-error view, whose
                        // reload calls onReload. Any other error only ends the indicator.
                        if (isSpecialError(e)) {
                            loadingView.showNotLoggedIn();
                        } else if (isNetworkError(e)) {
                            finishRefresh();
                            loadingView.showDataError();
                        } else {
                            finishRefresh();
                        }
                    }
                });
    }

    // 更新信件列表
    private void refreshList() {
        Log.d("LETTER", "update list");
        // The array may be absent for a box not loaded yet; the adapter also gets the box type so
        // it can render either kind of row.
        JSONArray letters = lettersByType.get(currentType);
        adapter.setLetterType(currentType);
        adapter.setItems(letters);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Subtracting the header count turns the list position into an adapter index; for example,
        // with one header, list position 3 is adapter item 2.
        int position = menuInfo.position - letterList.getRefreshableView().getHeaderViewsCount();
        JSONObject letter = (JSONObject) adapter.getItem(position);
        try {
            switch (item.getItemId()) {
                case R.id.letter_op_menu_delete:
                    deleteLetter(letter.getString("id"));
                    break;
                case R.id.letter_op_menu_receive:
                    // Accept and refuse act on the letter's "uid" field rather than its "id",
                    // passing the LetterState type code.
                    rejectLetter(letter.getString("uid"), LetterState.RECEIVE.getType());
                    break;
                case R.id.letter_op_menu_reject:
                    rejectLetter(letter.getString("uid"), LetterState.REFUSE.getType());
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returning true consumes every selection, including item IDs not handled above.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.letter_activity);
        setTitleRes(R.string.letter_title);
        getRightButton().setText(R.string.letter_send_title_write);
        getRightButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the send screen with no extras, unlike a reply, which fills in the
                // recipient and subject.
                startActivity(new Intent(LetterActivity.this, LetterSendActivity.class));
            }
        });

        // 初始化控件
        loadingView = (LoadingView) findViewById(R.id.letter_loading);
        tabHost = (TabHost) findViewById(R.id.letter_tabhost);
        letterList = (PullToRefreshListView) findViewById(R.id.letter_list);

        initTabs();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.letter_op_menu, menu);

        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - letterList.getRefreshableView().getHeaderViewsCount();
        JSONObject letter = (JSONObject) adapter.getItem(position);
        try {
            MenuItem rejectMenu = menu.findItem(R.id.letter_op_menu_reject);
            MenuItem receiveMenu = menu.findItem(R.id.letter_op_menu_receive);

            // The outbox hides both state items. The inbox shows exactly one of them, based on the
            // "refuse" flag: a refused sender gets "receive" and any other sender gets "reject".
            if (currentType == LetterType.OUTBOX) {
                // 发件箱不能进行拒收操作
                rejectMenu.setVisible(false);
                receiveMenu.setVisible(false);
            } else {
                // 收件箱按拒收状态显示接收或拒收
                boolean isReject = letter.getBoolean("refuse");
                receiveMenu.setVisible(isReject);
                rejectMenu.setVisible(!isReject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.d("LETTER", "on item click: " + position);
        // Adjusts for header views as the context-menu handlers do; the cast below assumes every
        // row view is a LetterItemView.
        position = position - letterList.getRefreshableView().getHeaderViewsCount();
        JSONObject letter = (JSONObject) adapter.getItem(position);
        openLetter(letter);
        ((LetterItemView) view).markAsRead();// 去掉未读标志
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every return to this screen, replacing the cache.
        reloadFirstPage();
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.d("LETTER", "on tab changed: " + tabId);
        // tabId is the tag taken from LetterType.getType when the tabs were added, so getByType
        // maps it back to the box.
        currentType = LetterType.getByType(tabId);
        if (currentType == LetterType.INBOX) {
            EventTracker.trackEvent(this, "app_livetool_click_count_my_message_inboxtab");
        } else {
            EventTracker.trackEvent(this, "app_livetool_click_count_my_message_outbox");
        }
        currentPage = 1;
        // The new box's cached letters show at once, then page one is fetched and replaces that
        // cache.
        refreshList();
        isRefresh = true;
        loadLetters();
    }

    // 删除信件
    private void deleteLetter(String letterId) {
        Log.d("LETTER", "delete letter");
        // getRf tells the server which box the letter is being deleted from; a successful delete
        // reloads page one.
        letterService.deleteLetter(currentType.getRf(), letterId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject response) {
                        reloadFirstPage();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                        if (isSpecialError(e)) {
                            loadingView.showNotLoggedIn();
                        }
                    }
                });
    }

    @Override
    public void onReload(LoadingView view) {
        // Retries with currentPage and isRefresh unchanged; for example, a failed load of page 3
        // is requested again and appended.
        view.showLoading();
        loadLetters();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // 下拉刷新
        Log.d("LETTER", "on refresh down");
        reloadFirstPage();
    }

    // Fetches page 1 again and replaces the cached letters of the current box with it.
    private void reloadFirstPage() {
        isRefresh = true;
        currentPage = 1;
        loadLetters();
    }

    @Override
    public void onLastItemVisible() {
        // 上拉加载
        Log.d("LETTER", "on refresh up");
        // Incremented before the check; for example, with totalPages 2, a third call makes
        // currentPage 3, which exceeds 2, so no request is sent.
        currentPage++;
        if (currentPage > totalPages) {
            Log.d("LETTER", "max page");
            // 已经加载完毕
            Runnable endRefreshTask = new Runnable() {
                @Override
                public void run() {
                    finishRefresh();
                }
            };
            // Defers finishRefresh to a later pass of the message loop instead of running it
            // inside this callback.
            letterList.postDelayed(endRefreshTask, 0L);
        } else {
            // 请求更多信件
            isRefresh = false;
            loadLetters();
        }
    }

    // 拒收或接收
    private void rejectLetter(String toId, int type) {
        Log.d("LETTER", "reject letter");
        letterService.setLetterType(toId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(@NonNull JSONObject response) {
                        reloadFirstPage();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                        if (isSpecialError(e)) {
                            loadingView.showNotLoggedIn();
                        }
                    }
                });
    }

    // 缓存信件数据 inbox:{1:[{date:1,id:2,to:2},{date:2,id:3,to:3}]}
    private void cacheLetters(LetterType type, JSONObject items, boolean alreadyUsedCachedItems) {
        // The input maps date labels to arrays of letters. Each letter gets a "date" field holding
        // its label and is added group by group, newest label first. The empty-input return comes
        // after the replace branch, so a refresh with no items still leaves an empty array for the
        // box.
        JSONArray cachedLetters;
        if (lettersByType.containsKey(type) && alreadyUsedCachedItems) {
            // append
            cachedLetters = lettersByType.get(type);
        } else {
            // override
            cachedLetters = new JSONArray();
            lettersByType.put(type, cachedLetters);
        }

        if (items.length() == 0) {
            // no more items
            return;
        }

        // sort by date desc
        try {
            // A JSONException stops processing of the remaining groups, but letters already added
            // stay in the cache.
            Iterator<String> dates = sortDatesDesc(items.keys());

            while (dates.hasNext()) {
                String date = dates.next();
                JSONArray currentDateLetters = items.getJSONArray(date);
                int count = currentDateLetters.length();
                // for each letter, add an info 'date'
                for (int i = 0; i < count; i++) {
                    JSONObject letter = currentDateLetters.getJSONObject(i);
                    letter.put("date", date);

                    cachedLetters.put(letter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //对时间进行排序
    private Iterator<String> sortDatesDesc(Iterator<String> dates) {
        // The comparator sorts in ascending order with "今天" as the largest key, "昨天" next, and
        // other keys parsed by TimeUtils. Reversing then gives newest first; for example, "今天",
        // "昨天" and two parsed dates come out as 今天, 昨天, later date, earlier date.
        List<String> desc = new ArrayList<>();
        while (dates.hasNext()) {
            desc.add(dates.next());
        }
        Collections.sort(desc, new Comparator<String>() {
            // Created once per sort call, so each label is parsed only once however many
            // comparisons use it.
            private Map<String, Date> cache = new HashMap<>();

            @Override
            public int compare(String lhs, String rhs) {
                if ("今天".equals(lhs)) {
                    return 1;
                }
                if ("今天".equals(rhs)) {
                    return -1;
                }
                if ("昨天".equals(lhs)) {
                    return 1;
                }
                if ("昨天".equals(rhs)) {
                    return -1;
                }
                return parseDate(lhs).compareTo(parseDate(rhs));
            }

            private Date parseDate(String date) {
                if (cache.containsKey(date)) {
                    return cache.get(date);
                }

                Date parsedDate = TimeUtils.parseDate(date);
                cache.put(date, parsedDate);

                return parsedDate;
            }
        });
        Collections.reverse(desc);
        Log.d("LETTER", "order date: " + desc.toString());
        return desc.iterator();
    }

    // 打开信件
    private void openLetter(JSONObject letter) {
        try {
            // Sets readtype on the cached object itself, so the adapter sees it as read until the
            // next reload replaces the cache.
            letter.put("readtype", ReadState.READ.getType());
            int letterId = letter.getInt("id");
            Log.d("LETTER", "read letter: " + letterId);
            Intent intent = new Intent(LetterActivity.this, LetterReadingActivity.class);
            intent.putExtra("letter_id", letterId);
            intent.putExtra("letter_type", currentType.getType());
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
