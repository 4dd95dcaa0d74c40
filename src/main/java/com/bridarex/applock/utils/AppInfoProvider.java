/*
 * Turns launcher ResolveInfo entries into LockAppBeans. Apps found in a lazily built map from
 * package name to description are marked high risk and locked by default. Icons and labels are
 * read from PackageManager. The icon lookup picks its path by SDK level, then both paths share
 * drawToBitmap for drawables that are not bitmaps. When the package is missing, both fall back to
 * this app's launcher icon. The label lookup falls back to the package name. All members are
 * static.
 */
package com.bridarex.applock.utils;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import com.bridarex.applock.R;
import com.bridarex.applock.bean.LockAppBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>This class is a utility on the app information.
 * The main functions include:</p><br/>
 * <p>1. Get the app icon by package name </p>
 * <p>2. Get the app name by package name</p>
 * <p>3. Build the list data of lockable apps</p>
 */

public class AppInfoProvider {

    /**
     * Built on the first getRiskDescription call and reused afterwards; nothing changes it once
     * built.
     */
    private static Map<String, String> riskDescriptions;

    /**
     * build lockAppBean from resolveInfo, skipping this app and the system settings
     */
    public static List<LockAppBean> buildLockAppBeans(Context context, List<ResolveInfo> apps){
        PackageManager packageManager = context.getPackageManager();
        List<LockAppBean> lockAppBeans = new ArrayList<>();
        for (ResolveInfo resolveInfo : apps){
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // This app and the system settings are skipped by package, so neither can be locked.
            // Each remaining entry yields its own bean, so a package with several launcher
            // activities gives several beans.
            if (activityInfo.packageName.equals("com.bridarex.applock") || activityInfo.packageName.equals("com.android.settings")){
                continue;
            }
            LockAppBean bean = new LockAppBean();
            bean.setPackageName(activityInfo.packageName);
            // The label comes from the resolved launcher entry, which may differ from what
            // getAppLabel returns for the same package.
            bean.setAppName(resolveInfo.loadLabel(packageManager).toString());
            String riskDescription = getRiskDescription(activityInfo.packageName);
            // A non-empty description marks the app high risk and locks it in advance. For
            // example, com.android.dialer gets isHighRiskApp and isLocked set to true, with appDes
            // "Hide call history". Other apps keep isLocked false and appDes null from the
            // no-argument constructor.
            if (!TextUtils.isEmpty(riskDescription)){
                bean.setIsHighRiskApp(true);
                bean.setIsLocked(true);
                bean.setAppDes(riskDescription);
            }else{
                bean.setIsHighRiskApp(false);
            }

            // if it is a system application
            if ((activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0){
                bean.setIsSystem(true);
            }else{
                bean.setIsSystem(false);
            }
            lockAppBeans.add(bean);
        }
        return lockAppBeans;
    }

    /**
     * According to the packageName to match the app description in the map.
     * @param name package name
     * @return return the description
     */
    public static String getRiskDescription(String name) {
        if (riskDescriptions == null){
            riskDescriptions = createRiskDescriptions();
        }
        // Unknown names and null both give the empty string, never null, which matches the
        // TextUtils.isEmpty test in buildLockAppBeans.
        if(riskDescriptions.keySet().contains(name)) {
            return riskDescriptions.get(name);
        }
        return "";
    }

    /**
     * Build a map to show the application instructions.
     */
    private static Map<String, String> createRiskDescriptions() {
        Map<String, String> riskDescriptionsTemp = new HashMap<>();
        riskDescriptionsTemp.put("com.android.gallery3d","Prevent privacy pictures from being peeked'");
        riskDescriptionsTemp.put("com.android.mms", "Preventing Information Leakage");
        riskDescriptionsTemp.put("com.tencent.mm", "Protect personal privacy");
        riskDescriptionsTemp.put("com.android.contacts", "Hide call history");
        riskDescriptionsTemp.put("com.facebook.katana", "Protect personal privacy");
        riskDescriptionsTemp.put("com.facebook.orca", "Protect personal privacy");
        riskDescriptionsTemp.put("com.mediatek.filemanager", "Protect personal privacy");
        riskDescriptionsTemp.put("com.sec.android.gallery3d", "Prevent privacy pictures from being peeked");
        riskDescriptionsTemp.put("com.android.email", "Protect personal privacy");
        riskDescriptionsTemp.put("com.android.vending", "Avoid others uninstalling or downloading apps");
        riskDescriptionsTemp.put("com.google.android.youtube", "Protect personal privacy");
        riskDescriptionsTemp.put("com.tencent.mobileqq", "Protect personal privacy");
        riskDescriptionsTemp.put("com.tencent.qq", "Protect personal privacy");
        riskDescriptionsTemp.put("com.android.dialer", "Hide call history");
        riskDescriptionsTemp.put("com.twitter.android", "Protect personal privacy");
        //Para 1: App Package Name
        //Para 2: High Risk App Description Information
        return riskDescriptionsTemp;
    }


    /**
     * According to the packageName to get the icon drawable.
     * @param name package name
     * @return Bitmap Graph
     */
    public static Bitmap getAppIcon(Context context, String name) {
        PackageManager packageManager = context.getPackageManager();

        // From O on, the icon comes through getAdaptiveAppIcon and this method's packageManager
        // goes unused. Below O, it is read with ApplicationInfo.loadIcon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return getAdaptiveAppIcon(context, name);
        }
        Bitmap appIcon = null;
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(name, 0);
            Drawable drawable = applicationInfo.loadIcon(packageManager);
            if (drawable instanceof BitmapDrawable){ // if the drawable is already a bitmapDrawable
                appIcon = ((BitmapDrawable) drawable).getBitmap();
            }else{
                // Any other drawable type is rendered into a new bitmap.
                appIcon = drawToBitmap(drawable);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged; appIcon stays null and the fallback below applies.
            e.printStackTrace();
        }
        if (appIcon == null){ // if it is failed to get the icon of this app.
            // The cast holds only while R.drawable.ic_launcher resolves to a bitmap; any other
            // drawable type would throw ClassCastException here.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_launcher);
            appIcon = bitmapDrawable.getBitmap();
        }
        return appIcon;
    }

