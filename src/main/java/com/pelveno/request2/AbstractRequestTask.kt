/*
 * SingleRequestLauncher's subclass looks up the failed bean in the position's chain and launches
 * the bean after it.
 */
package com.pelveno.request2

/**
 * A link of a position's request chain: execute() starts the next request, after a failure.
 */
abstract class AbstractRequestTask {
    abstract fun execute()
}
