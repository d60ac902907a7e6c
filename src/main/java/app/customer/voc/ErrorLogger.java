package app.customer.voc;

import app.shared.text.util.AppUtils;

public final class ErrorLogger implements a.b.b.q.a_2 {
    /**
     * Shared stateless instance; errors are only printed to stdout.
     */
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void a(a.b.b.v error) {
        String str = AppUtils.concat("xxx error is: ", error);
        System.out.println(str);
    }
}
