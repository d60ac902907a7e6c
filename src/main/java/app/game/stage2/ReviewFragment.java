/*
 * Shows the cards of the current play session as a vertical list. Each row gives the card's vocab
 * and vocabChi text, with the vocab in red when the card's correct flag is not "Y". The list comes
 * in onCreateView from the session held by appconfig, which the caller must set before the view is
 * built. Both the on-screen back arrow, through ReviewBackListener, and the system back press open
 * Game2FinalFragment with the same settings. VocAdapter reads the outer vocList directly and tags
 * each row with its position at bind time.
 */
package app.game.stage2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.amcvoc.R;

import app.db.DatabaseHelper;
import app.game.widget.UserSettings;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentTransaction;

public final class ReviewFragment extends Fragment {
    public UserSettings appconfig;
    public List<VocabCard> vocList;
    /**
     * Enabled from construction, registered in onCreateView, and disabled and removed in
     * onDestroyView. It passes getConfig() to the final screen, so the settings handed on are
     * whatever appconfig holds at that moment.
     */
    public final OnBackPressedCallback backPressedCallback  = new OnBackPressedCallback(true) {
 @Override
 public void handleOnBackPressed() {
  Game2FinalFragment finalFragment = new Game2FinalFragment();
  finalFragment.setAppConfig(ReviewFragment.this.getConfig());

  FragmentManager fragmentManager = ReviewFragment.this.requireActivity().getSupportFragmentManager();
  FragmentTransaction transaction = fragmentManager.beginTransaction();
  transaction.setCustomAnimations(android.R.anim.slide_in_left,
   android.R.anim.slide_out_right);
  transaction.replace(R.id.content_main, finalFragment);
  transaction.commit();
 }
};

    public final UserSettings getConfig() {
        return this.appconfig;
    }

    public ReviewFragment() {

        // Starts empty so getItemCount() can return 0 before onCreateView runs. onCreateView then points it at the session's own
        // list.
        this.vocList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        final DatabaseHelper db = new DatabaseHelper(this.requireActivity());

        // appconfig is never assigned in this class. The public field must be set before onCreateView runs, or
        // this line throws.
        this.vocList = this.appconfig.getGame2PlayService().allCards;

        View view = inflater.inflate(R.layout.game2_review, container, false);
        // Registered with the activity as lifecycle owner on every onCreateView; this pairs with
        // the removal in onDestroyView.
        requireActivity().getOnBackPressedDispatcher().addCallback(requireActivity(), this.backPressedCallback );
        view.findViewById(R.id.iv_game2review_back).setOnClickListener(new ReviewBackListener(this));
        RecyclerView rv = view.findViewById(R.id.rv_game2review);
        // only requires an attached activity
        this.requireActivity();
        rv.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        rv.setHasFixedSize(false);
        // A new adapter is made per view. Because it reads vocList on each call, it shows the
        // session list assigned above.
        rv.setAdapter(new ReviewFragment.VocAdapter());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OnBackPressedCallback callback = this.backPressedCallback ;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }

    }

    public final class VocAdapter extends RecyclerView.Adapter {
        // The screen whose list this adapter shows; ReviewRowClickListener reads it.
        public final ReviewFragment fragment = ReviewFragment.this;

        /**
         * After onCreateView, vocList is the session's own list, so the count follows that list's
         * current size.
         */
        public int getItemCount() {
            return vocList.size();
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ReviewFragment.VocViewHolder vh = (ReviewFragment.VocViewHolder)holder;
            vh.enText.setText(vocList.get(position).voc.vocab);
            vh.chText.setText(vocList.get(position).voc.vocabChi);
            // equals is called on the flag itself, so correct must be non-null. Any value other
            // than exactly "Y" turns the word red.
            if (!vocList.get(position).correct.equals("Y")) {
                vh.enText.setTextColor(Color.RED);
            } else {
                // Rows are recycled, so a row once painted red must get its original colours back
                // for a correct card. These colours are the ones captured in the holder's
                // constructor.
                vh.enText.setTextColor(vh.enTextColors);
            }

            // The tag is rewritten at each bind, so a recycled row carries its current position
            // rather than an old one.
            vh.itemView.setTag(position);
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voc_row, parent, false);
            ReviewFragment.VocViewHolder vh = new ReviewFragment.VocViewHolder(view);
            // One listener per created row. Later binds do not replace it; only the tag set in onBindViewHolder
            // changes.
            view.setOnClickListener(new ReviewRowClickListener(this));
            return vh;
        }
    }

    public static final class VocViewHolder extends RecyclerView.ViewHolder {
        public TextView enText;
        public TextView chText;
        public ColorStateList enTextColors;

        public VocViewHolder(View view) {
            super(view);
            TextView enTextView = view.findViewById(R.id.voc_row_en);
            this.enText = enTextView;
            // The colours are read right after inflation, before any bind can set red, so they are
            // the row layout's own colours.
            this.enTextColors = enTextView.getTextColors();
            TextView chTextView = view.findViewById(R.id.voc_row_ch);
            this.chText = chTextView;
        }


    }
}
