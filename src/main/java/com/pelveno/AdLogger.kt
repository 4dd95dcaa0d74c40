/*
 * Writes the message to the platform log at debug level under the given tag.
 */
package com.pelveno

import android.util.Log

object AdLogger {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