    /**
     * From android 8.0 on, the icon may be an AdaptiveIconDrawable or another drawable, which is drawn into a bitmap.
     */
    public static Bitmap getAdaptiveAppIcon(Context context, String name){
        PackageManager packageManager = context.getPackageManager();
        Bitmap appIcon = null;
        try {
            Drawable applicationIcon = packageManager.getApplicationIcon(name);
            if (applicationIcon instanceof BitmapDrawable){
                appIcon = ((BitmapDrawable) applicationIcon).getBitmap();
            }else{
                appIcon = drawToBitmap(applicationIcon);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The same fallback as in getAppIcon, with the same precondition that the resource is a
        // bitmap.
        if (appIcon == null){
            BitmapDrawable bitmapDrawable = (BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_launcher);
            appIcon = bitmapDrawable.getBitmap();
        }
        return appIcon;
    }

    /**
     * Draws a drawable that is not a bitmap (an adaptive or vector icon) into a bitmap of its own
     * size, at least 1x1.
     */
    private static Bitmap drawToBitmap(Drawable drawable) {
        // getIntrinsicWidth and getIntrinsicHeight return -1 for drawables without a size.
        // Clamping to 1 keeps createBitmap from being asked for a zero or negative size, which it
        // rejects.
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        width = width>0 ? width : 1;
        height = height>0 ? height : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw; with its default empty bounds the drawable would paint
        // nothing, and the bitmap would stay transparent.
        drawable.setBounds(0,0,canvas.getWidth(),canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * to get application label name by its package name.
     * @return the name of app, or the package name if it is not found
     */
    public static String getAppLabel(Context context, String name)
    {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(name, 0);
            return applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // On this path the input is returned unchanged, so the result is never null for a
            // non-null name.
            return name;
        }
    }
}
