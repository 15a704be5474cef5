/*
 * Lets the user compose a task: a name picked from server-suggested tags or typed in, a gift
 * chosen from a locally stored list, and a count, then sends it. Two panels share one layout, the
 * main form and the gift grid, and visibility switches between them. A grid tap writes the shared
 * mSelectedGiftId and returns to the form, and onAddClick then validates the form and posts either
 * a new task or, in edit mode, a publish of the existing one. setApi, setEditMode and setTask must
 * run before the views are built, because initViews2 reads the mode and task and loadTags calls
 * the API at once.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltaria.framework.common.ScreenUtils;
import com.teltaria.framework.net.ApiException;
import com.teltaria.framework.net.ApiObserver;
import com.teltaria.framework.net.GsonUtils;
import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.basic.activity.WebViewActivity;
import com.ralvalor.basic.widget.SuperEditText;
import com.ralvalor.live.R;
import com.ralvalor.live.anchortask.AnchorTaskManager;
import com.ralvalor.live.anchortask.bean.TaskBean;
import com.ralvalor.live.anchortask.widgets.View.HotSearchItemViewGroup;
import com.ralvalor.live.bean.GiftInfo;
import com.ralvalor.live.bean.GiftInfo_;
import com.ralvalor.live.util2.ObjectBoxHolder;

import io.objectbox.query.QueryBuilder;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnchorTaskAddDialog extends BaseTaskDialog implements HotSearchItemViewGroup.OnGetLineCountListener {

    @BindView(R.id.task_add_gift_name)
    TextView mGiftName;
    @BindView(R.id.task_add_gift_price)
    TextView mGiftPrice;
    @BindView(R.id.task_add_edit_min_price)
    TextView mMinGiftPrice;
    @BindView(R.id.task_add_send)
    ImageView mSend;
    @BindView(R.id.task_add_edit_gift_num)
    EditText mEditGiftNum;
    @BindView(R.id.task_add_chose_name)
    HotSearchItemViewGroup mTaskNameGroup;
    @BindView(R.id.task_add_gift_recylerview)
    RecyclerView mGiftRecyclerView;
    @BindView(R.id.task_add_main_view)
    LinearLayout mMainView;
    @BindView(R.id.task_add_gift_chose_view)
    LinearLayout mGiftView;
    @BindView(R.id.task_add_edit_name)
    SuperEditText mEditTaskName;
    @BindView(R.id.task_add_rule)
    TextView mRule;
    private AnchorTaskManager mApi;
    /**
     * Filled once in initViews2 from the local store. The adapter indexes this list directly by
     * position, and its size sets how many padding cells the grid gets.
     */
    private List<GiftInfo> mGifts = new ArrayList<>();
    private GiftListAdapter mGiftAdapter;
    /**
     * Replaced wholesale by each loadTags response, and showTagViews shows at most its first six
     * entries.
     */
    public List<String> mTagNames = new ArrayList<>();
    /**
     * Number of tags requested from the server on each load.
     */
    private int mTagLimit = 4;
    /**
     * -1 means no gift is picked, and validateInput rejects it. A tap in the gift grid sets it, and
     * edit mode starts from the task's gift.
     */
    private int mSelectedGiftId = -1;
    /**
     * The tag view currently styled as chosen. Tapping that same view again clears both the style
     * and the task name.
     */
    private TextView mSelectedTagView;
    /**
     * Read by initViews2 and onAddClick. Edit mode prefills the form, swaps the send button art,
     * and turns the send into a publish call.
     */
    private boolean mIsEditMode = false;
    private TaskBean mTask;

    private String getGiftNum() {
        return mEditGiftNum.getText().toString();
    }

    private String getTaskName() {
        return mEditTaskName.getText().toString();
    }

    /**
     * Prefills the form in edit mode, loads the gift list, sets up the three-column grid and the
     * rule text, then starts the first tag load.
     */
    private void initViews2() {
        if (mIsEditMode) {
            mSend.setBackgroundResource(R.drawable.ic_task_publish_selector);
            if (mTask != null) {
                mEditTaskName.setText(mTask.getName());
                mEditGiftNum.setText(mTask.getFinish() + "");
                mGiftName.setText(mTask.getGiftName());
                mSelectedGiftId = mTask.getGiftId();
            }
        }

        // Only gifts whose coinType equals 2 are offered. ObjectBox find() runs the query
        // synchronously on the calling thread.
        QueryBuilder<GiftInfo> queryBuilder = ObjectBoxHolder.getStore().boxFor(GiftInfo.class).query();
        queryBuilder.equal(GiftInfo_.coinType, 2L);
        mGifts = queryBuilder.build().find();

        // Three columns match the padding in getItemCount and the divider rule in
        // onBindViewHolder.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 3);
        mGiftRecyclerView.setLayoutManager(linearLayoutManager);
        SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) mGiftRecyclerView.getItemAnimator();
        // With change animations off, a rebound cell updates in place instead of cross-fading.
        defaultItemAnimator.setSupportsChangeAnimations(false);
        // The prompt is 13 characters long. Indices 7 to 13 cover the six-character bracketed
        // title at its end, so only that title takes the rule color.
        SpannableStringBuilder ssb = new SpannableStringBuilder("发布即表示同意《任务规范》");
        ForegroundColorSpan fcs = new ForegroundColorSpan(getContext().getResources().getColor(R.color.task_rule_color));
        ssb.setSpan(fcs, 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRule.setText(ssb);
        mTaskNameGroup.setOnGetLineCountListener(this);
        loadTags();
    }

    public static AnchorTaskAddDialog newInstance() {
        AnchorTaskAddDialog dialog = new AnchorTaskAddDialog();
        return dialog;
    }

    /**
     * Rebuilds the tag row from mTagNames, capped at six views: with eight names, only the first
     * six appear. Every tag view shares one layout params object with an 8 dp right margin and a
     * 10 dp bottom margin.
     */
    private void showTagViews() {
        mTaskNameGroup.removeAllViews();
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = ScreenUtils.dpToPx(8f);
        params.bottomMargin = ScreenUtils.dpToPx(10f);
        for (int i = 0, size = mTagNames.size() < 6 ? mTagNames.size() : 6; i < size; i++) {
            final TextView textView = new TextView(getContext());
            final String tagName = mTagNames.get(i);
            textView.setText(tagName);
            textView.setHeight(ScreenUtils.dpToPx(24f));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(11);
            textView.setSingleLine(true);
            textView.setPadding(ScreenUtils.dpToPx(8f), ScreenUtils.dpToPx(5f), ScreenUtils.dpToPx(8f), ScreenUtils.dpToPx(5f));
            textView.setTextColor(getResources().getColor(R.color.lv_B_title_color));
            textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.anchor_task_dialg_tags_bg));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEditTaskName.setText(tagName);
                    if (mSelectedTagView != null) {
                        mSelectedTagView.setTextColor(getResources().getColor(R.color.lv_B_title_color));
                        mSelectedTagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.anchor_task_dialg_tags_bg));
                        if (mSelectedTagView == textView) {
                            mEditTaskName.setText("");
                            mSelectedTagView = null;
                            return;
                        }
                    }
                    textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.anchor_task_dialg_tags_select_bg));
                    textView.setTextColor(getResources().getColor(R.color.task_add_tags_select));
                    mSelectedTagView = textView;
                }
            });
            mTaskNameGroup.addView(textView, params);
        }
    }


    /**
     * Creates the adapter lazily the first time the gift panel opens; later openings reuse it.
     */
    private void showGiftList() {
        if (mGiftAdapter == null) {
            mGiftAdapter = new GiftListAdapter();
            mGiftRecyclerView.setAdapter(mGiftAdapter);
        }
    }

    /**
     * Checks name, gift and count in that order and stops at the first gap with a tip. The count
     * is only checked for being empty, and its text is sent as is.
     */
    private boolean validateInput() {
        if (getTaskName().isEmpty()) {
            showTip("请输入任务名称");
            return false;
        }
        if (mSelectedGiftId == -1) {
            showTip("请选择礼物");
            return false;
        }
        if (getGiftNum().isEmpty()) {
            showTip("请输入礼物数量");
            return false;
        }
        return true;
    }

    /**
     * Builds the request body from the form. In edit mode the task id is added only when mTask is
     * set, and the call goes to publishTask instead of addTask.
     */
    @OnClick(R.id.task_add_send)
    public void onAddClick() {
        if (!validateInput()) {
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("roomId", mApi.getRoomId());
        body.put("name", getTaskName());
        body.put("giftId", mSelectedGiftId);
        body.put("count", getGiftNum());
        Observable<JSONObject> observable;
        if (mIsEditMode) {
            if (mTask != null) {
                body.put("id", mTask.getId());
            }
            observable = mApi.getApi().publishTask(body);
        } else {
            observable = mApi.getApi().addTask(body);
        }

        // The request runs on the io scheduler and delivers on the main thread. bindToLifecycle
        // ends the subscription with the dialog's lifecycle, so callbacks stop once the dialog
        // goes away.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new ApiObserver<JSONObject>() {
                    @Override
                    public void onNext(JSONObject response) {
                        super.onNext(response);
                        if (!mIsEditMode) {
                            showTip("任务邀请已发出，请等待主播接受");
                        } else {
                            showTip("任务已发布");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e instanceof ApiException) {
                            showToast(e.getMessage());
                        }
                    }
                });
    }

    @OnClick(R.id.task_add_rule)
    public void onAddRule() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("title", "任务规范");
        intent.putExtra("url", "https://m.live.example/help/androidtools/kbzy/102.html");
        startActivity(intent);
    }

    /**
     * Returns from the gift panel to the form and leaves the current gift selection unchanged.
     */
    @OnClick(R.id.task_add_back)
    public void onBackClick() {
        mMainView.setVisibility(View.VISIBLE);
        mGiftView.setVisibility(View.GONE);
    }

    @OnClick(R.id.task_add_close)
    public void onCloseClick() {
        dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Switches to the gift panel. The adapter is attached here on first use rather than in
     * initViews2.
     */
    @OnClick(R.id.task_add_edit_gift)
    public void onEditGiftClick() {
        mMainView.setVisibility(View.GONE);
        mGiftView.setVisibility(View.VISIBLE);
        showGiftList();
    }

    @OnClick(R.id.task_add_refresh_name)
    public void onRefreshClick() {
        loadTags();
    }

    /**
     * Requests up to mTagLimit tags for the room. The map step stores the parsed names in
     * mTagNames and passes the response's price on, so the list is in place before onNext redraws
     * the tags. A response without a price shows 0 in the minimum-price hint, because that is what
     * optInt returns for a missing key.
     */
    private void loadTags() {
        mApi.getApi()
                .getTaskTags(mApi.getRoomId(), mTagLimit)
                .map(new Function<JSONObject, Integer>() {
                    @Override
                    public Integer apply(JSONObject response) throws Exception {
                        JSONArray tags = response.optJSONArray("tag");
                        mTagNames = GsonUtils.parseList(tags, String.class);
                        return response.optInt("price");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(AnchorTaskAddDialog.this.<Integer>bindToLifecycle())
                .subscribe(new ApiObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        super.onNext(integer);
                        mMinGiftPrice.setText("礼物价值需大于" + integer + "金币");
                        showTagViews();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.anchor_task_add_dialog;
    }

    @Override
    public void initViews() {
        initViews2();
    }

    /**
     * Shows a short toast centered horizontally; onAddClick uses it only for server error
     * messages.
     */
    private void showToast(String msg) {
        Toast toast = Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }

    /**
     * Must be called before the views are built, because loadTags and onAddClick use mApi without
     * a null check.
     */
    public AnchorTaskAddDialog setApi(AnchorTaskManager api) {
        this.mApi = api;
        return this;
    }

    public AnchorTaskAddDialog setEditMode(boolean editMode) {
        mIsEditMode = editMode;
        return this;
    }


    public AnchorTaskAddDialog setTask(TaskBean task) {
        mTask = task;
        return this;
    }

    @Override
    public void onLineCount(int lineCount) {
    }


    /**
     * Adapter over mGifts for the three-column gift grid. mSelectedView remembers the highlighted
     * cell so that the next tap can clear its background.
     */
    class GiftListAdapter extends RecyclerView.Adapter<GiftListAdapter.giftViewHolder> {

        RelativeLayout mSelectedView;

        /**
         * With 7 gifts the count is 7 + (3 - 1) = 9; with 6 gifts it is 6 + 3 = 9, which adds a
         * full empty row.
         */
        @Override
        public int getItemCount() {
            // pads the grid with one to three empty cells
            return mGifts.size() + (3 - mGifts.size() % 3);
        }

        @Override
        public void onBindViewHolder(AnchorTaskAddDialog.GiftListAdapter.giftViewHolder holder, int position, List<Object> payloads) {
            // With no payload, the call falls through to the full bind below.
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                String action = (String) payloads.get(0);
            }
        }

        @Override
        public giftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new giftViewHolder(layoutInflater.inflate(R.layout.anchor_task_dialog_gift_recyclerview_item, parent, false));
        }

        /**
         * Cells at or past mGifts.size() are padding and stay empty. Positions 2, 5, 8 and so on
         * end a row and hide their right divider. A tap stores the gift's id, shows its name and
         * price on the form, switches back to the form and moves the highlight from the previous
         * cell to this one.
         */
        @Override
        public void onBindViewHolder(giftViewHolder holder, final int position) {
            if (position >= mGifts.size()) {
                return;
            }
            holder.mIcon.setImageURI(Uri.parse(mGifts.get(position).getMobileImg()));
            holder.mName.setText(mGifts.get(position).getName());
            holder.mPrice.setText(mGifts.get(position).getPrice() + "金币");
            if ((position + 1) % 3 == 0) {
                holder.rightLine.setVisibility(View.GONE);
            }
            holder.mRootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedGiftId = mGifts.get(position).getId();
                    mGiftName.setText(mGifts.get(position).getName());
                    mGiftPrice.setText(mGifts.get(position).getPrice() + "金币");
                    mMainView.setVisibility(View.VISIBLE);
                    mGiftView.setVisibility(View.GONE);
                    if (mSelectedView != null) {
                        mSelectedView.setBackgroundResource(0);
                    }
                    holder.mRootView.setBackgroundResource(R.color.base_dividing_space);
                    mSelectedView = holder.mRootView;
                }
            });
        }

        /**
         * Holds one cell's views; ButterKnife.bind fills them through the generated giftViewHolder
         * binding.
         */
        public class giftViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.anchor_task_dialog_gift_item_icon)
            FrescoImage mIcon;
            @BindView(R.id.anchor_task_dialog_gift_item_name)
            TextView mName;
            @BindView(R.id.anchor_task_dialog_gift_item_price)
            TextView mPrice;
            @BindView(R.id.anchor_task_dialog_gift_item_line_right)
            View rightLine;
            @BindView(R.id.anchor_task_dialog_gift_item)
            RelativeLayout mRootView;

            public giftViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
