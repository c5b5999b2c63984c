// Stands in for co.metalab.asyncawait (async/await for Android): async { await { ... } } runs each
// await block on a background thread and resumes the async block on the main thread; an exception
// thrown in either is handed to onError on the main thread.
package co.metalab.asyncawait

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

private val awaitExecutor = Executors.newCachedThreadPool()

class AsyncController {
    private var errorHandler: ((Throwable) -> Unit)? = null
    private var unhandledError: Throwable? = null

    suspend fun <V> await(f: () -> V): V = suspendCoroutine { continuation ->
        awaitExecutor.execute {
            val result = runCatching(f)
            Handler(Looper.getMainLooper()).post { continuation.resumeWith(result) }
        }
    }

    fun onError(handler: (Throwable) -> Unit): AsyncController {
        errorHandler = handler
        unhandledError?.let {
            unhandledError = null
            handler(it)
        }
        return this
    }

    internal fun fail(error: Throwable) {
        val handler = errorHandler
        if (handler != null) handler(error) else unhandledError = error
    }
}

fun Any.async(block: suspend AsyncController.() -> Unit): AsyncController {
    val controller = AsyncController()
    block.startCoroutine(controller, Continuation(EmptyCoroutineContext) { result ->
        result.exceptionOrNull()?.let { controller.fail(it) }
    })
    return controller
}
