package app.game;

import a.b.b.q;
import a.b.b.v;

import app.util.AppUtils;

/**
 * One shared stateless instance. It only prints the error and resets nothing.
 */
public final class ErrorHandler implements q.a_2 {
    public static final ErrorHandler INSTANCE = new ErrorHandler();

    @Override
    public final void a(v error) {
        String s = AppUtils.concat("xxx error is: ", error);
        System.out.println(s);
    }
}
