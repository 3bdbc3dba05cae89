package com.fennotix.smartorder.zxing;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.fennotix.smartorder.R;
import com.fennotix.standin.State;
import com.fennotix.testing.StandInRule;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.zxing.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera is the device: Robolectric's camera stands for it, and the test hands its preview a
 * frame holding the image of a table card's QR code, as the camera would see the card.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanMatchTableActivityTest {
    @Rule
    public StandInRule backend = new StandInRule();

    @Before
    public void setUp() throws Exception {
        backend.login();
        AppConfig.currentShopId = "s2001";
        com.fennotix.smartorder.Boards.newEventBus();
    }

    @Test
    public void aScannedCardIsBoundToTheTable() throws Exception {
        ScanMatchTableActivity activity = Robolectric.buildActivity(ScanMatchTableActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanMatchTableActivity.class)
                        .putExtra("DATA", "大厅").putExtra("ExtraID", "A1")).setup().get();
        assertEquals("匹配台牌", ((TextView) activity.findViewById(R.id.base_title_tv_center)).getText().toString());
        SurfaceView preview = (SurfaceView) activity.findViewById(R.id.preview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Robolectric's fake holder does not call its callbacks by itself. Calling surfaceCreated
        // on each registered callback runs what the activity does once its preview exists, and
        // that has to happen before show() reads the camera.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }

        show("http://wap.example/other");
        StandInRule.waitUntil(() -> "所扫二维码不合规，请核对信息或联系客服".equals(ShadowToast.getTextOfLatestToast()));

        show("http://wap.ordering.example/index?codeId=QR77");
        // The success view appears only after the backend answers, so the test waits until
        // text_tip exists at all.
        StandInRule.waitUntil(() -> activity.findViewById(R.id.text_tip) != null);
        assertEquals("匹配成功", ((TextView) activity.findViewById(R.id.text_tip)).getText().toString());
        assertEquals("大厅A1桌", ((TextView) activity.findViewById(R.id.text_term)).getText().toString());
        assertEquals("QR77", table("A1").codeId);

        activity.findViewById(R.id.btn_ok).performClick();
        // isFinishing is true only once the activity has called finish, which the ok button
        // triggered here.
        assertEquals(true, activity.isFinishing());
    }

    /** Hands the camera's preview a frame (luminance, then neutral colour) showing the QR code of the text. */
    private static void show(String text) throws Exception {
        // Reads CameraManager's private camera and preview size through reflection, so the frame
        // matches the size the preview callback expects.
        Field cameraField = CameraManager.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(CameraManager.get());
        Field width = CameraManager.class.getDeclaredField("previewWidth");
        Field height = CameraManager.class.getDeclaredField("previewHeight");
        width.setAccessible(true);
        height.setAccessible(true);
        int w = width.getInt(CameraManager.get());
        int h = height.getInt(CameraManager.get());
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, w, h);
        // The frame is YUV 4:2:0 at w*h*3/2 bytes: w*h luminance bytes followed by w*h/2 colour
        // bytes. For a 640×480 preview that is 307200 + 153600 = 460800 bytes. Filling with 128
        // leaves the colour part neutral.
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The luminance is written row by row at y*w+x: a dark module becomes 0 and a
                // light one becomes 255.
                frame[y * w + x] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        // Robolectric's camera shadow passes the frame to the preview callback the app has
        // registered.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private State.Table table(String tableNo) {
        for (State.Table table : backend.standIn().state().tables) {
            if (table.tableNo.equals(tableNo)) {
                return table;
            }
        }
        return null;
    }
}
