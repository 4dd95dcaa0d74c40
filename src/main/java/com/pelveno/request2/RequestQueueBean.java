/*
 * Holds one request's key, source and format, fixed at construction. It has no equals of its own,
 * so List.indexOf in SingleRequestLauncher finds a bean by identity. The bean must therefore be
 * the same object that AdManager's chains hold.
 */
package com.pelveno.request2;

/**
 * One ad request of a chain: the ad unit key, the network (Settings2) and the format (AdFormat).
 */
public class RequestQueueBean {
    private final String key;
    private final int adSource;
    private final int adType;

    public RequestQueueBean(String key, int adSource, int adType) {
        this.key = key;
        this.adSource = adSource;
        this.adType = adType;
    }

    public String getKey() {
        return key;
    }

    public int getAdSource() {
        return adSource;
    }

    public int getAdType() {
        return adType;
    }
}
