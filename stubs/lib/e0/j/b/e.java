// Stand-in for the obfuscated name of Kotlin's null checks (kotlin.jvm.internal.Intrinsics) that the app's
// decompiled code calls by this name; each member hands on to the real Intrinsics.
package e0.j.b;

import kotlin.jvm.internal.Intrinsics;

public class e {
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void d() {
        Intrinsics.throwNpe();
    }

    public static void e(String parameterName) {
        throw new NullPointerException("Parameter specified as non-null is null: " + parameterName);
    }

    public static void f(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
