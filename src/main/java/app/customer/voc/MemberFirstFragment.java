package app.customer.voc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;

import app.game.widget.UserSettings;
import unnamed.FragmentNavigator;

public final class MemberFirstFragment extends Fragment {
    /**
     * Enabled from construction, so it takes back presses as soon as it is registered. O() turns
     * it off again.
     */
    public final d0.a.b backPressedCallback = new d0.a.b(true) {
        @Override
        public void a() {
            // A new HomeFragment goes into content_main with slide animations. Any exception is
            // swallowed, so a failed back press leaves the screen as it is.
            try {
                d0.l.b.e activity = MemberFirstFragment.this.h0();
                d0.l.b.r fragmentManager = activity.n();
                d0.l.b.z transaction = new d0.l.b.a_2(fragmentManager);
                transaction.f(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                transaction.e(R.id.content_main, new HomeFragment());
                transaction.c();
            } catch (Exception e) {
            }
        }
    };

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        this.h0().getSharedPreferences("data", 0);
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        view = inflater.inflate(R.layout.member_first, container, false);

        ComponentActivity activity = this.h0();
        // Registers the back callback here rather than in the constructor. The views it navigates
        // from exist only after inflation.
        activity.h.a(this.h0(), this.backPressedCallback);
        ((ImageView) view.findViewById(R.id.iv_memberfirst_back))
                .setOnClickListener(new FragmentNavigator(0, this));
        ((TextView) view.findViewById(R.id.tv_memberfirst_btnLogin))
                .setOnClickListener(new FragmentNavigator(1, this));
        ((TextView) view.findViewById(R.id.tv_memberfirst_btnRegister))
                .setOnClickListener(new FragmentNavigator(2, this));
        ((TextView) view.findViewById(R.id.tv_memberfirst_btnLater))
                .setOnClickListener(new FragmentNavigator(3, this));
        return view;
    }

    @Override
    public void O() {
        D = true;
        // disable and unregister the back-press callback
        d0.a.b callback = this.backPressedCallback;
        if (callback != null) {
            callback.a_5 = false;
            callback.b();
        }
    }

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
    }
}
