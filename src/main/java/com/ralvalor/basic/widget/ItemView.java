/*
 * Builds a settings-style row from a fixed layout holding name and info text, an icon, a mark, an
 * avatar, a select indicator, a more arrow and a divider, configured from XML attributes in the
 * constructor. Images that the attributes leave out are hidden with GONE, the more arrow defaults
 * to visible, and one text size serves both texts. After construction, the setters change single
 * parts at runtime, and the getters hand out the image views to callers that load images
 * themselves. The divider is never removed; it is shown or hidden by painting its background with
 * the divider color or with transparent.
 */
package com.ralvalor.basic.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.basic.R;

public class ItemView extends RelativeLayout {
    private TextView nameView;
    private TextView infoView;
    private FrescoImage itemIcon;
    private FrescoImage markView;
    private View moreFlagView;
    private View dividerView;
    private FrescoImage avatarView;
    private FrescoImage selectView;

    /**
     * Divider colors are resolved once in the constructor and reused by setDividerVisible.
     */
    private int dividerColor;
    private int transparentColor;
    /**
     * Starts as a value in sp and is overwritten in the constructor with the equivalent size in
     * pixels.
     */
    private int defaultTextSize = 13;


    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true places the layout's views inside this RelativeLayout,
        // so the findViewById lookups below search this row's own children.
        LayoutInflater.from(context).inflate(R.layout.item_view, this, true);
        itemIcon = (FrescoImage) findViewById(R.id.home_item_icon);
        nameView = (TextView) findViewById(R.id.home_item_name);
        infoView = (TextView) findViewById(R.id.home_item_info);
        markView = (FrescoImage) findViewById(R.id.home_item_mark);
        moreFlagView = findViewById(R.id.home_item_moreflag);
        dividerView = findViewById(R.id.home_item_divider);
        avatarView = (FrescoImage) findViewById(R.id.home_item_avatar);
        selectView = (FrescoImage) findViewById(R.id.home_item_select);
        TypedArray parent = context.obtainStyledAttributes(attrs,
                R.styleable.ItemView);
        CharSequence text = null;
        Drawable drawale = null;
        // An absent text attribute leaves the layout's own text in place.
        text = parent.getText(R.styleable.ItemView_name);
        if (text != null) {
            this.nameView.setText(text);
        }

        text = parent.getText(R.styleable.ItemView_info);
        if (text != null) {
            this.infoView.setText(text);
        }

        // Each image attribute either fills its view or hides the view with GONE, so an unused
        // slot takes no space in the row.
        drawale = parent.getDrawable(R.styleable.ItemView_zq_icon);
        if (drawale != null) {
            this.itemIcon.setImageDrawable(drawale);
        } else {
            this.itemIcon.setVisibility(View.GONE);
        }
        drawale = parent.getDrawable(R.styleable.ItemView_mark);
        if (drawale != null) {
            this.markView.setImageDrawable(drawale);
        } else {
            this.markView.setVisibility(View.GONE);
        }

        drawale = parent.getDrawable(R.styleable.ItemView_avatar);
        if (drawale != null) {
            avatarView.setImageDrawable(drawale);
        } else {
            avatarView.setVisibility(GONE);
        }

        Drawable selct = parent.getDrawable(R.styleable.ItemView_select);
        if (selct != null) {
            selectView.setImageDrawable(selct);
        } else {
            selectView.setVisibility(GONE);
        }

        // The more arrow shows unless the attribute is explicitly false.
        boolean moreFlag = parent.getBoolean(R.styleable.ItemView_more, true);
        this.moreFlagView.setVisibility(moreFlag ? View.VISIBLE : View.GONE);

        // Converts 13 sp to pixels with the display's scaled density; for example, a scaled
        // density of 2.0 gives 26 px, truncated by the int cast.
        defaultTextSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                defaultTextSize, getResources().getDisplayMetrics());

        // One size, taken from the attribute or from the converted default, is set in raw pixels
        // on both the name and the info so they match.
        int size = parent.getDimensionPixelSize(
                R.styleable.ItemView_name_text_size,
                defaultTextSize);
        // The text color attribute applies to the name only; the info text keeps its layout color
        // until setItemInfoColor is called.
        nameView.setTextColor(parent.getColor(
                R.styleable.ItemView_text_color,
                getResources().getColor(R.color.base_black)));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        dividerColor = parent.getColor(R.styleable.ItemView_divider_color,
                getResources().getColor(R.color.base_dividing_line));
        // Both colors must be read before setDividerVisible runs below, since it paints the
        // divider with one of them.
        transparentColor = getContext().getResources().getColor(R.color.transparent);
        boolean isDividerShow = parent.getBoolean(
                R.styleable.ItemView_divider_show, false);
        setDividerVisible(isDividerShow);
        // Recycled last because every attribute read above uses this TypedArray.
        parent.recycle();
    }

    public FrescoImage getAvatarView() {
        return avatarView;
    }

    public FrescoImage getItemIconView() {
        return itemIcon;
    }

    public FrescoImage getMarkView() {
        return markView;
    }

    public void setDividerVisible(boolean isShow) {
        dividerView.setBackgroundColor(isShow ? dividerColor : transparentColor);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only the name text follows the enabled state, so a color state list on the name can grey
        // out the label.
        nameView.setEnabled(enabled);
    }

    public void setItemIcon(Drawable drawable) {
        if (drawable == null) {
            itemIcon.setVisibility(View.GONE);
        } else {
            itemIcon.setVisibility(View.VISIBLE);
            itemIcon.setImageDrawable(drawable);
        }
    }

    public void setItemIconByResource(int resId) {
        // Zero or negative ids hide the icon instead of loading a resource.
        if (resId <= 0) {
            itemIcon.setVisibility(View.GONE);
        } else {
            itemIcon.setVisibility(View.VISIBLE);
            itemIcon.loadImageResource(resId);
        }
    }

    public void setItemInfo(CharSequence info) {
        infoView.setText(info);
    }

    public void setItemInfoByResource(int resid) {
        infoView.setText(resid);
    }

    public void setItemInfoColor(int color) {
        infoView.setTextColor(color);
    }

    public void setItemMarkByResource(int resid) {
        markView.loadImageResource(resid);
    }

    public void setItemMarkSelectedStatus(boolean selected) {
        selectView.setSelected(selected);
    }

    public void setItemName(CharSequence name) {
        nameView.setText(name);
    }

    public void setItemSelece(boolean isSelect) {
        // Swaps between the checked and unchecked radio images; unlike setItemMarkSelectedStatus,
        // it replaces the image rather than toggling the view's selected state.
        if (isSelect) {
            selectView.setImageResource(R.drawable.zq_radio_checked);
            return;
        }
        selectView.setImageResource(R.drawable.zq_radio_unchecked);
    }

    public void setItemShowMark(boolean isShow) {
        this.markView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setItemShowMoreFlag(boolean isShow) {
        moreFlagView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
