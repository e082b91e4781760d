/*
 * Holds a task's flags, an active marker and a callback dispatcher with child dispatchers.
 */
package app.task

import app.callback.CallbackDispatcher
import app.config.TaskConfig

class TaskState(

    val createAtStart: Boolean,

    val override: Boolean

) {

    var active = false

    val dispatcher = CallbackDispatcher.create()

    val children = ArrayList<CallbackDispatcher>()

    /**
     * Each flag is true if this state or the argument sets it, so a false field here with true
     * passed gives true.
     */
    fun createConfig(override: Boolean, createdAtStart: Boolean = false) = TaskConfig(

        createAtStart = this.createAtStart || createdAtStart,

        override = this.override || override

    )

}
