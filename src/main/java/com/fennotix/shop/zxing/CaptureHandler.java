/*
 * Runs barcode decoding for the scan screen across two threads. Preview frames arrive on a
 * dedicated decode thread, are decoded there with one MultiFormatReader, and each outcome is
 * posted back to this main-looper handler. A found code stops the loop and goes to the activity,
 * while a miss asks the camera for the next frame, so only one frame is handled at a time. The
 * constructor starts the thread, the preview and the first frame request; quit stops the preview
 * and ends the thread.
 */
package com.fennotix.shop.zxing;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.fennotix.uiwidgetutillib.zxing.CameraManager;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * The scan screen's decoding: preview frames of the camera are decoded on a worker thread (a
 * customer's pay code as a QR or bar code, a stand's QR code); the first code found goes to
 * {@link ScanCodeActivity#handleDecode}, otherwise the next frame is asked for.
 */
public final class CaptureHandler extends Handler {

    /**
     * Message code the camera attaches to each delivered frame; handleMessage decodes only
     * messages carrying it.
     */
    private static final int DECODE = 1;

    private final ScanCodeActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread = new HandlerThread("decode");
    private final Handler decodeHandler;
    /**
     * Cleared by the first found code and by quit; any result posted after that is dropped.
     */
    private boolean running = true;

    public CaptureHandler(ScanCodeActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Null or empty formats add no hint, which leaves the reader on its own default formats.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints);
        // The thread must be started before getLooper is called, because getLooper returns null
        // for a thread that is not alive.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                }
            }
        };
        // The order is preview, then viewfinder, then a single frame request to decodeHandler;
        // every later request comes only from decode's posted outcome.
        CameraManager.get().startPreview();
        activity.drawViewfinder();
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
    }

    /** On the decode thread. */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(data, width, height))));
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Reset runs in finally, so the reader's state is cleared after both a hit and a miss
            // before the next frame.
            reader.reset();
        }
        final Result found = result;
        // Hands the outcome to the main looper, so running, the activity and the next frame
        // request are all touched on that one thread.
        post(new Runnable() {
            @Override
            public void run() {
                if (!running) {
                    return;
                }
                if (found != null) {
                    running = false;
                    activity.handleDecode(found, null);
                } else {
                    // Asking again only after a miss keeps at most one frame request outstanding.
                    CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                }
            }
        });
    }

    /** Stops decoding and the preview. */
    public void quit() {
        // Set first, so a result that the decode thread has already posted is ignored.
        running = false;
        CameraManager.get().stopPreview();
        decodeThread.quit();
        // Removes runnables still queued on this handler; decodeThread.quit has already dropped
        // its unhandled frame messages.
        removeCallbacksAndMessages(null);
    }
}
