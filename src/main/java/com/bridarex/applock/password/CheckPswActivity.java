/*
 * Shows the pattern lock in front of a locked app and checks each drawn pattern with
 * PatternHelper.checkPattern. A correct pattern sends a SKIP broadcast, limited to this app's
 * package, that carries the locked app's package name. When the view then clears and the helper
 * reports success, the activity finishes, opening MainActivity first for this app's own package or
 * a missing one. With intruder photos enabled and the camera and storage permissions granted, a
 * surface callback opens a camera preview, and a wrong attempt at the stored count saves a photo.
 * The back arrow and back key open the launcher, and the home, recents and assist system keys
 * close the screen.
 */
package com.bridarex.applock.password;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelveno.AdManager;
import com.pelveno.config.AdPosition;
import com.bridarex.applock.R;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.main.MainActivity;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.mvp.IView;
import com.bridarex.applock.patternlock.DefaultLockerLinkedLineView;
import com.bridarex.applock.patternlock.OnPatternChangeListener;
import com.bridarex.applock.patternlock.PatternLockerView;
import com.bridarex.applock.utils.PatternHelper;
import com.bridarex.applock.utils.SPUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 核对密码
 */

public class CheckPswActivity extends BaseMvpActivity implements IView {
    private PatternHelper patternHelper;
    private PatternLockerView lockView;
    private TextView tipsView;
    private SurfaceView cameraSurfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Opened in CameraSurfaceCallback.surfaceCreated, then released and set to null in
     * surfaceDestroyed. It stays null when the photo feature is off or no camera opened, and then
     * takePicture does nothing.
     */
    private Camera camera;
    private FrameLayout adContainer;
    private HomeReceiver homeReceiver;
    /**
     * Package of the app being unlocked, read from the packageName extra. It becomes null when the
     * extra is absent, and finishIfVerified treats null like this app's own package.
     */
    private String packageName = "";

    @Override
    protected int getLayoutId() {
        // Reuses the set-password layout, which must therefore hold the lock view, tips, back
        // arrow, ad container and camera surface ids.
        return R.layout.activity_setpsw;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; patterns are checked directly through PatternHelper.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        readPackageName();
        // The receiver registered here is unregistered in onDestroy, so these two calls must stay
        // paired.
        registerHomeReceiver();
    }

    private void registerHomeReceiver() {
        IntentFilter homeFilter = new IntentFilter();
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS when the home, recents or assist key is
        // used, and HomeReceiver reads its reason extra to decide whether to close.
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        homeReceiver = new HomeReceiver();
        registerReceiver(homeReceiver, homeFilter);
    }

    private void readPackageName() {
        packageName = getIntent().getStringExtra("packageName");
    }

