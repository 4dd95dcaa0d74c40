/*
 * Settings screen for intruder photos: an on/off option that needs camera and external storage
 * permissions, and a row that picks the attempt count. The option's selected state and the
 * INTRUDER_PHOTO_ENABLED flag are kept equal. Turning it on goes through getPermission and, when a
 * permission is missing, through the EasyPermissions request or the app settings screen; each
 * grant path sets both values. Every denial or turn-off clears both. The chosen count is stored as
 * INTRUDER_TIMES, with 3 as the default.
 */
package com.bridarex.applock.advanced;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelveno.stats.Analytics;
import com.bridarex.applock.R;
import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.mvp.BaseMvpActivity;
import com.bridarex.applock.mvp.BasePresenter;
import com.bridarex.applock.utils.SPUtil;
import com.bridarex.applock.utils.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class IntruderSetActivity extends BaseMvpActivity<BasePresenter> implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.rl_times)
    RelativeLayout rlTimes;
    /**
     * The three permissions the option needs. onCreate sets this before any check uses it.
     */
    private String[] permissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_intruderset;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        //判断拍照权限（调用前置摄像头&&手机存储空间sd卡的判断）
        permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        // The option shows as on only if the saved flag is set and all three permissions are still
        // held. Otherwise the flag is reset to false, so a permission revoked outside the app
        // turns the feature off.
        if (EasyPermissions.hasPermissions(this, permissions)
                && SPUtil.getInstance(this).getBoolean(ConstantValues.INTRUDER_PHOTO_ENABLED)) {
            ivPhoto.setSelected(true);
        } else {
            ivPhoto.setSelected(false);
            SPUtil.getInstance(this).putBoolean(ConstantValues.INTRUDER_PHOTO_ENABLED, false);
        }
        int times = SPUtil.getInstance(this).getInt(ConstantValues.INTRUDER_TIMES);
        // A stored value of -1 is replaced by the default 3, which is also saved, so the label
        // always shows a count.
        if (times == -1) {
            times = 3;
            SPUtil.getInstance(this).putInt(ConstantValues.INTRUDER_TIMES, 3);
        }
        tvTimes.setText("The " + times + " time");
    }

    //权限
    private void getPermission() {
        // If all permissions are held, the option turns on at once. Otherwise they are requested
        // with code 0x19D, and the result comes back through onPermissionsGranted or
        // onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            SPUtil.getInstance(this).putBoolean(ConstantValues.INTRUDER_PHOTO_ENABLED, true);
            ivPhoto.setSelected(true);
            ToastUtil.show(this, "Start the game");
        } else {
            EasyPermissions.requestPermissions(this, "For a better user experience, users should grant us the following two privileges", 0x19D, permissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the app settings screen
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // Permissions may have been changed on the settings screen, so they are checked again
            // here.
            if (EasyPermissions.hasPermissions(this, permissions)) {
                SPUtil.getInstance(this).putBoolean(ConstantValues.INTRUDER_PHOTO_ENABLED, true);
                ivPhoto.setSelected(true);
                ToastUtil.show(this, "Start the game");
            } else {
                ToastUtil.show(this,"No privileges, no protection");
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which in turn calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.iv_back, R.id.iv_photo, R.id.rl_times})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_photo:
                // The selected state is the current setting, so an unselected option means the
                // click is turning it on.
                if (!ivPhoto.isSelected()) {
                    Analytics.INSTANCE.trackEventByName("af_intruder_open");
                    //开启拍照权能
                    getPermission();
                } else {
                    Analytics.INSTANCE.trackEventByName("af_intruder_close");
                    ivPhoto.setSelected(false);
                    SPUtil.getInstance(this).putBoolean(ConstantValues.INTRUDER_PHOTO_ENABLED, false);
                }
                break;
            case R.id.rl_times:
                showTimesDialog();
                break;
        }
    }

    private void showTimesDialog() {
        TimesDialog timesDialog = new TimesDialog(this);
        timesDialog.show();
        // A picked count updates the label and is saved as INTRUDER_TIMES, replacing the earlier
        // value.
        timesDialog.setOnTimesSelectedListener(new TimesDialog.OnTimesSelectedListener() {
            @Override
            public void onTimesSelected(int times) {
                tvTimes.setText("The " + times + " time");
                SPUtil.getInstance(IntruderSetActivity.this).putInt(ConstantValues.INTRUDER_TIMES, times);
            }
        });
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Turns the option on only for this screen's request code and only when all three
        // permissions are in the granted list. A partial grant changes nothing here.
        if (requestCode != 0x19D || !perms.contains(Manifest.permission.CAMERA)
                || !perms.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            return;
        }
        SPUtil.getInstance(this).putBoolean(ConstantValues.INTRUDER_PHOTO_ENABLED, true);
        ivPhoto.setSelected(true);
        ToastUtil.show(this, "Start the game");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial clears the flag. If the user chose not to be asked again, only the system app
        // settings screen is left, and its return is handled in onActivityResult.
        ToastUtil.show(this,"No privileges, no protection");
        SPUtil.getInstance(this).putBoolean(ConstantValues.INTRUDER_PHOTO_ENABLED, false);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }
}
