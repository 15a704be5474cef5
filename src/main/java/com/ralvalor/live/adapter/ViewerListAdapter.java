/*
 * Shows room viewers as avatar images with a guard badge in a header/footer-capable list. setData
 * passes the list to the superclass and also keeps it locally. getItemCount counts that local
 * list, and bindItem loads each viewer's avatar URI and the guard icon chosen by GuardIcons.
 * ViewerHolder gets its views through ButterKnife.
 */
package com.ralvalor.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltaria.framework.adapter.HeaderFooterAdapter;
import com.teltaria.framework.adapter.ItemViewHolder;
import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;
import com.ralvalor.live.bean.ViewerInfo;
import com.ralvalor.live.util2.GuardIcons;

import java.util.ArrayList;
import java.util.List;

public class ViewerListAdapter extends HeaderFooterAdapter<ViewerInfo, ViewerListAdapter.ViewerHolder> {

    /**
     * Starts empty so the count is 0 before setData is called; afterwards it is the same list
     * object that was passed to setData.
     */
    private List<ViewerInfo> viewers = new ArrayList<>();
    public ViewerListAdapter(Context context) {
        super(context);
    }

    @Override
    public void setData(List<ViewerInfo> data) {
        super.setData(data);
        viewers = data;
    }

    @Override
    protected ViewerHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflateView(R.layout.viewer_list_item, parent);
        return new ViewerHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Counts the local list, not anything kept by the superclass, so it must stay in step with
        // setData.
        return viewers.size();
    }

    @Override
    protected void bindItem(ViewerHolder holder, int position, ViewerInfo item) {
        holder.avatarImg.setImageURI(item.getAvatar());
        holder.guardImg.setImageResource(GuardIcons.getGuardIconRes(item.getGuard()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewerHolder extends ItemViewHolder {

        @BindView(R.id.fi_viewer_avatar)
        FrescoImage avatarImg;

        @BindView(R.id.iv_viewer_guard)
        ImageView guardImg;

        public ViewerHolder(View itemView) {
            super(itemView);
            // Fills avatarImg and guardImg through the generated
            // ViewerListAdapter$ViewerHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
