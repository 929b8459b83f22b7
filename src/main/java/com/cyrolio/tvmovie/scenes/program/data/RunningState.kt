package com.cyrolio.tvmovie.scenes.program.data

/**
 * Enum class representing the running state of a program.
 *
 * It can be used to determine whether a program has finished, is currently running, or is scheduled to start.
 *
 * @see FINISHED Represents that the program stopped.
 * @see RUNNING Represents that the program is currently running.
 * @see TO_START Represents that the program is scheduled to start.
 */
enum class RunningState {
    /**
     * Declared in time order, so ordinal and compareTo run past, present, future; reordering
     * changes comparisons.
     */
    FINISHED, RUNNING, TO_START
}
