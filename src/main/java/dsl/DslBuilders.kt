package dsl

import app.task.TaskState

/**
 * Shared DSL builder for [TaskState].
 */
fun build(
    createAtStart: Boolean = false,
    override: Boolean = false,
    block: TaskState.() -> Unit
): TaskState {
    // The block runs after construction, so it sees both flags already set and may change any
    // other state.
    return TaskState(createAtStart, override).apply(block)
}
