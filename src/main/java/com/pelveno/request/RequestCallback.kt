/*
 * Receives a display object once its ad has finished loading.
 */
package com.pelveno.request

interface RequestCallback {
    fun onComplete(adRequest: AdRequest2)
}
