/*
 * Single callback that runs when a full-screen ad is dismissed.
 */
package com.pelveno.request

interface DismissListener {
    fun onDismiss()
}
