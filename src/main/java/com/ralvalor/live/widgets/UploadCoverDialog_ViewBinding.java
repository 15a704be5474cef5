/*
 * Routes clicks on UploadCoverDialog's take-photo, album and cancel views to its single onClick,
 * which tells them apart by view id. The three views are kept so unbind can remove their
 * listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.ralvalor.live.widgets;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvalor.live.R;

public class UploadCoverDialog_ViewBinding implements Unbinder {
  private UploadCoverDialog target;

  private View takePhotoView;

  private View selectAlbumView;

  private View cancelView;

  @UiThread
  public UploadCoverDialog_ViewBinding(final UploadCoverDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onClick'");
    takePhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // first one, so a double tap reports only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_album, "method 'onClick'");
    selectAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listeners are removed, so a repeated call fails at the check
    // above.
    target = null;

    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    selectAlbumView.setOnClickListener(null);
    selectAlbumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
