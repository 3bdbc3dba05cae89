/*
 * Checks the photo picker's selection limit against Robolectric's fake media provider, which is
 * seeded with two real PNG files. The caller allows at most one picture with EXTRA_MAX. The grid
 * lists both images, but the second click is refused with a toast and the counter stays at 1 of 1.
 */
package com.fennotix.uiwidgetutillib.photopick;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.fennotix.uiwidgetutillib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickActivityTest {

    @Test
    public void picksNoMoreThanTheCallerAllows() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        galleryImage("one.png");
        galleryImage("two.png");
        // The permission is granted before the activity is built, because the grid is expected to
        // hold both images right after setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPickActivity.class)
                .putExtra("EXTRA_MAX", 1).putExtra("EXTRA_MODE", 12);
        PhotoPickActivity picker = Robolectric.buildActivity(PhotoPickActivity.class, intent).setup().get();
        GridView gallery = (GridView) picker.findViewById(R.id.photo_pick_grid);
        assertEquals(2, gallery.getAdapter().getCount());

        // Clicks are passed with a null view, so the picker's item handler must work from the
        // position alone.
        gallery.performItemClick(null, 0, 0);
        gallery.performItemClick(null, 1, 1);

        assertEquals("最多只能选择1张图片", ShadowToast.getTextOfLatestToast());
        // The counter reads selected over maximum, so 1/1 shows that the second picture was not
        // added.
        assertEquals("完成(1/1)", ((TextView) picker.findViewById(R.id.base_title_tv_right)).getText().toString());
    }

    /** A picture in the device's gallery, as a camera or a download leaves it there. */
    public static Uri galleryImage(String name) throws Exception {
        // Inserts a media row with a display name and a PNG type, then writes a real 40×30 PNG at
        // the path PhotoPickUtils gives for the row's URI, creating its folders first. The row
        // therefore points to an existing, decodable file.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File file = new File(PhotoPickUtils.getImagePath(RuntimeEnvironment.getApplication(), uri));
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return uri;
    }
}
