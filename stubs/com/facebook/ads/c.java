// Stand-in for Facebook Audience Network's native load error under its short name c (code a(),
// message b()).
package com.facebook.ads;

public class c extends AdError {
    c(int code, String message) {
        super(code, message);
    }
}
