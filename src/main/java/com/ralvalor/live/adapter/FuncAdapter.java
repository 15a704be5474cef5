/*
 * Lists the host's live-room tool buttons, such as mirror or flash, audio toggle, ban management
 * and guard, and reports which one was tapped. The constructor fixes the set and order of buttons
 * from two flags. Binding maps each FuncType to a title and icon, and the audio and flash icons
 * reflect audioClosed and flashOn. Those setters change only the fields, so the caller must
 * refresh rows afterwards for the icons to update.
 */
package com.ralvalor.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalor.live.R;

import java.util.ArrayList;
import java.util.List;

public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.FuncViewHolder> {

    public interface FuncClickListener {
        void onFuncClick(FuncType type);
    }

    public enum FuncType {
        ANCHOR_TASK, MIRROR, FLASH, FORBID_MANAGE, CLOSE_AUDIO, GUARD
    }

    /**
     * Fixed by the constructor; positions in the list map to buttons in this order.
     */
    private List<FuncType> funcTypes = new ArrayList<>();

    private FuncClickListener listener;

    private Context context;

    private boolean audioClosed = false;
    private boolean flashOn;

    /**
     * Order is optional task, then mirror or flash, then audio, ban management, guard. For
     * example, hasTask true and isMirror false gives ANCHOR_TASK, FLASH, CLOSE_AUDIO,
     * FORBID_MANAGE, GUARD, which is five rows; with hasTask false there are four.
     */
    public FuncAdapter(Context context, boolean isMirror, boolean hasTask) {
        this.context = context;
        if (hasTask) {
            funcTypes.add(FuncType.ANCHOR_TASK);
        }

        if (isMirror) {
            funcTypes.add(FuncType.MIRROR);
        } else {
            funcTypes.add(FuncType.FLASH);
        }
        funcTypes.add(FuncType.CLOSE_AUDIO);
        funcTypes.add(FuncType.FORBID_MANAGE);
        funcTypes.add(FuncType.GUARD);
    }


    /**
     * Returns this so it can be chained with setFlashOn; no rows are notified.
     */
    public FuncAdapter setAudioClosed(boolean audioClosed) {
        this.audioClosed = audioClosed;
        return this;
    }

    public FuncAdapter setFlashOn(boolean on) {
        this.flashOn = on;
        return this;
    }
    @Override
    public int getItemCount() {
        return funcTypes == null ? 0 : funcTypes.size();
    }

    @Override
    public void onBindViewHolder(final FuncViewHolder holder, final int position) {
        holder.icon.setImageResource(getIconRes(funcTypes.get(position)));
        holder.title.setText(getTitleRes(funcTypes.get(position)));
        // The default icon set above is replaced here for the two toggle buttons according to the
        // current state flags.
        if (funcTypes.get(position) == FuncType.CLOSE_AUDIO) {
            if (audioClosed) {
                holder.icon.setImageResource(R.drawable.ic_func_audio_close);
            } else {
                holder.icon.setImageResource(R.drawable.ic_func_audio_open);
            }
        } else if (funcTypes.get(position) == FuncType.FLASH) {
            if (flashOn) {
                holder.icon.setImageResource(R.drawable.ic_func_flash_on);
            } else {
                holder.icon.setImageResource(R.drawable.ic_func_flash_off);
            }
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Uses the position captured at bind time, so the list must not change without
                    // rebinding.
                    listener.onFuncClick(funcTypes.get(position));
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(FuncViewHolder holder, int position, List<Object> payloads) {
        // The base implementation ignores payloads and calls the two-argument onBindViewHolder, so
        // every partial update does a full rebind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @NonNull
    @Override
    public FuncAdapter.FuncViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.func_item_layout, parent,
                false);
        FuncViewHolder holder = new FuncViewHolder(itemView);
        holder.icon = itemView.findViewById(R.id.iv_func);
        holder.title = itemView.findViewById(R.id.tv_func);
        holder.root = itemView;
        return holder;
    }

    class FuncViewHolder extends RecyclerView.ViewHolder {
        FuncViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        ImageView icon;
        TextView title;
        View root;
    }

    private int getTitleRes(FuncType type) {
        switch (type) {
            case MIRROR:
                return R.string.func_mirror;
            case FLASH:
                return R.string.func_flash;
            case CLOSE_AUDIO:
                return R.string.func_audio;
            case GUARD:
                return R.string.func_guard;
            case FORBID_MANAGE:
                return R.string.func_forbid_manage;
            default:
                // ANCHOR_TASK has no case of its own and falls into the default title.
                return R.string.func_task;
        }
    }

    private int getIconRes(FuncType type) {
        switch (type) {
            case MIRROR:
                return R.drawable.ic_mirror_normal;
            case FLASH:
                return R.drawable.ic_func_flash_off;
            case CLOSE_AUDIO:
                return R.drawable.ic_func_audio_open;
            case GUARD:
                return R.drawable.ic_guard_selector;
            case ANCHOR_TASK:
                return R.drawable.ic_anchor_task;
            case FORBID_MANAGE:
                return R.drawable.ic_func_forbid_manage;
            // Every current constant has its own case, so the default only matters for constants
            // added later.
            default:
                return R.drawable.ic_func_forbid_manage;
        }
    }

    public void setListener(FuncClickListener listener) {
        this.listener = listener;
    }
}
