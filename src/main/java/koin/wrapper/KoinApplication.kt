package koin.wrapper

import org.koin.core.KoinApplication as b_2

// Registers the context, creates the application, starts it in the context, then applies the declaration.
fun koinApplication(
    koinContext: KoinContext = KoinContextImpl(),
    appDeclaration: b_2.() -> Unit
): b_2 {
    // setContext throws IllegalStateException if a context is already set, so this works once.
    GlobalKoinContext.setContext(koinContext)
    val application = b_2.init()
    GlobalKoinContext.start(application)
    appDeclaration(application)
    application.createEagerInstances()
    return application
}
