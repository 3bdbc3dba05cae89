/*
 * Drives AlbumActivity under Robolectric against the backend state held by StandInRule. One
 * picture's bytes are stored in that state, and an AlbumData with two picture URLs is passed in
 * the launch intent. The test then checks paging, the caption, saving the shown picture to the
 * picture folder and the failure toast. Only pic1 has stored data, so nothing is stored for pic2's
 * URL and its download is expected to fail.
 */
package com.fennotix.shop.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.utils.FileUtils;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.common.bean.AlbumData;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void pagesThroughThePicturesAndSavesTheShownOne() throws Exception {
        State state = backend.standIn().state();
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        State.Picture picture = new State.Picture();
        picture.id = "pic1";
        // The bytes are stored Base64-encoded, and the saved file is later compared byte for byte
        // with the raw array, so the download must decode them.
        picture.data = Base64.getEncoder().encodeToString(bytes);
        state.pictures.add(picture);
        String url = backend.standIn().url() + "/pictures/";
        // With index 1 the screen opens on the second of the two pictures; pic1 has a caption and
        // pic2 an empty one.
        AlbumData albumData = new Gson().fromJson("{\"albumPics\":[{\"url\":\"" + url + "pic1\",\"content\":\"门头\"},"
                + "{\"url\":\"" + url + "pic2\",\"content\":\"\"}],\"index\":1,\"title\":\"示例小馆\","
                + "\"url\":\"http://wap.shop-site.example/mobile/shop\"}", AlbumData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class);
        intent.putExtra("EXTRA_ALBUM_DATA", albumData);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();

        TextView index = (TextView) activity.findViewById(R.id.vp_index);
        TextView content = (TextView) activity.findViewById(R.id.vp_content);
        // The counter shows the 1-based position over the count: index 1 of 2 pictures gives "2 /
        // 2".
        assertEquals("2 / 2", index.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.base_title).getVisibility());
        ((ViewPager) activity.findViewById(R.id.vp_pager)).setCurrentItem(0);
        assertEquals("1 / 2", index.getText().toString());
        assertEquals("门头", content.getText().toString());
        // Page 0 has a non-empty caption, so the caption view is visible there.
        assertEquals(View.VISIBLE, content.getVisibility());

        // The file is named after the last path segment of the picture URL, pic1, and a
        // media-scanner broadcast is the last one sent after the save.
        activity.findViewById(R.id.vp_download).performClick();
        StandInRule.waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        File saved = new File(FileUtils.getPicDir(activity), "pic1");
        assertArrayEquals(bytes, Files.readAllBytes(saved.toPath()));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, broadcasts.get(broadcasts.size() - 1).getAction());

        // A second tap on a picture already saved gets a different toast at once, with no wait for
        // a download.
        activity.findViewById(R.id.vp_download).performClick();
        assertEquals("图片已下载", ShadowToast.getTextOfLatestToast());

        ((ViewPager) activity.findViewById(R.id.vp_pager)).setCurrentItem(1);
        // pic2 has no entry in the backend state, so its download ends with the failure toast.
        activity.findViewById(R.id.vp_download).performClick();
        StandInRule.waitUntil(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
