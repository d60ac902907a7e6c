// Stand-in for the obfuscated name of androidx's BackStackRecord, the transaction that the app's decompiled
// code opens on a FragmentManager by this name; see z.
package d0.l.b;

import androidx.fragment.app.FragmentManager;

public class a_2 extends z {
    public a_2(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
