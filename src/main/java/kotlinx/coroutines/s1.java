package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

/**
 * Each method delegates to JobKt with the same arguments and adds no checks of its own.
 */
public final class s1 {
    public static final CompletableJob a(Job job) {
        return JobKt.Job(job);
    }

    /**
     * The mask marks the parent left to its default (none), as Kotlin's Job$default does.
     */
    public static CompletableJob a(Job job, int mask, Object marker) {
        return JobKt.Job((mask & 1) != 0 ? null : job);
    }

    public static final void a(CoroutineContext context) {
        JobKt.ensureActive(context);
    }

    /**
     * The given cause is handed to JobKt as is.
     */
    public static final void a(CoroutineContext context, CancellationException cause) {
        JobKt.cancel(context, cause);
    }

    public static final void b(Job job) {
        JobKt.ensureActive(job);
    }
}
