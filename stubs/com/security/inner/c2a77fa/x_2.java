// Stand-in for the Dingxiang captcha SDK's code-virtualisation dispatcher (vendor code backed by a
// native VM, served by no registry). The real class runs the method body that the SDK compiled
// away under each selector; those bodies are not available, so this one runs nothing: v() returns
// without effect and l() returns null. It only lets DXCaptchaView load and its calls return.
package com.security.inner.c2a77fa;

public final class x_2 {

    private x_2() {
    }

    /** Runs the virtualised body {@code selector} with {@code args} (receiver first); no result. */
    public static void v(int selector, Object... args) {
    }

    /** Runs the virtualised body {@code selector} with {@code args} (receiver first); its result. */
    public static Object l(int selector, Object... args) {
        return null;
    }
}
