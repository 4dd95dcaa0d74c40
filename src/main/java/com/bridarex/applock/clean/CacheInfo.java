/*
 * Carries one app's name, icon, cache size, selection flag and system flag for a list row.
 * compareTo orders rows by cacheSize in descending order, so after Collections.sort the largest
 * cache sits at index 0.
 */
package com.bridarex.applock.clean;

import android.graphics.drawable.Drawable;

/**
 * Holder for one app's cache row. The fields are public, so direct access and the accessors are
 * interchangeable. system has a setter but no getter. Sorts with the largest cache first.
 */
public class CacheInfo implements Comparable<CacheInfo> {
    public String name;
    public Drawable icon;
    /**
     * The accessors for this field are getCache and setCache, despite the different name.
     */
    public long cacheSize;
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

    public long getCache() {
        return cacheSize;
    }

    public void setCache(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean check) {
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

    @Override
    public int compareTo(CacheInfo other) {
        // The arguments are reversed to sort in descending order. With this at 10 and other at 30,
        // Long.compare(30, 10) is positive, so this sorts after other. Long.compare avoids the
        // overflow that a subtraction cast to int could hit.
        return Long.compare(other.cacheSize, cacheSize);
    }
}
