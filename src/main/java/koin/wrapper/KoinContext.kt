/*
 * start stores a started application's Koin, and get returns it.
 */
package koin.wrapper

import org.koin.core.Koin
import org.koin.core.KoinApplication

interface KoinContext {

    fun start(koinApplication: KoinApplication)

    fun get(): Koin
}
