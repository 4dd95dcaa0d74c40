package com.bridarex.applock.clean;

import android.graphics.drawable.Drawable;

/**
 * Holder for one process row. The fields are public, so direct access and the accessors are
 * interchangeable. checked and system have setters but no getters.
 */
public class ProcessInfo {
    public String name;
    public Drawable icon;
    public long memSize;
    public boolean checked;
    public boolean system;
    public String packageName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getMemSize() {
        return memSize;
    }

    public void setMemSize(long memSize) {
        this.memSize = memSize;
    }

    public void setCheck(boolean check) {
        checked = check;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
