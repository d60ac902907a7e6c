/*
 * Builds a game screen from the game4_main layout and wires its two controls to
 * Game4ChanceListener instances that receive this fragment. Each time the view is created, it
 * wraps the private "data" preferences in a fresh UserSettings and closes the shared progress
 * dialog if it is showing. A back-press callback is enabled while the view exists and, when
 * triggered, swaps R.id.content_main to the home screen. ErrorCallback resets requestInFlight to 0
 * and checks isAdded() before it shows its alert.
 */
package app.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.game.widget.UserSettings;
import app.util.AppUtils;

import com.bellevik.amcvoc.R;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import unnamed.Game4ChanceListener;

public final class Game4MainFragment extends Fragment {
  public UserSettings prefStore;
  /**
   * ErrorCallback sets this back to 0 when a Volley request fails.
   */
  public int requestInFlight;
  // Back press slides back to the main content.
  public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
    @Override
    public void handleOnBackPressed() {
      FragmentActivity activity = Game4MainFragment.this.requireActivity();
      FragmentManager fragmentManager = activity.getSupportFragmentManager();
      // The transaction is given the platform slide-in-left and slide-out-right animations before
      // replaceWithHome fills R.id.content_main.
      AppUtils.replaceWithHome(AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left, android.R.anim.slide_out_right),
          R.id.content_main);
    }
  };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Preferences come from the private file "data".
    SharedPreferences sharedPreferences = this.requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
    this.prefStore = new UserSettings(sharedPreferences);
    // The dialog is a static field on UserSettings, so it may be null; it is dismissed only when
    // it exists and is showing.
    ProgressDialog dialog = UserSettings.progressDialog;
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }

    View root = inflater.inflate(R.layout.game4_main, container, false);
    DisplayMetrics metrics = new DisplayMetrics();
    Activity activity = this.requireActivity();
    WindowManager manager = activity.getWindowManager();
    manager.getDefaultDisplay().getMetrics(metrics);
    ComponentActivity componentActivity = this.requireActivity();
    // The back handler is registered with the activity on every view creation; onDestroyView() disables it
    // again.
    this.backCallback.setEnabled(true);
    // The activity is passed as the lifecycle owner, so the callback outlives this view unless
    // onDestroyView() removes it.
    componentActivity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backCallback);
    // The back icon gets index 0 and the button gets index 1.
    root.findViewById(R.id.iv_game4main1_back).setOnClickListener(new Game4ChanceListener(0, this));
    root.findViewById(R.id.tv_game4main1_btn).setOnClickListener(new Game4ChanceListener(1, this));
    return root;
  }

  // Disables and unregisters the back handler.
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    OnBackPressedCallback callback = this.backCallback;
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
