// Stand-in for Facebook Audience Network's AdSettings. Here it holds the one switch with which a
// test makes this network's loads fail.
package com.facebook.ads;

public class AdSettings {
    /** Null (the default): every load fills. Set: each load started afterwards fails with this code. */
    public static Integer failWithCode;
}
