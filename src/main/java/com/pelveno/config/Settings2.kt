package com.pelveno.config

/**
 * Values are exposed read-only through the underscore-suffixed getters.
 */
object Settings2 {
    private val valueOne = 1
    private val valueTwo = 2

    val valueOne_: Int
        get() = valueOne

    val valueTwo_: Int
        get() = valueTwo

    fun facebookSource() = valueOne

    fun adxSource() = valueTwo
}
