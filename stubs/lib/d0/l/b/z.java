// Stand-in for the obfuscated name of androidx's FragmentTransaction, which the app's decompiled code
// creates by this name (`new a_2(fragmentManager)`); each member hands on to a real transaction:
// f = setCustomAnimations, e = replace, c = commit.
package d0.l.b;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class z {
    private final FragmentTransaction transaction;

    z(FragmentManager fragmentManager) {
        transaction = fragmentManager.beginTransaction();
    }

    public z f(int enter, int exit) {
        transaction.setCustomAnimations(enter, exit);
        return this;
    }

    public z e(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public int c() {
        return transaction.commit();
    }
}
