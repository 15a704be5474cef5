/*
 * Fills and later clears the five view fields of a GiftViewWrapper, the gift banner holder in
 * BaseLiveActivity. The constructor finds each id under the given root view and casts it to the
 * field's type through Utils.findRequiredViewAsType, which fails when a view is missing or has
 * another type; unbind sets the same fields back to null.
 */
package com.ralvalor.live.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltaria.framework.widgets.FrescoImage;
import com.ralvalor.live.R;
import com.ralvalor.live.widgets.StrokeTextView;

public class BaseLiveActivity$GiftViewWrapper_ViewBinding implements Unbinder {
    private BaseLiveActivity.GiftViewWrapper target;

    public BaseLiveActivity$GiftViewWrapper_ViewBinding(BaseLiveActivity.GiftViewWrapper target, View source) {
        this.target = target;

        target.mFromAvatarView = Utils.findRequiredViewAsType(source, R.id.fi_from_avatar, "field 'mFromAvatarView'", FrescoImage.class);
        target.mFromNameView = Utils.findRequiredViewAsType(source, R.id.tv_from_name, "field 'mFromNameView'", TextView.class);
        target.mGiftNameView = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mGiftNameView'", TextView.class);
        target.mGiftCoverView = Utils.findRequiredViewAsType(source, R.id.fi_gift_cover, "field 'mGiftCoverView'", FrescoImage.class);
        target.mGiftCountView = Utils.findRequiredViewAsType(source, R.id.stv_gift_count, "field 'mGiftCountView'", StrokeTextView.class);
    }

    @Override
    public void unbind() {
        BaseLiveActivity.GiftViewWrapper target = this.target;
        // A second unbind finds target already cleared and throws, so the bindings can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mFromAvatarView = null;
        target.mFromNameView = null;
        target.mGiftNameView = null;
        target.mGiftCoverView = null;
        target.mGiftCountView = null;
    }
}
