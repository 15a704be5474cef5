/*
 * Drives UploadCoverDialog with a listener that forwards each choice to an ImagePicker tied to a
 * plain activity. choose shows the dialog, clicks one button and returns the request the picker
 * started for a result. The test answers that request by calling picker.onActivityResult with its
 * request code. Picked file paths land in picked, so the test can decode the result and check its
 * size.
 */
package com.ralvalor.live.room;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.ralvalor.basic.util.ImagePicker;
import com.ralvalor.live.R;
import com.ralvalor.live.widgets.UploadCoverDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cover dialog hands its choice to the image picker, which hands back a cropped file. */
@RunWith(RobolectricTestRunner.class)
public class UploadCoverTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> picked = new ArrayList<>();
    /**
     * Built on the test's own activity, so the picker's requests show up in that activity's
     * shadow.
     */
    private final ImagePicker picker = new ImagePicker(activity);

    private ShadowActivity.IntentForResult choose(int button) {
        UploadCoverDialog dialog = UploadCoverDialog.newInstance(activity).setListener(new UploadCoverDialog.CoverActionListener() {
            @Override
            public void onTakePhoto() {
                picker.openCamera();
            }

            @Override
            public void onSelectAlbum() {
                picker.pickImage();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        // The click must dismiss the dialog; idling the main looper lets the dismissal run before
        // the check.
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Returns null when the choice started nothing, as with cancel.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void albumOrCameraChoiceComesBackCroppedToTheCoverShape() throws Exception {
        picker.setImagePickedListener(picked::add);
        ShadowActivity.IntentForResult album = choose(R.id.tv_select_album);
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        // A 400 × 100 PNG in the cache directory serves as the album image.
        File source = new File(activity.getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers with the request code the picker used, so the result matches its own request.
        picker.onActivityResult(album.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        assertEquals(1, picked.size());
        Bitmap cover = BitmapFactory.decodeFile(picked.get(0));
        // the centre of the 400x100 image at 16:9
        assertEquals(177, cover.getWidth());
        assertEquals(100, cover.getHeight());

        ShadowActivity.IntentForResult camera = choose(R.id.tv_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertNotNull(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // A cancelled camera result must add no path.
        picker.onActivityResult(camera.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(1, picked.size());

        assertTrue(choose(R.id.tv_cancel) == null);
    }
}
