/*
 * Fragment for a switch that turns receiving on or off, together with two user lists: applicants
 * and connected users. Checking the box calls setLmReceive(1) on the OutdoorLiveActivity.
 * Unchecking shows a confirmation dialog; confirming clears both lists and calls setLmReceive(0).
 * The activity pushes state and data back through updateLmState, setApplyUsers and
 * setConnectedUsers, which refill the lists in place and notify the adapters. Each adapter's
 * getCount also switches between the empty prompt and the lists, so the screen follows the data
 * whenever a list is laid out.
 */
package com.ralvalor.live.lm.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralvalor.live.R;
import com.ralvalor.live.activity.OutdoorLiveActivity;
import com.ralvalor.live.lm.bean.LmUserBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 连麦信息
 */
public class LmInfoFragment extends AbsFragment {


    private TextView shareCodeView;
    private TextView stateView;
    private ListView applyList;
    private ListView connectedList;
    private CheckBox checkBox;

    /**
     * Both adapters wrap the same list objects held in applyUsers and connectedUsers. Those lists
     * must be refilled in place, not reassigned, for the adapters to see updates.
     */
    private ConnectedAdapter connectedAdapter;
    private ApplyAdapter applyAdapter;
    private ArrayList<LmUserBean> applyUsers;
    private ArrayList<LmUserBean> connectedUsers;
    private OutdoorLiveActivity activity;
    private TextView emptyView;

