/*
 * Shows a dialog with a pager of guide images, then tells an OnStartListener when the user skips
 * or finishes. onCreate reads the isAnchor argument, and initViews builds the adapter, which picks
 * its image set from that flag. With isAnchor false the adapter holds no images. A page-change
 * listener swaps the skip button for back, next and start once the user leaves the first page.
 * Skip and start both dismiss the dialog before calling the listener.
 */
package com.ralvalor.live.anchortask.widgets.DialogFragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvalor.live.R;

public class TaskGuideDialog extends BaseTaskDialog {
    @BindView(R.id.vp_guide_image)
    ViewPager vpGuideImage;
    @BindView(R.id.ib_jump)
    ImageButton ibJump;
    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.ib_next)
    ImageButton ibNext;
    @BindView(R.id.ib_start)
    ImageButton ibStart;
    private OnStartListener onStartListener;
    /**
     * The adapter reads this only once, when initViews constructs it, so the flag must be set
     * before then.
     */
    boolean isAnchor = false;

    public void setOnStartListener(OnStartListener onStartListener) {
        this.onStartListener = onStartListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_task_guide;
    }

    @OnClick(R.id.ib_back)
    public void back() {
        // Always jumps to the first page, whatever the current one is. When the page actually
        // changes, onPageSelected brings back the skip-only button layout.
        vpGuideImage.setCurrentItem(0);
    }

    @Override
    public void initViews() {
        GuidePagerAdapter adapter = new GuidePagerAdapter(isAnchor);
        vpGuideImage.setAdapter(adapter);
        // A limit of 2 keeps both anchor guide pages alive, so swiping back and forth does not
        // recreate their ImageViews.
        vpGuideImage.setOffscreenPageLimit(2);
        vpGuideImage.setCurrentItem(0);
        vpGuideImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The first page only offers skipping; later pages show back/next/start
                if (i == 0) {
                    ibJump.setVisibility(View.VISIBLE);
                    ibBack.setVisibility(View.GONE);
                    ibNext.setVisibility(View.GONE);
                    ibStart.setVisibility(View.GONE);
                } else {
                    ibJump.setVisibility(View.GONE);
                    ibBack.setVisibility(View.VISIBLE);
                    ibNext.setVisibility(View.VISIBLE);
                    ibStart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isAnchor stays false, which leaves the pager with zero pages.
        if (getArguments() != null) {
            isAnchor = getArguments().getBoolean("isAnchor", false);
        }
    }

    @OnClick({R.id.ib_jump, R.id.ib_start})
    public void start() {
        // Dismiss runs first, so the listener fires while the dialog is already closing. With a
        // null listener, the dialog just closes.
        dismiss();
        if (onStartListener != null) {
            onStartListener.onStart();
        }
    }

    public interface OnStartListener {
        void onStart();
    }

    class GuidePagerAdapter extends PagerAdapter {
        /**
         * Starts empty, so getCount returns 0 unless isAnchor was true. In that case it holds two
         * drawables and getCount returns 2.
         */
        public int[] imageResIds = new int[]{};

        GuidePagerAdapter(boolean isAnchor) {
            if (isAnchor) {
                imageResIds = new int[]{
                        R.drawable.ic_anchor_guide_1,
                        R.drawable.ic_anchor_guide_2
                };
            }
        }

        @Override
        public int getCount() {
            return imageResIds.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageView.setLayoutParams(params);
            imageView.setImageResource(imageResIds[position]);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison matches a page to its view.
            return view == o;
        }
    }
}
