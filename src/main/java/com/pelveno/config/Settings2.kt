package com.pelveno.config

/**
 * The ad networks a request bean names as its source.
 */
object Settings2 {
    private val facebook = 1
    private val adx = 2

    fun facebookSource() = facebook

    fun adxSource() = adx
}
