// Stand-in for Facebook Audience Network's native ad type under its short name a_2: what the native
// load listener t is given.
package com.facebook.ads;

public interface a_2 {
}
