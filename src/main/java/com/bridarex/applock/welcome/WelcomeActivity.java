/*
 * Routes each launch and then finishes at once. Every start runs LoadAllAppService and a remote
 * config fetch. The three flags under the first-start check are written only while startedKey is
 * unset, so they are written once until the preferences are cleared. The next screen depends only
 * on whether gesture_pwd_key holds any text.
 */
package com.bridarex.applock.welcome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.bridarex.applock.bean.ConstantValues;
import com.bridarex.applock.config.RemoteConfigManager;
import com.bridarex.applock.main.MainActivity;
import com.bridarex.applock.password.CheckPswActivity;
import com.bridarex.applock.service.LoadAllAppService;
import com.bridarex.applock.service.LockDogService;
import com.bridarex.applock.utils.SPUtil;

/**
 * <p>The launcher: syncs the installed apps into the database, then opens the app list,
 * or, once a pattern is stored, starts the lock service and asks for the pattern.</p>
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SPUtil spUtil = SPUtil.getInstance(this);
        // the first start fills the database and shows the disguise intro once
        if (!spUtil.getBoolean(ConstantValues.startedKey)) {
            spUtil.putBoolean("is_first_initdb", true);
            spUtil.putBoolean(ConstantValues.disguiseLockKey, true);
            spUtil.putBoolean(ConstantValues.startedKey, true);
        }
        // Started on every launch, before the screen is chosen; LaunchTest expects it as the first
        // service started.
        startService(new Intent(this, LoadAllAppService.class));
        RemoteConfigManager.getInstance().fetchRemoteConfig();

        // Only emptiness is tested, so any stored text leads to the pattern check, whatever it
        // holds.
        if (TextUtils.isEmpty(spUtil.getString("gesture_pwd_key"))) {
            // no pattern yet: the app list offers the lock button
            spUtil.putBoolean("is_set_password", true);
            startActivity(new Intent(this, MainActivity.class));
        } else {
            LockDogService.start(this);
            startActivity(new Intent(this, CheckPswActivity.class));
        }
        // Finishing here keeps this screen out of the back stack, so back from the next screen
        // does not return to it.
        finish();
    }
}
