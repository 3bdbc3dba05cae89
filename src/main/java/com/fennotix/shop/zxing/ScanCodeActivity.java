/*
 * Scans a QR code through the camera and routes the decoded text by mode. Without a money extra
 * the page matches a table card: it accepts only text containing a fixed path fragment and passes
 * it to CodeBindingActivity. With a money extra it shows the amount and forwards any result plus
 * the amount to CodeReceiptsResultActivity. The camera opens once the activity is resumed and the
 * preview surface exists, tracked by hasSurface, and closes on pause. A CaptureHandler is created
 * after a successful open and exposed via getHandler, and a successful decode beeps and vibrates
 * first.
 */
package com.fennotix.shop.zxing;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.fennotix.shop.R;
import com.fennotix.shop.activity.CodeBindingActivity;
import com.fennotix.shop.activity.CodeReceiptsResultActivity;
import com.fennotix.uiwidgetutillib.utils.ActivityUtils;
import com.fennotix.uiwidgetutillib.zxing.CameraManager;
import com.fennotix.uiwidgetutillib.zxing.InactivityTimer;
import com.fennotix.uiwidgetutillib.zxing.ViewfinderView;
import com.jude.swipbackhelper.SwipeBackHelper;

import java.io.IOException;
import java.util.Vector;

public class ScanCodeActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Null until the camera driver opens and reset to null on pause, so getHandler can return
     * null.
     */
    private CaptureHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * True between surfaceCreated and surfaceDestroyed; lets onResume open the camera directly
     * when the surface survived a pause.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private TextView moneyText;
    private LinearLayout moneyLayout;
    /**
     * Empty or absent selects table-card matching; any other value selects receipt mode.
     */
    private String money;

    /**
     * Both stay null in this class, so CaptureHandler always receives null for them.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        setContentView(R.layout.activity_capture);
        ActivityUtils.setup(this);
        disableSwipeBack();
        // Initialises the shared CameraManager before any CameraManager.get() call in openCamera
        // or releaseCamera.
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        findViewById(R.id.base_title_left_layout).setOnClickListener(this);
        TextView tvTitle=(TextView)findViewById(R.id.base_title_tv_center);
        moneyLayout=(LinearLayout)findViewById(R.id.capture_money_layout);
        moneyText=(TextView)findViewById(R.id.capture_money);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        Intent intent=getIntent();
        money=intent.getStringExtra("money");
        if (TextUtils.isEmpty(money)){
            tvTitle.setText("匹配台牌");
        }else {
            // Receipt mode: e.g. a money extra of 12.50 is shown as ¥ 12.50 and the amount row is
            // made visible.
            viewfinderView.mode=1;
            tvTitle.setText("我要收款");
            moneyText.setText("¥ "+money);
            moneyLayout.setVisibility(View.VISIBLE);
        }

    }

    private void disableSwipeBack() {
        SwipeBackHelper.onCreate(this);
        SwipeBackHelper.getCurrentPage(this)
                .setSwipeBackEnable(false)
                .setSwipeSensitivity(0.1f)
                .setSwipeEdgePercent(0.5f)
                .setClosePercent(0.7f);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        SwipeBackHelper.onPostCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initCameraSurface();

    }

    private void initCameraSurface(){
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface already exists the camera opens now; otherwise opening waits for
        // surfaceCreated, so it happens once per surface.
        if (hasSurface) {
            openCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal turns the beep off; an already built player is kept,
        // but playBeepAndVibrate will not start it.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera(){
        // The handler is quit and dropped before the driver closes, and the next openCamera builds
        // a new one.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
        SwipeBackHelper.onDestroy(this);
    }

    /**
     * A valid barcode has been found, so give an indication of success and show
     * the results.
     *
     * @param rawResult The contents of the barcode.
     */
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // In table-card mode only text containing ant/qucik.do?id= is accepted, and an empty
        // result shows a retry toast. In receipt mode the text is forwarded unchecked, even when
        // empty, and this screen finishes.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String result=rawResult.getText();
        if (TextUtils.isEmpty(money)){
            if (TextUtils.isEmpty(result)){
                Toast.makeText(this, "扫码失败，请重试!", Toast.LENGTH_SHORT).show();
            }else {
                if (result.contains("ant/qucik.do?id=")){
                    jumpToBinding(result);
                }else {
                    Toast.makeText(this,"所扫二维码不合规，请核对信息或联系客服",Toast.LENGTH_SHORT).show();
                }
            }
        }else {
            Intent intent=new Intent(this,CodeReceiptsResultActivity.class);
            intent.putExtra("resultString",result);
            intent.putExtra("money",money);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Passes the full scanned text under the key Extra and finishes the scanner so back does not
     * return to it.
     */
    private void jumpToBinding(String result) {
        Intent intent=new Intent(this,CodeBindingActivity.class);
        intent.putExtra("Extra",result);
        startActivity(intent);
        finish();
    }


    private void openCamera(SurfaceHolder surfaceHolder) {
        try {
            // Any I/O or runtime failure while opening returns at once, leaving captureHandler
            // null.
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is cleared; closing the camera is left to onPause.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    private void initBeepSound() {
        // The player is built once and reused across resumes; a failed load sets it back to null,
        // so beeps are skipped until the next resume tries again.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                // Plays at 10% volume on the music stream, which the volume keys also control on
                // this screen.
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private static final long VIBRATE_DURATION_MS = 200;
    private static final float BEEP_VOLUME = 0.10f;

    private void playBeepAndVibrate() {
        // Beeps only when sound was allowed at resume time and the player loaded; vibration is
        // always on, for 200 ms.
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION_MS);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding after each playback lets the next decode call start() again on the same
            // prepared player.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_title_left_layout) {
            finish();
        }
    }
}
