/*
 * Connects FeedBackActivity's bound fields and click handlers to the views under a given root
 * view, and disconnects them again. The constructor looks up each required view by id, casts it to
 * the field's type, and attaches debouncing click listeners that call onAddImageClick and
 * onSubmitClick. The add-image and submit views are also kept here, so unbind can remove their
 * listeners after it clears the target's fields.
 */
package com.ralvalor.anchortool.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.example.anchortooldemo.R;
import com.ralvalor.anchortool.customview.AmazingGridView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so calling unbind a second time throws IllegalStateException.
   */
  private FeedBackActivity target;

  private View addImageView;
  private View submitView;

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.mFeedBackTypeGridView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zq_feedback_type_gridview, "field 'mFeedBackTypeGridView'", AmazingGridView.class);
    target.mFeedBackQuestionEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zq_feedback_question_edit, "field 'mFeedBackQuestionEdit'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler; the description string goes into the
    // error thrown when the id is missing from the layout.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.zq_feedback_add_img, "field 'mFeedBackImageAddIv' and method 'onAddImageClick'");
    target.mFeedBackImageAddIv = butterknife.internal.Utils.castView(view, R.id.zq_feedback_add_img, "field 'mFeedBackImageAddIv'", ImageView.class);
    addImageView = view;
    // The debouncing listener ignores quick repeat clicks, so a double tap does not start two
    // picks.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClick(p0);
      }
    });
    target.mFeedBackImageGridView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zq_feedback_image_gridview, "field 'mFeedBackImageGridView'", AmazingGridView.class);
    target.contentOrderInput = butterknife.internal.Utils.findRequiredView(source, R.id.content_order_input, "field 'contentOrderInput'");
    target.etOrderInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zq_feedback_order_info, "field 'etOrderInfo'", EditText.class);
    target.mFeedBackUserInfoEdit = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.zq_feedback_user_info, "field 'mFeedBackUserInfoEdit'", EditText.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.zq_feedback_user_submit, "field 'mFeedBackSubmit' and method 'onSubmitClick'");
    target.mFeedBackSubmit = butterknife.internal.Utils.castView(view, R.id.zq_feedback_user_submit, "field 'mFeedBackSubmit'", Button.class);
    submitView = view;
    // The same debouncing applies to submit, so a double tap does not send the feedback twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is nulled, so the clearing steps below can
    // still reach it.
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedBackTypeGridView = null;
    target.mFeedBackQuestionEdit = null;
    target.mFeedBackImageAddIv = null;
    target.mFeedBackImageGridView = null;
    target.contentOrderInput = null;
    target.etOrderInfo = null;
    target.mFeedBackUserInfoEdit = null;
    target.mFeedBackSubmit = null;

    addImageView.setOnClickListener(null);
    addImageView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
