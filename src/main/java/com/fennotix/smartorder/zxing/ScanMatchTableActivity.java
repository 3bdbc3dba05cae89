/*
 * Runs a scan loop across two threads. The main thread asks the camera for a preview frame, the
 * decode thread tries to read a code from it, and the result comes back to the main thread. There
 * it either asks for the next frame or hands a codeId to BindPresenter. The scanning flag stops
 * the loop while the camera is closed or a bind request is in flight. A failed bind restarts the
 * loop; a successful one swaps in the result layout.
 */
package com.fennotix.smartorder.zxing;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.View;

import com.fennotix.common.base.BasePresenter;
import com.fennotix.common.base.BaseView;
import com.fennotix.common.network.subscriber.ToastResultSubscriber;
import com.fennotix.smartorder.ResourceIds;
import com.fennotix.smartorder.api.ShopClient;
import com.fennotix.smartorder.databinding.MatchTableBinding;
import com.fennotix.smartorder.databinding.ScanResultBinding;
import com.fennotix.uiwidgetutillib.base.BaseActivity;
import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.zxing.CameraManager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import de.greenrobot.event.EventBus;

import java.io.IOException;

/**
 * 匹配台牌: scans a table card's QR code with the camera and binds the code to the table
 * ("DATA" its area name, "ExtraID" its table number). Frames are decoded on a worker thread until
 * one holds a card's codeId; the bound table is then shown.
 */
public class ScanMatchTableActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Message id handed to the camera with the decode handler; that handler treats every message
     * as a frame.
     */
    private static final int DECODE = 1;

    private String areaName;
    private String tableNo;
    /**
     * True while the preview surface exists, so onResume can open the camera at once instead of
     * waiting for surfaceCreated.
     */
    private boolean hasSurface;
    /**
     * nextFrame only requests a frame while this is true, which is how the loop is stopped.
     */
    private boolean scanning;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler();
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected BasePresenter createPresenter() {
        return new BindPresenter(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitleText("匹配台牌");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The area name and table number are only used for display and for the bind request; they
        // are not checked for null.
        areaName = getIntent().getStringExtra("DATA");
        tableNo = getIntent().getStringExtra("ExtraID");
        setContentLayout(ResourceIds.Layout.activity_match_table);
        CameraManager.init(getApplication());
        // Worker thread that decodes frames off the main thread; it is stopped in onDestroy.
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                // The message carries the frame bytes in obj, the width in arg1 and the height in
                // arg2.
                decode((byte[]) message.obj, message.arg1, message.arg2);
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a successful bind the binding is a ScanResultBinding, so coming back to the screen
        // does not reopen the camera.
        if (binding instanceof MatchTableBinding) {
            SurfaceHolder holder = ((MatchTableBinding) binding).preview.getHolder();
            if (hasSurface) {
                openCamera(holder);
            } else {
                holder.addCallback(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the driver closes, so a decode result that arrives later does not request
        // another frame.
        scanning = false;
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Quits the decode looper; frames still waiting in its queue are not decoded.
        decodeThread.quit();
    }

    private void openCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            showToast("无法打开相机");
            return;
        }
        CameraManager.get().startPreview();
        // Set only after the preview has started, so the first nextFrame call can go ahead.
        scanning = true;
        nextFrame();
    }

    private void nextFrame() {
        if (scanning) {
            ((MatchTableBinding) binding).viewfinder.drawViewfinder();
            // Each request delivers one frame, so every decode must end in either nextFrame or
            // handleDecode to keep the loop going.
            CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        }
    }

    /** On the decode thread: the frame's code text goes to the screen, or the next frame is asked for. */
    private void decode(byte[] data, int width, int height) {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                CameraManager.get().buildLuminanceSource(data, width, height)));
        String text = null;
        try {
            // A frame without a readable code throws ReaderException, which leaves text null.
            text = reader.decodeWithState(bitmap).getText();
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // Resets the reader's state after every frame, whether decoding worked or not.
            reader.reset();
        }
        final String result = text;
        // The result goes back to the main thread, because nextFrame, toasts and the presenter all
        // touch views.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    nextFrame();
                } else {
                    handleDecode(result);
                }
            }
        });
    }

    private void handleDecode(String result) {
        int start = result.indexOf("codeId=");
        // "codeId=" is 7 characters long; in "x?codeId=ab12" start is 2, and the code taken is
        // "ab12" from index 9. A text that ends right after "codeId=" is rejected the same way as
        // one without it.
        if (start < 0 || start + 7 == result.length()) {
            showToast("所扫二维码不合规，请核对信息或联系客服");
            nextFrame();
            return;
        }
        // Stops the loop while the bind request is out; onFailure turns it back on.
        scanning = false;
        ((BindPresenter) presenter).bindCode(result.substring(start + 7), AppConfig.currentShopId, tableNo);
    }

    private void showBound() {
        // Closes the camera before replacing the layout; setContentLayout also runs initViews
        // again, which resets the title.
        CameraManager.get().closeDriver();
        setContentLayout(ResourceIds.Layout.scan_result_activity);
        ScanResultBinding resultBinding = (ScanResultBinding) binding;
        resultBinding.tipText.setText("匹配成功");
        resultBinding.termText.setText(areaName + tableNo + "桌");
        resultBinding.okButton.setText("完成");
        resultBinding.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tells any EventBus subscribers that the tables have changed.
        EventBus.getDefault().post("tableUpdate");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the first surface, so a repeated callback does not open it
        // twice.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so that the next onResume waits for surfaceCreated again.
        hasSurface = false;
    }

    /** Binds a scanned card's code to the table. */
    static class BindPresenter extends BasePresenter<BaseView> {

        BindPresenter(BaseView view) {
            super(view);
        }

        void bindCode(String codeId, String shopId, String tableNo) {
            execute(ShopClient.getInstance().getService().bindCode(codeId, shopId, tableNo),
                    new ToastResultSubscriber<String>() {
                        @Override
                        public void onSuccess(String data, String msg, int status) {
                            ((ScanMatchTableActivity) view).showBound();
                        }

                        @Override
                        public void onFailure(String msg, int status) {
                            super.onFailure(msg, status);
                            ScanMatchTableActivity activity = (ScanMatchTableActivity) view;
                            // The failure toast comes from super; scanning resumes so the user can
                            // scan another card.
                            activity.scanning = true;
                            activity.nextFrame();
                        }
                    });
        }
    }
}
