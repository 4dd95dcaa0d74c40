/*
 * Callback pair for an ad becoming ready and later closing.
 */
package com.pelveno.request

interface AdStateListener {
    fun onReady()
    fun onClose()
}
