/*
 * A plain mutable record of one lockable app. AppInfoProvider.buildLockAppBeans fills the package
 * name, label, risk description and the high-risk, locked and system flags. It never sets id, so
 * freshly built beans carry a null id. The boolean accessors use the getIsX and setIsX form,
 * matching the field names.
 */
package com.bridarex.applock.bean;

/**
 * <p>An app that can be locked, stored by greenDAO in the table LOCK_APP_BEAN
 * (see {@link com.bridarex.applock.greendao.gen.LockAppBeanDao}).</p>
 */
public class LockAppBean {

    /**
     * Boxed Long so that it can be null; beans from buildLockAppBeans have no id.
     */
    private Long id;
    private String packageName;
    private String appName;
    /**
     * The risk description; buildLockAppBeans sets it only for apps in its high-risk map, so for
     * other apps it stays null.
     */
    private String appDes;
    private boolean isHighRiskApp;
    private boolean isLocked;
    private boolean isCrossUnlock;
    private boolean isSystem;

    public LockAppBean() {
    }

    /**
     * Takes the fields in their declared order. The no-argument constructor instead leaves the
     * booleans false and the references null.
     */
    public LockAppBean(Long id, String packageName, String appName, String appDes,
                       boolean isHighRiskApp, boolean isLocked, boolean isCrossUnlock, boolean isSystem) {
        this.id = id;
        this.packageName = packageName;
        this.appName = appName;
        this.appDes = appDes;
        this.isHighRiskApp = isHighRiskApp;
        this.isLocked = isLocked;
        this.isCrossUnlock = isCrossUnlock;
        this.isSystem = isSystem;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppDes() {
        return appDes;
    }

    public void setAppDes(String appDes) {
        this.appDes = appDes;
    }

    public boolean getIsHighRiskApp() {
        return isHighRiskApp;
    }

    public void setIsHighRiskApp(boolean isHighRiskApp) {
        this.isHighRiskApp = isHighRiskApp;
    }

    public boolean getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(boolean isLocked) {
        this.isLocked = isLocked;
    }

    public boolean getIsCrossUnlock() {
        return isCrossUnlock;
    }

    public void setIsCrossUnlock(boolean isCrossUnlock) {
        this.isCrossUnlock = isCrossUnlock;
    }

    public boolean getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(boolean isSystem) {
        this.isSystem = isSystem;
    }
}
