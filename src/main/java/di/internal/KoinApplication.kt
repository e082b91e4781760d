/** The DI container's application: builds and holds a real Koin 3 instance once started. */
package di.internal

import app.inject2.DiContainer
import app.task.TaskState
import org.koin.core.Koin

class KoinApplication(private val container: DiContainer) {

    var koinOrNull: Koin? = null
        private set

    val koin: Koin
        get() = koinOrNull ?: error("KoinApplication has not been started")

    fun startKoin() {
        koinOrNull = org.koin.core.KoinApplication.init().logger(container.logger).koin
    }

    fun loadModules(taskStates: List<TaskState>) {
        taskStates.forEach { it.active = true }
    }
}
