package koin.wrapper

import org.koin.core.KoinApplication

// Registers the context, creates the application, starts it in the context, then applies the declaration.
fun koinApplication(
    koinContext: KoinContext = KoinContextImpl(),
    appDeclaration: KoinApplication.() -> Unit
): KoinApplication {
    // setContext throws IllegalStateException if a context is already set, so this works once.
    GlobalKoinContext.setContext(koinContext)
    val application = KoinApplication.init()
    GlobalKoinContext.start(application)
    appDeclaration(application)
    application.createEagerInstances()
    return application
}
