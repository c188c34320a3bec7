/*
 * Joins each job received from the channel in arrival order, one at a time; consumeEach cancels
 * the channel when the loop ends or fails.
 */
package app.locations

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

internal class RunOnMapJobsCoroutine(
    private val jobs: Channel<Job>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        jobs.consumeEach { it.join() }
    }
}
