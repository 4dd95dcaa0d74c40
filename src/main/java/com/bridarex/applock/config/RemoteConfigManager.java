/*
 * Holds one process-wide Firebase Remote Config instance and copies four fetched ad-weight values
 * into RequestConfig. initRemoteConfig must run before fetchRemoteConfig, because it creates the
 * instance, turns developer mode off and loads the XML defaults. Until then fetchRemoteConfig
 * silently does nothing. A successful fetch activates the values, reads them by key and pushes
 * them to RequestConfig; a failed fetch leaves RequestConfig untouched.
 */
package com.bridarex.applock.config;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.pelveno.request2.RequestConfig;
import com.bridarex.applock.R;

public class RemoteConfigManager {

    /**
     * Stays null until initRemoteConfig runs; the fetch callback reads it again when the fetch
     * completes.
     */
    private FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager(){
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and JVM class
     * initialization makes that happen once and thread-safely.
     */
    private static class InstanceHolder{
        private static final RemoteConfigManager INSTANCE=new RemoteConfigManager();
    }

    public static RemoteConfigManager getInstance(){
        return InstanceHolder.INSTANCE;
    }

    /**
     *  Firebase RemoteConfig 初始化
     */
    public void initRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        // For any key missing from the fetched data, getLong returns the value from these
        // defaults.
        remoteConfig.setDefaults(R.xml.strategy_config_defaults);
    }


    /**
     * 通过RemoteConfig获取权重参数
     */
    public void fetchRemoteConfig(){
        if (remoteConfig!=null) {
            // Seconds a fetched result may be reused, so 3600 is one hour; with developer mode off
            // as initRemoteConfig sets it, this is the value used.
            long cacheExpiration = 3600;
            if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
                cacheExpiration = 0;
            }
            remoteConfig.fetch(cacheExpiration)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                // Activation has to come before the reads, otherwise getLong would
                                // still return the previously active or default values.
                                remoteConfig.activateFetched();
                                long intFbFirst = remoteConfig.getLong("int_fb_first");
                                RequestConfig.INSTANCE.setIntFbFirst(intFbFirst);
                                long fbIntRatio = remoteConfig.getLong("fb_int_ratio");
                                // The ratios are narrowed from long to int by a plain cast, while
                                // intFbFirst is passed on as a long.
                                RequestConfig.INSTANCE.setFbIntRatio((int) fbIntRatio);
                                long fbIntSplashRatio = remoteConfig.getLong("splash_fb_int_ratio");
                                RequestConfig.INSTANCE.setSplashFbIntRatio((int) fbIntSplashRatio);
                                long fbNativeRatio = remoteConfig.getLong("fb_native_ratio");
                                RequestConfig.INSTANCE.setFbNativeRatio((int) fbNativeRatio);


                                Log.i("RemoteConfigManager", "isfirst: " + intFbFirst);
                                Log.i("RemoteConfigManager", "fbIntRatio: " + fbIntRatio);
                                Log.i("RemoteConfigManager", "fbIntSplashRatio: " + fbIntSplashRatio);
                            }
                        }
                    });
        }
    }
}
