/*
 * Keeps one shared instance, made by the first init; later init calls change nothing, and get
 * returns null before init. Calls go in order: openDriver on a surface, then startPreview, then
 * requestPreviewFrame once for each frame wanted. stopPreview and closeDriver undo these, and the
 * previewing flag guards both preview calls, so repeated calls do nothing. The preview size chosen
 * in openDriver is the size every frame message reports, and buildLuminanceSource reads a frame by
 * that size.
 */
package com.fennotix.uiwidgetutillib.zxing;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * 扫码相机: opens the back camera on the scan screen's surface, runs its preview and hands preview
 * frames to a handler, where they are decoded (a frame is a YUV image whose first width x height
 * bytes are its luminance).
 */
public final class CameraManager {

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera on the surface with the supported preview size closest to the screen
     * (landscape, as the sensor delivers it).
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // A second call while the camera is open does nothing, and does not even bind a new
        // holder.
        if (camera == null) {
            // Camera.open opens the first back-facing camera, and returns null on a device that
            // has none.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Camera.Parameters parameters = camera.getParameters();
            // The long side is passed first: a 1080 x 1920 portrait screen is matched as 1920 x
            // 1080.
            Camera.Size size = findPreviewSize(parameters,
                    Math.max(metrics.widthPixels, metrics.heightPixels),
                    Math.min(metrics.widthPixels, metrics.heightPixels));
            previewWidth = size.width;
            previewHeight = size.height;
            parameters.setPreviewSize(previewWidth, previewHeight);
            camera.setParameters(parameters);
            // Turns only what is shown on the surface to portrait. Frame bytes stay in sensor
            // orientation, which is why frames report the landscape size.
            camera.setDisplayOrientation(90);
        }
    }

    private static Camera.Size findPreviewSize(Camera.Parameters parameters, int width, int height) {
        // The current size is kept if the supported list is empty.
        Camera.Size best = parameters.getPreviewSize();
        int bestDiff = Integer.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            // Sums the difference on both sides. Against 1920 x 1080, a 1280 x 720 size scores 640
            // + 360 = 1000 and 1920 x 1080 scores 0. A tie keeps the earlier size.
            int diff = Math.abs(size.width - width) + Math.abs(size.height - height);
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    public void closeDriver() {
        if (camera != null) {
            // The preview stops before release, and camera is set to null so openDriver can open
            // it again.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Clears any pending frame request, so no frame message comes after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * The next preview frame goes to the handler as message what, with the frame's width and
     * height as arg1 and arg2 and its bytes as obj.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        // With no preview running the request is dropped and the handler gets nothing. Each
        // callback fires once, so the decoder has to ask again for every frame.
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    handler.obtainMessage(what, previewWidth, previewHeight, data).sendToTarget();
                }
            });
        }
    }

    /** The luminance of a whole preview frame, for the decoder. */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        // The crop is the whole frame and is not mirrored; data must hold at least width x height
        // bytes.
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
    }
}
