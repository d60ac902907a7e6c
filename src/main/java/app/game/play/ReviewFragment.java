/*
 * Lists the words of the stored game 3 session for review: each row shows the word's vocab and
 * vocabChi text, and wrong answers are shown in red. The question list comes from the shared
 * UserSettings when the view is built, and the inner adapter reads it directly. The back key
 * callback and the back icon both replace this screen with Game3FinalFragment. The callback is
 * registered on the activity while the view exists and removed when the view is destroyed.
 */
package app.game.play;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DatabaseHelper;
import app.game.widget.UserSettings;

import com.bellevik.amcvoc.R;

import java.util.ArrayList;
import java.util.List;

public final class ReviewFragment extends Fragment {
    /**
     * Must be set before onCreateView, which reads the game 3 session from it.
     */
    public UserSettings appconfig;

    // The back key returns to the game 3 result screen.
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Game3FinalFragment fragment = new Game3FinalFragment();
            fragment.setAppConfig(ReviewFragment.this.getAppconfig());
            FragmentActivity activity = ReviewFragment.this.requireActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.replace(R.id.content_main, fragment);
            transaction.commit();
        }
    };

    /**
     * Replaced in onCreateView by the session's own list object, so the adapter shows that list as
     * it is.
     */
    public List<Question> questions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Closes any progress dialog a previous screen left in the shared static field.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
        new DatabaseHelper(requireActivity());
        questions = appconfig.getGame3PlayService().questions;
        View view = inflater.inflate(R.layout.game3_review, container, false);
        ComponentActivity activity = requireActivity();
        // Re-enabled here because onDestroyView disables and removes this same callback object.
        backCallback.setEnabled(true);
        activity.getOnBackPressedDispatcher().addCallback(requireActivity(), backCallback);
        view.findViewById(R.id.iv_game3review_back).setOnClickListener(new BackClickListener(this));
        RecyclerView recyclerView = view.findViewById(R.id.rv_game3review);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(false);
        // The adapter holds no data of its own; it reads this fragment's questions field on each
        // count and bind.
        recyclerView.setAdapter(new ReviewAdapter());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public final UserSettings getAppconfig() {
        return appconfig;
    }

    /**
     * Inner rather than static, so it can read the enclosing fragment's questions field.
     */
    public final class ReviewAdapter extends RecyclerView.Adapter<ReviewHolder> {
        // The fragment this adapter belongs to, for the row click listener.
        public ReviewFragment getFragment() {
            return ReviewFragment.this;
        }

        @Override
        public int getItemCount() {
            // An empty session list gives an empty screen with no rows.
            return questions.size();
        }

        @Override
        public void onBindViewHolder(ReviewHolder holder, int position) {
            holder.englishText.setText(questions.get(position).voc.vocab);
            holder.chineseText.setText(questions.get(position).voc.vocabChi);
            // Wrong answers are shown in red.
            if (!questions.get(position).answer.equals("Y")) {
                holder.englishText.setTextColor(Color.RED);
            }
            // a recycled row of a wrong word must not keep the red for a right one
            else holder.englishText.setTextColor(holder.chineseText.getTextColors());
            // Tags the row with its position, which is updated on every bind because rows are
            // reused for other positions.
            holder.itemView.setTag(Integer.valueOf(position));
        }

        @Override
        public ReviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voc_row, parent, false);
            ReviewHolder holder = new ReviewHolder(view);
            // Each created row gets one listener, built with the adapter so it can reach the
            // fragment through getFragment.
            view.setOnClickListener(new ReviewRowClickListener(this));
            return holder;
        }
    }

    /**
     * Looks up the two text views once for each inflated row, so binding does not search the view
     * tree again.
     */
    public static final class ReviewHolder extends RecyclerView.ViewHolder {
        public TextView englishText;
        public TextView chineseText;

        public ReviewHolder(View view) {
            super(view);
            englishText = view.findViewById(R.id.voc_row_en);
            chineseText = view.findViewById(R.id.voc_row_ch);
        }
    }
}
