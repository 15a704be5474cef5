/*
 * Supplies a BaseAdapter with a fixed set of share targets. fillData pairs each icon resource with
 * the title at the same index, in maps keyed "image" and "name". getView inflates share_item rows
 * and reuses a ShareViewHolder kept in the view tag. Optional image size and text color are
 * applied only when a row view is first created.
 */
package com.ralvalor.basic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltaria.framework.common.DisplayUtils;
import com.ralvalor.basic.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private List<Map<String, Object>> data = new ArrayList<>();
    private Context context;
    /**
     * icons and titles are read by the same index, so they must keep the same order. Extra titles
     * are ignored and too few titles throw, because fillData loops over icons.length.
     */
    private Integer[] icons = new Integer[]{R.drawable.zq_share_sina, R.drawable.zq_share_qq, R.drawable.zq_share_qq_zone, R.drawable.zq_share_pyq, R.drawable.zq_share_wx};
    private String[] titles = new String[]{"新浪微博", "QQ好友", "QQ空间", "微信朋友圈", "微信好友"};
    private int imageWidth;
    private int imageHeight;
    private int textColor;

    public ShareAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fillData();
    }

    public void setData(List<Map<String, Object>> data) {
        // Replaces the list reference itself, and getView still expects every map to hold an
        // Integer "image" and a String "name".
        this.data = data;
    }

    public int getCount() {
        return this.data.size();
    }

    public Object getItem(int position) {
        return this.data.get(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ShareAdapter.ShareViewHolder holder;
        if (convertView == null) {
            holder = new ShareAdapter.ShareViewHolder();
            // Inflated with no parent, so the root's layout params are not resolved against the
            // list.
            view = this.inflater.inflate(R.layout.share_item, (ViewGroup)null, false);
            holder.imageView = (ImageView)view.findViewById(R.id.zq_share_image);
            // The size goes through DisplayUtils.dpToPx, and the cast requires the image's layout
            // params to be LinearLayout.LayoutParams.
            if (this.imageWidth > 0 && this.imageHeight > 0) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.imageView.getLayoutParams();
                layoutParams.width = DisplayUtils.dpToPx(this.imageWidth);
                layoutParams.height = DisplayUtils.dpToPx(this.imageHeight);
                holder.imageView.setLayoutParams(layoutParams);
            }

            holder.nameView = (TextView)view.findViewById(R.id.zq_share_name);
            // textColor is used as a color resource id; zero keeps the layout's own color and text
            // size.
            if (this.textColor > 0) {
                int color = this.context.getResources().getColor(this.textColor);
                holder.nameView.setTextColor(color);
                holder.nameView.setTextSize(11.0F);
            }

            view.setTag(holder);
        } else {
            // Recycled rows keep the size and color set when they were created, and only the image
            // and name are rebound below.
            holder = (ShareAdapter.ShareViewHolder)convertView.getTag();
            view = convertView;
        }

        holder.imageView.setImageResource((Integer)this.data.get(position).get("image"));
        holder.nameView.setText((String)this.data.get(position).get("name"));
        return view;
    }

    /**
     * Appends to the current list, so calling it again adds every entry a second time.
     */
    public void fillData() {
        int index = 0;

        for(int length = this.icons.length; index < length; ++index) {
            Map<String, Object> item = new HashMap<>();
            item.put("name", this.titles[index]);
            item.put("image", this.icons[index]);
            this.data.add(item);
        }

    }

    private class ShareViewHolder {
        private ImageView imageView;
        private TextView nameView;

        private ShareViewHolder() {
        }
    }
}
