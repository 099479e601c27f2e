package kotlinx.coroutines;

import java.util.concurrent.CancellationException;

/**
 * Each method delegates to t1 with the same arguments and adds no checks of its own.
 */
public final class s1 {
    public static final t_2 a(o1 job) {
        return t1.a(job);
    }

    public static t_2 a(o1 job, int mask, Object marker) {
        return t1.a(job, mask, marker);
    }

    public static final void a(r.z.g_2 context) {
        t1.a(context);
    }

    /**
     * The given cause is handed to t1 as is.
     */
    public static final void a(r.z.g_2 context, CancellationException cause) {
        t1.a(context, cause);
    }

    public static final void b(o1 job) {
        t1.b(job);
    }
}
