/*
 * Holds the library's Context: getContext returns null until init is called, and each init
 * replaces the stored one.
 */
package com.pelveno

import android.content.Context

/**
 * The application context for the ad library, set once by the Application.
 */
object AppContext {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context
    }

    fun getContext() = context
}
