// Stand-in for Sobot's picture viewer (com.sobot.chat.activity.SobotPhotoActivity, not served on Maven Central).
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sobot.chat.utils.ImageLoaderUtil;

/**
 * Shows the picture of the "imageUrL" extra full screen; a tap closes it.
 */
public class SobotPhotoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(imageView);
        ImageLoaderUtil.displayImage(this, getIntent().getStringExtra("imageUrL"), imageView);
    }
}
