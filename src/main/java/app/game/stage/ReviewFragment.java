/*
 * Lists the words held by appConfig's play service in a RecyclerView, one row per word, with words
 * whose answer is not "Y" drawn in red. Both the on-screen back arrow and the system back press
 * replace the screen with Game1FinalFragment and pass appConfig on. The system callback lives on
 * the activity and is removed in onDestroyView.
 */
package app.game.stage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.amcvoc.R;

import java.util.ArrayList;
import java.util.List;

import app.db.DatabaseHelper;
import app.game.widget.UserSettings;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ReviewFragment extends Fragment {

    /**
     * ---返回鈕邏輯---
     * 動作:以"動畫"覆蓋的方式切換至Game1Final
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            Game1FinalFragment fragment = new Game1FinalFragment();
            fragment.setAppConfig(ReviewFragment.this.getAppConfig());
            FragmentActivity activity = ReviewFragment.this.requireActivity();

            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.replace(R.id.content_main, fragment);
            transaction.commit();

        }
    };

    /**
     * Not set in this class; it must be assigned before onCreateView runs, which reads the play
     * service from it.
     */
    public UserSettings appConfig;

    /**
     * Starts empty and is replaced in onCreateView by the play service's own list, shared by
     * reference rather than copied.
     */
    public List<Question> vocList = new ArrayList<>();

    public final UserSettings getAppConfig() {
        return this.appConfig;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;

        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        new DatabaseHelper(requireActivity());

        vocList = appConfig.getGame1PlayService().items;

        root = inflater.inflate(R.layout.game1_review, container, false);

        ComponentActivity activity = requireActivity();
        // Registered with the activity as lifecycle owner, so it outlives this view unless
        // onDestroyView removes it.
        activity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backCallback);

        ImageView backButton = root.findViewById(R.id.iv_game1review_back);
        backButton.setOnClickListener(new ReviewBackClickListener(this));

        RecyclerView rv = root.findViewById(R.id.rv_game1review);

        // 確認已附加至Activity
        requireActivity();

        rv.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        rv.setHasFixedSize(false);
        // The adapter is an inner class, so it reads vocList from this fragment each time; the
        // list is already in place because it was assigned above.
        rv.setAdapter(new VocAdapter());

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = this.backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            // Without this removal the activity would keep this callback and go on opening
            // Game1FinalFragment on back presses after the review screen is gone.
            callback.remove();
        }
    }


    /**
     * Holds the two text views of a voc_row layout, looked up once per inflated row.
     */
    public static final class VocViewHolder extends RecyclerView.ViewHolder {

        public TextView englishText;

        public TextView chineseText;


        public VocViewHolder(View view) {
            super(view);
            TextView textView = view.findViewById(R.id.voc_row_en);

            this.englishText = textView;
            textView = view.findViewById(R.id.voc_row_ch);
            this.chineseText = textView;
        }
    }


    public final class VocAdapter extends RecyclerView.Adapter {
        /** The review screen, read by ReviewRowClickListener. */
        public final ReviewFragment fragment = ReviewFragment.this;
        @Override
        public int getItemCount() {
            // Counts vocList at call time, so the row count follows whatever list the fragment
            // holds now.
            return vocList.size();
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VocViewHolder vocHolder = (VocViewHolder) holder;

            vocHolder.englishText.setText((vocList.get(position)).voc.vocab);
            vocHolder.chineseText.setText((vocList.get(position)).voc.vocabChi);

            // Any answer other than exactly "Y", such as "N" or "y", paints the English word red.
            if (!(vocList.get(position)).answer.equals("Y")) {
                vocHolder.englishText.setTextColor(Color.RED);
            }
            // a recycled row of a wrong word must not keep the red for a right one
            else vocHolder.englishText.setTextColor(vocHolder.chineseText.getTextColors());


            // The tag records the adapter position the view currently shows; it is rewritten on
            // every bind because recycled views move between positions.
            vocHolder.itemView.setTag(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.voc_row, parent, false);


            RecyclerView.ViewHolder viewHolder = new VocViewHolder(view);
            // One ReviewRowClickListener is attached per created view and given this adapter,
            // through which the enclosing fragment is reachable.
            view.setOnClickListener(new ReviewRowClickListener(this));

            return viewHolder;
        }


    }
}
