// Stand-in for the obfuscated name of Kotlin's int reference holder (kotlin.jvm.internal.Ref.IntRef),
// which the app's decompiled code creates by this name; `c` is the value it holds.
package e0.j.b;

public class i {
    public int c;
}
