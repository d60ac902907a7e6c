/*
 * Handles clicks from a MemberFirstFragment by swapping the fragment shown in the activity's
 * content_main container. The constructor fixes a mode and a host. onClick casts the host to
 * MemberFirstFragment and runs one support-library transaction that sets fade animations, replaces
 * the container and commits. Each case builds its transaction the same way and differs only in the
 * new fragment.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import app.customer.voc.LoginFragment;
import app.customer.voc.MemberFirstFragment;
import app.voc.core.ui.member.RegisterFragment;

import androidx.fragment.app.FragmentTransaction;

public final class FragmentNavigator implements View.OnClickListener {
    /**
     * Selects the case in onClick; only 0 to 3 are handled, and any other value throws a
     * NullPointerException through throw null.
     */
    public final int mode;
    /**
     * Held as Object but cast to MemberFirstFragment in every case, so a host of any other type
     * fails with ClassCastException on click.
     */
    public final Object host;

    public FragmentNavigator(final int mode, final Object host) {
        this.mode = mode;
        this.host = host;
    }

    // mode picks the fragment that replaces the main content: 0 and 3 home, 1 login, 2 register
    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                final FragmentActivity activity = ((MemberFirstFragment) host).requireActivity();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Custom animations apply to the operations added after them, so this call must
                // stay before replace; fade_in plays on the entering fragment and fade_out on the
                // leaving one.
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.content_main, new HomeFragment());
                // requireActivity above throws if the fragment is no longer attached, and commit
                // only schedules the replace, so the new fragment appears after this method
                // returns.
                transaction.commit();
                return;
            }
            case 1: {
                final FragmentActivity activity = ((MemberFirstFragment) host).requireActivity();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.content_main, new LoginFragment());
                transaction.commit();
                return;
            }
            case 2: {
                final FragmentActivity activity = ((MemberFirstFragment) host).requireActivity();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.content_main, new RegisterFragment());
                transaction.commit();
                return;
            }
            case 3: {
                final FragmentActivity activity = ((MemberFirstFragment) host).requireActivity();
                final FragmentManager fragmentManager = activity.getSupportFragmentManager();
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                transaction.replace(R.id.content_main, new HomeFragment());
                transaction.commit();
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
