// Stands in for Anko Commons' doAsync (org.jetbrains.anko): runs a task on a background thread;
// an exception thrown by the task is logged, not rethrown.
package org.jetbrains.anko

import android.util.Log
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val ankoExecutor = Executors.newCachedThreadPool()

fun <T> T.doAsync(task: () -> Unit): Future<*> = ankoExecutor.submit {
    try {
        task()
    } catch (t: Throwable) {
        Log.e("doAsync", "Background task failed", t)
    }
}
