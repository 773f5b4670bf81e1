/*
 * Camera QR scanner screen that is started for a result. Each resume opens the camera and builds a
 * CaptureActivityHandler for decoding once the preview surface exists, either at once or later
 * from surfaceCreated, and it also reloads the beep settings. Each pause stops that handler and
 * closes the camera. A camera decode arrives in handleDecode and an album pick is decoded on a
 * background task; both paths end in handleQrCode, which puts the text into the result under
 * RESULT_EXTRA_KEY_QR_SCAN and finishes after a short delay.
 */
package com.obrinia.qr.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.RequestKeys;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.qr.R;
import com.obrinia.qr.camera.CameraManager;
import com.obrinia.qr.databinding.ActivityQrBinding;
import com.obrinia.qr.decoding.CaptureActivityHandler;
import com.obrinia.qr.decoding.InactivityTimer;
import com.obrinia.qr.utils.QRCodeParseUtils;
import com.obrinia.qr.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Vector;

public final class CaptureActivity extends BaseActivity<ActivityQrBinding> implements SurfaceHolder.Callback {
    /**
     * Null while paused or when the camera failed to open; initCamera creates one only when none
     * exists.
     */
    private CaptureActivityHandler handler;
    /**
     * Tracks whether the preview surface is alive, so onResume knows whether to open the camera
     * now or wait for surfaceCreated.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private static final float BEEP_VOLUME = 0.50f;
    private static final long VIBRATE_DURATION = 200L;
    /**
     * Request code for the album picker. It is separate from the RequestKeys.QR this screen is
     * started with.
     */
    private final static int CODE_OPEN_ALBUM = 518;
    public static final String RESULT_EXTRA_KEY_QR_SCAN = "qr_scan_result";

