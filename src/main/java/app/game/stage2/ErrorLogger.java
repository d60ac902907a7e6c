package app.game.stage2;

public final class ErrorLogger implements a.b.b.q.a_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    /**
     * Only prints the error; no dialog is closed and no message is shown.
     */
    @Override
    public final void a(a.b.b.v error) {
        System.out.println("xxx error is: " + error);
    }
}
