package koin.wrapper

import app.inject2.a
import app.inject2.b_2

/**
 * GlobalKoinContext delegates to this; start is meant to run before get.
 */
interface KoinContext {

    fun start(koinApplication: b_2)

    fun get(): a
}
