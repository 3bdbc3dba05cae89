/*
 * Drives a pay-code scan end to end. The activity opens with a money extra, and the test raises
 * surfaceCreated on the preview's fake holder so the camera is set up. It then feeds the
 * Robolectric camera a frame drawn from a generated QR code. The helper reads the camera and the
 * preview size out of the CameraManager singleton by reflection, so it only works after the
 * surface callbacks have run. The test ends when the decoded text and the amount are passed on to
 * CodeReceiptsResultActivity.
 */
package com.fennotix.shop.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.fennotix.shop.R;
import com.fennotix.shop.activity.CodeReceiptsResultActivity;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.zxing.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera is the device: Robolectric's camera stands for it, and the test hands its preview a
 * frame holding the image of the customer's pay code, as the camera would see it.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    @Test
    public void aScannedPayCodeIsChargedForTheAmount() throws Exception {
        // the device plays the beep: Robolectric's player is told it is a short sound
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
        final ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanCodeActivity.class).putExtra("money", "12.50")).setup().get();
        assertEquals("我要收款", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
        // The amount extra "12.50" is shown with the "¥ " prefix.
        assertEquals("¥ 12.50", ((TextView) activity.findViewById(R.id.capture_money)).getText().toString());
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric never creates the surface by itself, so each registered callback is called
        // by hand. Without this the camera fields read in show() are never set up.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        show("134567890123456789");
        // Starting the next screen does not happen at once after the frame, so the test polls
        // until a started activity appears.
        StandInRule.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeReceiptsResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("134567890123456789", next.getStringExtra("resultString"));
        assertEquals("12.50", next.getStringExtra("money"));
    }

    /** Hands the camera's preview a frame (luminance, then neutral colour) showing the QR code of the text. */
    private static void show(String text) throws Exception {
        Field cameraField = CameraManager.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(CameraManager.get());
        Field width = CameraManager.class.getDeclaredField("previewWidth");
        Field height = CameraManager.class.getDeclaredField("previewHeight");
        width.setAccessible(true);
        height.setAccessible(true);
        // The frame is built at exactly the preview size read here, so the image matches what the
        // camera reports.
        int w = width.getInt(CameraManager.get());
        int h = height.getInt(CameraManager.get());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        // YUV 4:2:0 layout at 1.5 bytes per pixel: w*h luminance bytes followed by w*h/2 colour
        // bytes. For 640x480 that is 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[w * h * 3 / 2];
        // 128 is neutral chroma, so the colour plane carries no colour. The luminance part is
        // overwritten in the loop below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Dark modules get luminance 0 and light ones 255. (byte) 255 is stored as -1 but
                // reads as 255 when taken unsigned.
                frame[y * w + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