    private String shareCode;
    private boolean lmOpen   ;
    /**
     * Size of the apply list as last seen by ApplyAdapter.getCount; it is set to 0 when the close
     * is confirmed.
     */
    private int count;
    /**
     * When true, the next click that leaves the box checked is consumed: the flag is cleared and
     * nothing else happens.
     */
    private boolean ignoreCheck;
    /**
     * When true, the next click that unchecks the box skips the close dialog. The flag is cleared,
     * so only one click is skipped.
     */
    private boolean suppressDialog = false;

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lm_info_layout;
    }

    @Override
    protected void initData() {

        // Runs from onCreate, before onCreateView, so the lists and adapters exist by the time
        // findViews attaches them to the ListViews.
        applyUsers = new ArrayList<>();
        connectedUsers = new ArrayList<>();
        applyAdapter = new ApplyAdapter(applyUsers, getActivity());
        connectedAdapter = new ConnectedAdapter(connectedUsers, getActivity());
        // The host activity must be an OutdoorLiveActivity or this cast throws ClassCastException.
        // The fragment later calls setLmReceive, respondLm and exitLm on it.
        activity = (OutdoorLiveActivity) getActivity();
    }

    @Override
    protected void findViews() {

        checkBox = (CheckBox) rootView.findViewById(R.id.cb_lm);
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
        shareCodeView = (TextView) rootView.findViewById(R.id.share_code);
        // The share code stays hidden until updateLmState reports an open state.
        shareCodeView.setVisibility(View.GONE);
        stateView = (TextView) rootView.findViewById(R.id.tv_state_prompt);
        applyList = (ListView) rootView.findViewById(R.id.lv_lm_info);
        connectedList = (ListView) rootView.findViewById(R.id.lv_lming);
        applyList.setAdapter(applyAdapter);
        connectedList.setAdapter(connectedAdapter);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // CompoundButton toggles before the click listener runs, so isChecked already
                // gives the new state; this branch handles the user turning the switch on.
                if(checkBox.isChecked()){

                    if (ignoreCheck){
                        ignoreCheck = false;
                    } else {
                        // setLmReceive(1) is sent only on a change from closed to open. Checking
                        // while lmOpen is already true, as after updateLmState(true, ...), only
                        // refreshes the display.
                        if(!lmOpen){
                            activity.setLmReceive(1);
                        }
                        lmOpen = true;
                        showLmState(true);
                        updateStateText(true);
                    }


                }else{

                    if (suppressDialog){
                        suppressDialog = false;
                        return;
                    }

                    // Nothing is closed yet. The box stays unchecked while this dialog decides
                    // whether to close for real or to restore the check.
                    ConfirmDialog.Builder builder = new ConfirmDialog.Builder(getActivity());
                    builder.setTitle(R.string.close_lm_title);
                    builder.setMessage(R.string.dialog_lm_close_prompt);
                    builder.setConfirmTextColor(getResources().getColor(R.color.lm_send_button));
                    builder.setCancelTextColor(getResources().getColor(R.color.task_add_child_title));
                    builder.setConfirmButton(R.string.sure_lm_close,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming resets count and clears both lists, tells the
                                    // activity setLmReceive(0), and then redraws the closed prompt
                                    // and state text.
                                    lmOpen = false;
                                    count = 0;
                                    applyUsers.clear();
                                    connectedUsers.clear();
                                    activity.setLmReceive(0);
                                    showLmState(lmOpen);
                                    updateStateText(lmOpen);
                                    dialog.dismiss();
                                }
                            });
                    builder.setCancelButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // setChecked does not fire the click listener, so the user's
                                    // next click that leaves the box checked must not be ignored.
                                    ignoreCheck = false;
                                    checkBox.setChecked(true);
                                    dialog.dismiss();
                                }
                            });
                    // The dialog cannot be cancelled, so it ends only through one of its two
                    // buttons. The switch ends up either closed or re-checked, never unchecked
                    // while lmOpen is still true.
                    builder.setCancelable(false);
                    builder.create().show();


                }
            }


        });

    }

    /**
     * 隐藏口令并关闭开关
     */
    public void resetState(){
        // Only the widgets change here. Because no click handler runs, lmOpen, the lists and the
        // activity are left as they were.
        shareCodeView.setVisibility(View.GONE);
        checkBox.setChecked(false);
    }
    /**
     * 开关状态
     * @param open
     */
    private void showLmState(boolean open) {

        // Shows the empty prompt with the open or closed icon and text, and hides both lists
        // whatever they hold. An adapter's getCount reverses this when either list has rows.
        Drawable drawable;
        String text;

        if (open) {

            drawable = getResources().getDrawable(R.drawable.ic_lm_open);
            text = getResources().getString(R.string.lm_open_prompt);
        } else {

            drawable = getResources().getDrawable(R.drawable.ic_lm_close);
            text = getResources().getString(R.string.lm_close_prompt);
        }
        // setCompoundDrawables draws with the drawable's own bounds, which are empty until set, so
        // the bounds are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        emptyView.setCompoundDrawables(null, drawable, null, null);
        emptyView.setText(text);
        emptyView.setVisibility(View.VISIBLE);
        applyList.setVisibility(View.GONE);
        Toast.makeText(getActivity(),"申请列表隐藏了",Toast.LENGTH_LONG);
        connectedList.setVisibility(View.GONE);
    }

    /**
     * 更新连麦开关和口令
     * @param open
     * @param shareCode
     */
    public void updateLmState(boolean open, String shareCode) {
        // Records state sent from outside. setChecked runs no click handler here, so neither
        // setLmReceive nor the close dialog follows.
        lmOpen = open;
        this.shareCode = shareCode;
        if (open) {
            checkBox.setChecked(true);
            shareCodeView.setVisibility(View.VISIBLE);
            // Example: a share code of "8821" is shown as 主播连麦口令:8821.
            shareCodeView.setText("主播连麦口令:" + this.shareCode);
        } else {
            checkBox.setChecked(false);
            shareCodeView.setVisibility(View.GONE);
        }
        // Only the state text is refreshed here; the empty prompt and the lists are redrawn the
        // next time an adapter's getCount runs.
        updateStateText(lmOpen);
    }

    private void updateStateText(boolean lmOpen) {
        if (!lmOpen) {
            stateView.setText(R.string.lm_state_prompt_close);
        } else if (lmOpen) {
            stateView.setText(R.string.lm_state_prompt_open);
        }
    }


    public void setApplyUsers(JSONArray applyUserArray) {
        if (applyUsers == null) {
            applyUsers = new ArrayList<>();
        }
        // Cleared and refilled in place, because ApplyAdapter holds this same list object.
        applyUsers.clear();
        int length = applyUserArray.length();
        for (int i = 0; i < length; i++) {
            // Each element is turned back into JSON text and mapped onto LmUserBean by Gson. An
            // element that is not a JSON object throws JSONException, which is printed and
            // skipped. For example, [objA, "x", objB] adds two users.
            try {
                LmUserBean bean = new Gson().fromJson(applyUserArray.getJSONObject(i).toString(), LmUserBean.class);
                applyUsers.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Makes the ListView call getCount again, which also updates the empty prompt and list
        // visibility.
        applyAdapter.notifyDataSetChanged();

    }

    public void setConnectedUsers(JSONArray connectedUserArray) {

        if (connectedUsers == null) {
            connectedUsers = new ArrayList<>();
        }
        // Same in-place refill and per-element skipping as setApplyUsers, but for the list that
        // ConnectedAdapter wraps.
        connectedUsers.clear();
        int length = connectedUserArray.length();
        for (int i = 0;i<length;i++){
            try {
                LmUserBean bean = new Gson().fromJson(connectedUserArray.getJSONObject(i).toString(), LmUserBean.class);
                connectedUsers.add(bean);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        this.connectedAdapter.notifyDataSetChanged();
    }

    /**
     * Adapter over the apply list whose rows offer accept and reject buttons.
     */
    class ApplyAdapter extends BaseAdapter {

        ArrayList<LmUserBean> users = new ArrayList<>();
        private Context context;

        ApplyAdapter(ArrayList<LmUserBean> users, Context context){
            this.users = users;
            this.context = context;
        }
        //控制显示相关列表
        @Override
        public int getCount() {
            // ListView calls getCount on each layout and data change, so this visibility switching
            // runs again and again. Example: apply 0 and connected 0 shows the empty prompt. Apply
            // 0 and connected 2 hides the prompt and shows the apply list even though it is empty.
            int size = users.size();
            count = size;
            if (size == 0&&connectedUsers.size()==0) {
                showLmState(lmOpen);
            } else {
                emptyView.setVisibility(View.GONE);
                applyList.setVisibility(View.VISIBLE);
            }

            // The state text is refreshed on every count, which keeps it in line with lmOpen after
            // the dialog or updateLmState.
            updateStateText(lmOpen);

            return size;
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A row is inflated, its subviews cached in a ViewHolder and the
            // shared click listener attached only when convertView is null.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.lm_list_item_layout, null);
                holder.posIcon = (ImageView) convertView.findViewById(R.id.iv_lm_pos);
                holder.nickName = (TextView) convertView.findViewById(R.id.tv_nickName);
                holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_lm_state);
                holder.acceptView = (TextView) convertView.findViewById(R.id.tv_accept);
                holder.rejectView = (TextView) convertView.findViewById(R.id.tv_reject);
                holder.disconnectView = (TextView) convertView.findViewById(R.id.tv_disconnect);
                holder.acceptView.setOnClickListener(clickListener);
                holder.rejectView.setOnClickListener(clickListener);
                holder.disconnectView.setOnClickListener(clickListener);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            LmUserBean bean = users.get(position);
            // The position is stored on every bind, because a recycled row may now show a
            // different user; the click listener reads it back.
            holder.acceptView.setTag(position);
            holder.disconnectView.setTag(position);
            holder.rejectView.setTag(position);
            // pos 2 selects the lm_pos_anchor icon; any other value selects the audience icon.
            if (bean.getPos() == 2) {
                holder.posIcon.setBackground(getResources().getDrawable(R.drawable.lm_pos_anchor));
            } else {
                holder.posIcon.setBackground(getResources().getDrawable(R.drawable.lm_pos_audience));
            }
            holder.nickName.setText(bean.getName());
            // state 3 shows the state icon and disconnect button and hides accept and reject. Any
            // other state shows accept and reject instead.
            if (bean.getState() == 3) {
                holder.stateIcon.setVisibility(View.VISIBLE);
                holder.disconnectView.setVisibility(View.VISIBLE);
                holder.rejectView.setVisibility(View.GONE);
                holder.acceptView.setVisibility(View.GONE);
            } else {
                holder.stateIcon.setVisibility(View.GONE);
                holder.disconnectView.setVisibility(View.GONE);
                holder.rejectView.setVisibility(View.VISIBLE);
                holder.acceptView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * One listener is shared by all rows, and the tag set in getView picks the user. Accept
         * sends respondLm with 1 and reject with 0; the disconnect button has no branch here.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Integer set in getView, and this cast unboxes it.
                int position = (int) v.getTag();
                int id = v.getId();
                if (id == R.id.tv_accept) {
                    activity.respondLm(users.get(position), 1);
                } else if (id == R.id.tv_reject) {
                    activity.respondLm(users.get(position), 0);
                }
            }
        };

        class ViewHolder {
            private ImageView posIcon;
            private TextView nickName;
            private ImageView stateIcon;
            private TextView acceptView;
            private TextView rejectView;
            private TextView disconnectView;
        }
    }

    /**
     * Uses the same row layout and binding as ApplyAdapter. Unlike it, getCount updates neither
     * count nor the state text, and its listener also handles disconnect.
     */
    class ConnectedAdapter extends BaseAdapter {

        ArrayList<LmUserBean> users = new ArrayList<>();
        private Context context;

        ConnectedAdapter(ArrayList<LmUserBean> users, Context context){
            this.users = users;
            this.context = context;
        }

        @Override
        public int getCount() {
            int size = users.size();
            // The empty prompt shows only when both lists are empty. Otherwise the connected list
            // is made visible, even if it has no rows of its own.
            if (size == 0&&applyUsers.size()==0) {
                showLmState(lmOpen);
            } else {
                emptyView.setVisibility(View.GONE);
                connectedList.setVisibility(View.VISIBLE);
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.lm_list_item_layout, null);
                holder.posIcon = (ImageView) convertView.findViewById(R.id.iv_lm_pos);
                holder.nickName = (TextView) convertView.findViewById(R.id.tv_nickName);
                holder.stateIcon = (ImageView) convertView.findViewById(R.id.iv_lm_state);
                holder.acceptView = (TextView) convertView.findViewById(R.id.tv_accept);
                holder.rejectView = (TextView) convertView.findViewById(R.id.tv_reject);
                holder.disconnectView = (TextView) convertView.findViewById(R.id.tv_disconnect);
                holder.acceptView.setOnClickListener(clickListener);
                holder.rejectView.setOnClickListener(clickListener);
                holder.disconnectView.setOnClickListener(clickListener);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            LmUserBean bean = users.get(position);
            holder.acceptView.setTag(position);
            holder.disconnectView.setTag(position);
            holder.rejectView.setTag(position);
            if (bean.getPos() == 2) {
                holder.posIcon.setBackground(getResources().getDrawable(R.drawable.lm_pos_anchor));
            } else {
                holder.posIcon.setBackground(getResources().getDrawable(R.drawable.lm_pos_audience));
            }
            holder.nickName.setText(bean.getName());
            if (bean.getState() == 3) {
                holder.stateIcon.setVisibility(View.VISIBLE);
                holder.disconnectView.setVisibility(View.VISIBLE);
                holder.rejectView.setVisibility(View.GONE);
                holder.acceptView.setVisibility(View.GONE);
            } else {
                holder.stateIcon.setVisibility(View.GONE);
                holder.disconnectView.setVisibility(View.GONE);
                holder.rejectView.setVisibility(View.VISIBLE);
                holder.acceptView.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                int id = v.getId();
                if (id == R.id.tv_accept) {
                    activity.respondLm(users.get(position), 1);
                } else if (id == R.id.tv_reject) {
                    activity.respondLm(users.get(position), 0);
                } else if (id == R.id.tv_disconnect) {
                    // Disconnect passes only the user's lmid to exitLm, while accept and reject
                    // pass the whole bean to respondLm.
                    activity.exitLm(users.get(position).getLmid());
                }
            }
        };

        class ViewHolder {
            private ImageView posIcon;
            private TextView nickName;
            private ImageView stateIcon;
            private TextView acceptView;
            private TextView rejectView;
            private TextView disconnectView;
        }
    }
}
