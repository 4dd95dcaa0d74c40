/*
 * Shared set of beans with a load in flight. enqueue skips beans already in it, and load listeners
 * remove a bean when its load finishes.
 */
package com.pelveno.cache

import com.pelveno.request2.RequestQueueBean

class PendingRequests private constructor() {
    private val requests = HashSet<RequestQueueBean>()


    fun getRequests() = requests

    private object Holder {
        val instance = PendingRequests()
    }

    companion object Provider {
        val instance: PendingRequests = Holder.instance
    }
}