    private void initViews() {
        patternHelper = new PatternHelper();
        lockView = (PatternLockerView) findViewById(R.id.lock_view);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        adContainer  = (FrameLayout) findViewById(R.id.adbanner_container);

        //判断是否设置了照相功能
        if (EasyPermissions.hasPermissions(CheckPswActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                SPUtil.getInstance(CheckPswActivity.this).getBoolean(ConstantValues.INTRUDER_PHOTO_ENABLED)) {
            // The surface callback is attached only here. If the setting or permissions change
            // after creation, camera stays null and takePicture returns at once.
            initCameraSurface();
        }

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to the home screen and then closes, so the back arrow leaves
                // without unlocking.
                goHome();
                finish();
            }
        });

        // When displayLineKey is true, the line has width 0 and the hit dots reuse the green
        // normal color, so the drawn path is not visible. Otherwise a red line of width 5 and red
        // hit dots show it.
        boolean hideLine = SPUtil.getInstance(this).getBoolean(ConstantValues.displayLineKey);
        lockView.setNormalCellView(new NormalCellView(getResources().getColor(R.color.color_1acf92)));
        if (hideLine) {
            lockView.setLinkedLineView(new DefaultLockerLinkedLineView().setLineWidth(0.0F));
            lockView.setHitCellView(new CellView(getResources().getColor(R.color.color_1acf92)));
        } else {
            lockView.setLinkedLineView(new DefaultLockerLinkedLineView().setLineWidth(5.0F).setLineColor(getResources().getColor(R.color.color_ff6767)));
            lockView.setHitCellView(new CellView(getResources().getColor(R.color.color_ff6767)));
        }

        /**
         * 设置监听
         */
        lockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onComplete(PatternLockerView picker, List<Integer> password) {
                // checkPattern must run before updateTips and checkIntruderCapture, because both
                // read the helper's message and remaining tries after it.
                boolean isRight = checkPattern(password);
                picker.updateStatus(isRight);
                updateTips(isRight);

                // Only a wrong pattern can be photographed; the count check inside decides
                // whether a photo is taken.
                if (!isRight) {
                    checkIntruderCapture();
                }

                if (isRight) {
                    // setPackage limits this broadcast to this app. The extra key here is
                    // lowercase packagename, unlike the packageName extra read on start.
                    Intent intent = new Intent("android.intent.action.SKIP");
                    intent.setPackage(getPackageName());
                    intent.putExtra("packagename", packageName);
                    sendBroadcast(intent);
                }
            }

            @Override
            public void onClear(PatternLockerView picker) {
                // Finishes only once the helper reports success, so after a wrong pattern the
                // screen stays for another try.
                finishIfVerified();
            }

            @Override
            public void onStart(PatternLockerView picker) {

            }

            @Override
            public void onChange(PatternLockerView picker, List<Integer> password) {
            }
        });
    }

    private void checkIntruderCapture() {
        if (EasyPermissions.hasPermissions(CheckPswActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                SPUtil.getInstance(CheckPswActivity.this).getBoolean(ConstantValues.INTRUDER_PHOTO_ENABLED)) {
            int errorTimes = SPUtil.getInstance(CheckPswActivity.this).getInt(ConstantValues.INTRUDER_TIMES);

            // 5 minus the remaining tries is the number used so far, e.g. 3 left gives 2. The
            // photo is taken only when that equals the stored error count.
            if (5 - patternHelper.getRemainTimes() == errorTimes) {
                takePicture();
            }
        }
    }

    private void initCameraSurface() {
        cameraSurfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);
        surfaceHolder = cameraSurfaceView.getHolder();
        // SURFACE_TYPE_PUSH_BUFFERS is the older preview surface type; newer Android versions set
        // it themselves and ignore this call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The callback opens the camera once the surface exists and releases it when the surface
        // is destroyed, so camera is usable only between those two calls.
        surfaceHolder.addCallback(new CameraSurfaceCallback());
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerHomeReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(homeReceiver);
        super.onDestroy();
    }

    private void takePicture() {
        if (camera == null) {
            // No camera is open, because the feature is off, no camera was found or the surface is
            // gone, so this attempt is not photographed.
            return;
        }
        //调用相机拍照
        camera.takePicture(null, null, new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] bytes, Camera camera) {
                camera.startPreview();//把刚刚的预览继续显示出来

                Bitmap cameraBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                //旋转图片
                Matrix matrix = new Matrix();
                matrix.preRotate(270.0F);//旋转角度
                //创建新的bitmap
                Bitmap rotatedBitmap = Bitmap.createBitmap(cameraBitmap, 0, 0, cameraBitmap.getWidth(),
                        cameraBitmap.getHeight(), matrix, true);

                long time = new Date().getTime();
                // Names are the locked package, an underscore and the capture time in
                // milliseconds, with a .jpg extension. A null package name gives a name that
                // begins with "null".
                File photo = new File(getIntruderPhotoDir(), packageName + "_" + time + ".jpg");

                try {
                    FileOutputStream fos = new FileOutputStream(photo);
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    //关闭流
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs the same success check as onClear once the photo has been written or has
                // failed.
                finishIfVerified();
            }
        });
    }

    private File getIntruderPhotoDir() {
        // The directory is created with mkdirs when absent. The result is not checked, so a
        // failure shows up later as an exception caught in takePicture.
        File file = new File(ConstantValues.INTRUDER_PHOTO_DIR);

        if (file.exists()) {
            return file;
        } else {
            file.mkdirs();
            return file;
        }
    }

    private void finishIfVerified() {
        if (patternHelper.isSuccess()) {
            // Only for a null package or this app's own package does MainActivity open before
            // finishing.
            if (packageName == null || packageName.equals("com.bridarex.applock")) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    private void updateTips(boolean isRight) {
        tipsView.setText(patternHelper.getMessage());
        if (isRight) {
            // Accepted attempts show the helper's message in grey, and rejected ones show it in
            // red.
            tipsView.setTextColor(getResources().getColor(R.color.color_999999));
        } else {
            tipsView.setTextColor(Color.RED);
        }
    }

    private boolean checkPattern(List<Integer> pattern) {
        patternHelper.checkPattern(this, pattern);
        // isAccepted reports whether the attempt just passed to checkPattern matched.
        return patternHelper.isAccepted();
    }

    @Override
    public void onBackPressed() {
        // Opens the launcher before the default back handling finishes the activity, as the back
        // arrow does.
        goHome();

        super.onBackPressed();
    }

    private void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    class CameraSurfaceCallback implements SurfaceHolder.Callback {


        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // Looks for a front-facing camera first and otherwise takes the first back-facing
                // one. With neither, camera stays null and no preview starts.
                Camera.CameraInfo info = new Camera.CameraInfo();
                int numberOfCameras = Camera.getNumberOfCameras();
                for (int i = 0; i < numberOfCameras; i++) {
                    Camera.getCameraInfo(i, info);
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        camera = Camera.open(i);
                        break;
                    }
                }
                //如果没有前置摄像头
                if (camera == null) {
                    numberOfCameras = Camera.getNumberOfCameras();
                    for (int i = 0; i < numberOfCameras; i++) {
                        Camera.getCameraInfo(i, info);
                        if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                            camera = Camera.open(i);
                            break;
                        }
                    }
                }

                //如果没有摄像头
                if (camera == null) {
                    return;
                }
                // The preview must be bound to this holder and running before takePicture works,
                // because Camera.takePicture needs an active preview.
                camera.setPreviewDisplay(holder);
                // Orientation 0 leaves the preview unrotated; the saved photo is rotated
                // separately in takePicture.
                camera.setDisplayOrientation(0);
                camera.startPreview();
            } catch (Exception e) {
                // Failures while opening or starting the camera are only logged, and the lock
                // screen keeps working without photos.
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (camera == null) {
                return;
            }
            Camera.Parameters parameters = camera.getParameters();

            parameters.setPictureFormat(ImageFormat.JPEG);//图片格式
            parameters.setJpegQuality(100);//照片质量
            // Writes back the preview size the camera already uses, so the preview is unchanged;
            // for example, 640x480 stays 640x480.
            int imageHeight = parameters.getPreviewSize().height;
            int imageWidth = parameters.getPreviewSize().width;


            parameters.setPreviewSize(imageWidth, imageHeight);
            // The picture size is set to the current preview size, so captures match what the
            // preview shows, where the camera supports that size (else setParameters throws).
            if (parameters.getSupportedPictureSizes().contains(parameters.getPreviewSize())) {
                parameters.setPictureSize(imageWidth, imageHeight);
            }

            // Applies the JPEG format, quality 100 and both sizes in one call.
            camera.setParameters(parameters);
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (camera == null) {
                return;
            }

            camera.stopPreview();//停止预览
            camera.unlock();//不能放在释放之后
            camera.release();
            // Setting camera to null makes later takePicture and surfaceChanged calls return early
            // until a new surface opens it again.
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On every resume, shows the banner for the setPassword ad position in adContainer.
        AdManager.Companion.getInstance().showBanner(AdPosition.Companion.setPassword(), adContainer);
    }

    class HomeReceiver extends BroadcastReceiver {
        /**
         * Key of the reason extra on ACTION_CLOSE_SYSTEM_DIALOGS, followed by the values the
         * system sends for the home key, recents and assist.
         */
        static final String SYSTEM_DIALOG_REASON_KEY = "reason";
        static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
        static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
        static final String SYSTEM_DIALOG_REASON_ASSIST = "assist";

        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);

            // A missing or empty reason is ignored. Only the three listed reasons finish the
            // screen, and any other reason does nothing.
            if (!TextUtils.isEmpty(reason)) {
                switch (reason) {
                    case SYSTEM_DIALOG_REASON_HOME_KEY:
                    case SYSTEM_DIALOG_REASON_RECENT_APPS:
                    case SYSTEM_DIALOG_REASON_ASSIST:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
