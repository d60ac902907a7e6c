// Stand-in for the obfuscated name of Kotlin's object reference holder (kotlin.jvm.internal.Ref.ObjectRef),
// which the app's decompiled code creates by this name; `c` is the value it holds.
package e0.j.b;

public class j<T> {
    public T c;
}
