package com.fennotix.uiwidgetutillib.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.R;
import com.fennotix.uiwidgetutillib.common.bean.AlbumData;
import com.fennotix.uiwidgetutillib.common.bean.AlbumPic;
import com.fennotix.uiwidgetutillib.utils.StorageDirs;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** Native graphics: saving a picture to the media store decodes it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Test
    public void pagesThroughThePicturesAndSavesTheShownOne() throws Exception {
        State state = backend.standIn().state();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image has all pixels zero, so it is black. The encoded bytes are kept
        // to compare with the saved file.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] bytes = png.toByteArray();
        State.Picture picture = new State.Picture();
        picture.id = "logo1";
        picture.data = Base64.getEncoder().encodeToString(bytes);
        state.pictures.add(picture);
        String url = backend.standIn().url() + "/pictures/";
        List<AlbumPic> pics = new ArrayList<>();
        pics.add(new AlbumPic(url + "logo1", "门头"));
        pics.add(new AlbumPic(url + "logo2", ""));
        AlbumData albumData = new AlbumData();
        albumData.setAlbumPics(pics);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class);
        intent.putExtra("EXTRA_ALBUM_DATA", albumData);
        AlbumActivity activity = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();

        TextView index = (TextView) activity.findViewById(R.id.vp_index);
        TextView content = (TextView) activity.findViewById(R.id.vp_content);
        assertEquals("1 / 2", index.getText().toString());
        ((ViewPager) activity.findViewById(R.id.vp_pager)).setCurrentItem(1);
        assertEquals("2 / 2", index.getText().toString());
        assertEquals(View.GONE, content.getVisibility());
        ((ViewPager) activity.findViewById(R.id.vp_pager)).setCurrentItem(0);
        assertEquals("门头", content.getText().toString());

        activity.findViewById(R.id.vp_download).performClick();
        // Saving runs in the background, so the test waits for the toast. The byte-for-byte
        // comparison shows that the file holds the served bytes unchanged.
        StandInRule.waitUntil(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(bytes, Files.readAllBytes(new File(StorageDirs.getPicDir(activity), "logo1").toPath()));
        activity.findViewById(R.id.vp_download).performClick();
        // This is asserted without waitUntil, so the answer for an already saved picture comes
        // straight from the click.
        assertEquals("图片已下载", ShadowToast.getTextOfLatestToast());
    }
}
