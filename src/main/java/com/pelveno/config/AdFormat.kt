/*
 * Numbers the ad formats a RequestQueueBean carries; SingleRequestLauncher picks the request class
 * by them.
 */
package com.pelveno.config

object AdFormat {
    fun nativeAd() = 1
    fun nativeBanner() = 2
    fun banner() = 3
    fun smallBanner() = 4
    fun interstitial() = 5
    fun reward() = 6
}
