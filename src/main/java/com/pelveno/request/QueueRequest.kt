/*
 * Base for one network load attempt at a given priority. enqueue starts load only when the bean
 * has no load pending. The chain set through setChain lets a failed load hand over to the next
 * task.
 */
package com.pelveno.request

import android.content.Context
import com.pelveno.cache.PendingRequests
import com.pelveno.request2.AbstractRequestTask
import com.pelveno.request2.RequestQueueBean

abstract class QueueRequest(private val priority: Int, private val queueBean: RequestQueueBean) {
    private var chain: AbstractRequestTask? = null
    /**
     * The banner loader checks this flag before passing a failure on to the chain.
     */
    private var active: Boolean = true

    fun getPriority() = priority

    fun getQueueBean() = queueBean

    fun getChain() = chain

    abstract fun load()

    open fun prepare(context: Context) {}

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun isActive(): Boolean {
        return active
    }

    open fun enqueue() {
        queueBean?.let {
            if (!PendingRequests.instance.getRequests().contains(it)) {
                load()
                PendingRequests.instance.getRequests().add(queueBean)
            }
        }
    }

    fun setChain(requestChain: AbstractRequestTask) {
        chain = requestChain
    }
}
