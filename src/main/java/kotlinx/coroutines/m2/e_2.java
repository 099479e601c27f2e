package kotlinx.coroutines.m2;

import r.c0.c.p_2;
import r.v_2;

/**
 * Only wraps f_2.a, so the returned c has whatever semantics f_2 gives it.
 */
public final class e_2 {
    public static final <T> c<T> a(p_2<? super d_2<? super T>, ? super r.z.d_2<? super v_2>, ? extends Object> block) {
        return f_2.a(block);
    }
}
