package kotlinx.coroutines;

/**
 * Forwards each call unchanged to h_2, so behaviour and exceptions are those of h_2.
 */
public final class g_2 {
    public static final o1 a(i0 scope, r.z.g_2 context, k0 start,
            r.c0.c.p_2<? super i0, ? super r.z.d_2<? super r.v_2>, ? extends Object> block) {
        return h_2.a(scope, context, start, block);
    }

    /**
     * The extra mask and marker arguments are passed straight through to the matching h_2
     * overload.
     */
    public static o1 a(i0 scope, r.z.g_2 context, k0 start, r.c0.c.p_2 block, int mask, Object marker) {
        return h_2.a(scope, context, start, block, mask, marker);
    }

    public static final <T> Object a(r.z.g_2 context, r.c0.c.p_2<? super i0, ? super r.z.d_2<? super T>, ? extends Object> block, r.z.d_2<? super T> continuation) {
        return h_2.a(context, block, continuation);
    }
}
