/*
 * Builds the member entry screen, with a back icon and login, register and later buttons. Each
 * click goes to a FragmentNavigator built with an index from 0 to 3 and this fragment. While the
 * view exists, a back press swaps the content_main container for a new HomeFragment, sliding in
 * from the left. onCreateView registers the back callback on the activity and onDestroyView
 * removes it, so the two run in that order for each view.
 */
package app.customer.voc;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedCallback;
import android.content.Context;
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
import androidx.fragment.app.FragmentTransaction;

public final class MemberFirstFragment extends Fragment {
    /**
     * Enabled from construction, so it takes back presses as soon as it is registered. onDestroyView() turns
     * it off again.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // Any exception here is caught and dropped, so the back press then does nothing;
            // requireActivity() throws this way once the fragment is detached.
            try {
                FragmentActivity activity = MemberFirstFragment.this.requireActivity();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                // replace() removes whatever sits in content_main, this fragment included, before
                // adding the home screen.
                transaction.replace(R.id.content_main, new HomeFragment());
                transaction.commit();
            } catch (Exception e) {
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        this.requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        // The progress dialog is a static shared through UserSettings, so a dialog left open by
        // the previous screen is closed once this screen starts building its view.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        view = inflater.inflate(R.layout.member_first, container, false);

        ComponentActivity activity = this.requireActivity();
        // The activity is the lifecycle owner here, so the dispatcher would hold the callback
        // until the activity is destroyed; onDestroyView removes it at the end of this view's
        // life.
        activity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backPressedCallback);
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
    public void onDestroyView() {
        super.onDestroyView();
        // disable and unregister the back-press callback
        OnBackPressedCallback callback = this.backPressedCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
