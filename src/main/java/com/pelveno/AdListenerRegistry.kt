/*
 * One eagerly built instance holds three maps from position to listener. A put for a position
 * replaces the earlier entry, so each position has at most one listener of each kind. getListeners
 * returns the callbacks map itself.
 */
package com.pelveno

import com.pelveno.request.AdStateListener
import com.pelveno.request.DismissListener
import com.pelveno.request.RequestCallback

/**
 * The listeners waiting on ads, each by position: the callback that shows a loaded ad, the
 * interstitial's dismiss listener and the rewarded ad's state listener.
 */
class AdListenerRegistry private constructor() {
    val callbacks = HashMap<Int, RequestCallback>()
    val dismissListeners = HashMap<Int, DismissListener>()
    private val stateListeners = HashMap<Int, AdStateListener>()

    fun getListeners() = callbacks

    fun getStateListeners() = stateListeners

    companion object {
        private val instance = AdListenerRegistry()

        fun getInstance() = instance
    }
}
