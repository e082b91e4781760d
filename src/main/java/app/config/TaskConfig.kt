package app.config

/**
 * A task's options: made when the container starts, and whether it replaces an earlier one.
 */
data class TaskConfig(val createAtStart: Boolean, val override: Boolean)
