package app.customer.voc;

import android.widget.Toast;

/**
 * Network-level failure of a profile update: prints the error and shows a toast. The dialog stays
 * open.
 */
public final class ProfileUpdateErrorListener implements a.b.b.q.a_2 {
    @Override
    public final void a(a.b.b.v it) {
        String message = "xxx error is: " + it;
        System.out.println(message);
        Toast.makeText(this.fragment.h0(), (CharSequence) "修改失敗02", Toast.LENGTH_LONG).show();
    }

    public ProfileUpdateErrorListener(MemberInfoFragment fragment) {
        this.fragment = fragment;
    }

    public final MemberInfoFragment fragment;
}
