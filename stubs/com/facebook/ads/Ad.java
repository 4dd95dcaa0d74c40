// Stand-in for Facebook Audience Network's Ad: what the load listeners are given.
package com.facebook.ads;

public interface Ad {
}
