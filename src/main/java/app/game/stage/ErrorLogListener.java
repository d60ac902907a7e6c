package app.game.stage;

import app.shared.text.util.AppUtils;

public final class ErrorLogListener implements a.b.b.q.a_2 {
    public static final ErrorLogListener INSTANCE = new ErrorLogListener();

    @Override
    public final void a(a.b.b.v error) {
        String str = AppUtils.concat("xxx error is: ", error);
        System.out.println(str);
    }
}