    /**
     * Callers must match request code RequestKeys.QR in their own onActivityResult and read the
     * text with analysisIntent.
     */
    public static void actionStartForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), RequestKeys.QR);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void initView() {

        // CameraManager is initialised here, before initCamera and onPause call
        // CameraManager.get().
        CameraManager.init(getApplication());
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected int setNavigationBarColor() {
        return Color.parseColor("#343434");
    }

    @Override
    protected void setStatusBarAboveM(View needOffsetView) {
        StatusBarUtils.setDarkMode(this);
        int strId = R.color.transparent;
        StatusBarUtils.setFakeStatusParams(needOffsetView, getResources().getColor(strId), 255);

    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = mBinding.scannerView.getHolder();
        // A surface that outlived the pause is used straight away; otherwise the registered
        // callback defers opening the camera to surfaceCreated.
        if (this.hasSurface) {
            this.initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        // Neither field is set anywhere else in this class, so the handler always receives null
        // for both.
        this.decodeFormats = null;
        this.characterSet = null;
        this.playBeep = true;
        AudioManager audioService = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // Silent or vibrate ringer modes turn the beep off for this resume; vibration stays on.
        if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        }

        // Runs after playBeep is decided, because it only builds the player when the beep is
        // enabled.
        this.initBeepSound();
        this.vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decoding handler is stopped and dropped before the camera driver closes, and nulling
        // it lets the next initCamera build a fresh one.
        if (this.handler != null) {
            this.handler.quitSynchronously();
            this.handler = null;
        }

        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        if (this.inactivityTimer != null) {
            this.inactivityTimer.shutdown();
        }
        if (this.mediaPlayer != null) {
            // The player lives across pauses and is released only here.
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Notifies the inactivity timer, gives beep and vibration feedback, then hands the decoded
     * text to handleQrCode.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        this.inactivityTimer.onActivity();
        this.playBeepSoundAndVibrate();
        handleQrCode(result.getText());
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // When the returned point is not null, it is used to reshape the preview container.
            Point returnPoint = CameraManager.get().openDriver(surfaceHolder);

            // 设置surfaceView的高宽比
            if (returnPoint != null) {
                resetSurfaceLayout(returnPoint);
            }
        } catch (Exception e) {
            // Any failure to open the camera returns before a handler is made, so no camera
            // decoding runs until a later resume succeeds.
            return;
        }
        if (this.handler == null) {
            this.handler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
        }
    }

    private void resetSurfaceLayout(Point returnPoint) {
        ViewGroup.LayoutParams layoutParams = mBinding.layWork.getLayoutParams();

        int measuredWidth = mBinding.layWork.getMeasuredWidth();
        int measuredHeight = mBinding.layWork.getMeasuredHeight();
        // Skipped while the container is unmeasured (0 width or height), so only a laid-out view
        // is resized.
        if (measuredWidth > 0 && measuredHeight > 0) {
            //需要调整
            if (isNeedResetLayout(returnPoint, measuredWidth, measuredHeight)) {
                int resetWidth = getResetWidth(returnPoint, measuredWidth, measuredHeight);

                layoutParams.width = resetWidth;
                mBinding.layWork.setLayoutParams(layoutParams);
            }
        }

    }

    int getResetWidth(Point graphSize, int measuredWidth, int measuredHeight) {
        // Width is the measured height times y/x of the point; for example, height 2200 with point
        // (1920, 1080) gives 2200 × 1080 / 1920 = 1237 after truncation.
        return (int) ((measuredHeight * (graphSize.y * 1.0f / graphSize.x)));
    }

    boolean isNeedResetLayout(Point graphSize, int measuredWidth, int measuredHeight) {
        // A resize happens only when height/width is above the point's x/y. For example, a
        // 1080×2200 container gives about 2.04, which is above 1920/1080 ≈ 1.78, so its width
        // grows to 1237 and height/width becomes about 1.78.
        float a = measuredHeight * 1.0f / measuredWidth;
        float b = graphSize.x * 1.0f / graphSize.y;
        return a > b;
    }

    public void surfaceCreated(SurfaceHolder holder) {
        // Guarded so the camera is opened once per surface lifetime; surfaceDestroyed clears the
        // flag for the next one.
        if (!this.hasSurface) {
            this.hasSurface = true;
            this.initCamera(holder);
        }

    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        this.hasSurface = false;
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    public ViewfinderView getViewfinderView() {
        return mBinding.viewfinderContent;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public void drawViewfinder() {
        this.mBinding.viewfinderContent.drawViewfinder();
    }

    private void initBeepSound() {
        // Builds the player once and only while the beep is enabled; a resume in silent mode
        // leaves it unbuilt until a later resume in normal mode.
        if (this.playBeep && this.mediaPlayer == null) {
            this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(this.beepListener);
            AssetFileDescriptor file = this.getResources().openRawResourceFd(R.raw.beep);

            try {
                this.mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                this.mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                this.mediaPlayer.prepare();
            } catch (IOException e) {
                // On a load failure the player is dropped, so scans proceed with vibration only.
                this.mediaPlayer = null;
            }
        }

    }

    private void playBeepSoundAndVibrate() {
        if (this.playBeep && this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }

        if (this.vibrate) {
            Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
            if (vibrator != null) {
                // Vibrates for 200 ms on every camera decode while vibrate is true, which onResume
                // always sets.
                vibrator.vibrate(200L);
            }
        }

    }

    /**
     * Rewinds the beep after each play so the next start plays from the beginning; as a field
     * initialiser, it exists before onResume first uses it.
     */
    private final MediaPlayer.OnCompletionListener beepListener = (player -> {
        player.seekTo(0);
    });

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.ivAlbum};
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable())
            return;
        if (view.getId() == R.id.ivAlbum) {
            ImagePickController.startAlbum(this, 1, CODE_OPEN_ALBUM);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, and only the first selected path is decoded.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == CODE_OPEN_ALBUM) {

            List<String> selectPaths = ImagePickController.getMediaPathArrayListFromIntent(mActivity, data);
            if (selectPaths.size() > 0) {
                LL.V("selectPaths ==" + selectPaths.get(0));
                parsePhoto(selectPaths.get(0));
            }

        }
    }

    /**
     * 由于解析二维码比较耗时间，所以放在异步线程里面实现
     *
     * @param path 影像的path
     */
    private void parsePhoto(String path) {
        showLoadingDialog("正在扫描");
        new QrCodeAsyncTask(this, path).execute(path);
    }

    static class QrCodeAsyncTask extends AsyncTask<String, Integer, String> {

        private final String path;
        /**
         * The activity is held weakly so a running decode does not keep a closed screen alive; if
         * it is gone, onPostExecute drops the result.
         */
        private final WeakReference<Activity> mWeakReference;

        public QrCodeAsyncTask(Activity activity, String path) {
            mWeakReference = new WeakReference<>(activity);
            this.path = path;
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null when nothing decodes, which handleQrCode turns into the not-identified
            // toast.
            String result = null;
            Result syncDecodeQRCode = QRCodeParseUtils.syncDecodeQRCode(path);
            if (syncDecodeQRCode != null) {
                result = syncDecodeQRCode.getText();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            CaptureActivity activity = (CaptureActivity) mWeakReference.get();
            if (activity != null) {
                // The decode has ended: the 正在扫描 dialog of parsePhoto closes either way.
                activity.hideLoadingDialog();
                activity.handleQrCode(result);
            }
        }
    }

    private void handleQrCode(String result) {

        // Null or empty text shows a toast and leaves the scanner screen open.
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showLong(getString(R.string.The_QR_code_could_not_be_identified));
            return;
        }
        Intent resultIntent = new Intent();

        LL.V("二维码 扫码：" + result);
        resultIntent.putExtra(RESULT_EXTRA_KEY_QR_SCAN, result);
        // Setting the result first means it is already in place if the screen closes some other
        // way during the 300 ms wait.
        setResult(Activity.RESULT_OK, resultIntent);
        mBinding.ivAlbum.postDelayed(() -> {
            finish();
            overridePendingTransitionFinishToBottom();
        }, 300);

    }

    public static String analysisIntent(Intent intent) {
        // Returns null when the intent lacks the extra, as Intent.getStringExtra does.
        return intent.getStringExtra(RESULT_EXTRA_KEY_QR_SCAN);
    }

}
