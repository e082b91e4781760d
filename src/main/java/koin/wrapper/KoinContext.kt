package koin.wrapper

import org.koin.core.Koin as a
import org.koin.core.KoinApplication as b_2

/**
 * GlobalKoinContext delegates to this; start is meant to run before get.
 */
interface KoinContext {

    fun start(koinApplication: b_2)

    fun get(): a
}
