package app.game.stage2;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.amcvoc.R;

import app.db.DatabaseHelper;
import app.game.widget.UserSettings;
import d0.a.b;
import d0.l.b.r;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists every card of the current game session. Words not answered correctly are drawn in red.
 */
public final class ReviewFragment extends Fragment {
    public UserSettings config;
    public List<VocCard> vocList;
    /**
     * Same navigation as ReviewBackListener: back to a new Game2FinalFragment that gets this
     * fragment's config.
     */
    public final b backPressedCallback  = new b(true) {
 @Override
 public void a() {
  Game2FinalFragment finalFragment = new Game2FinalFragment();
  finalFragment.setAppConfig(ReviewFragment.this.getConfig());

  r fragmentManager = ReviewFragment.this.h0().n();
  d0.l.b.a_2 transaction = new d0.l.b.a_2(fragmentManager);
  transaction.f(android.R.anim.slide_in_left,
   android.R.anim.slide_out_right);
  transaction.e(R.id.content_main, finalFragment);
  transaction.c();
 }
};

    public final UserSettings getConfig() {
        return this.config;
    }

    public ReviewFragment() {

        // Starts empty so a() can return 0 before M runs. M then points it at the session's own
        // list.
        this.vocList = new ArrayList<>();
    }

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
    }
    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        final DatabaseHelper db = new DatabaseHelper(this.h0());

        // config is never assigned in this class. The public field must be set before M runs, or
        // this line throws.
        this.vocList = this.config.getGameSession().allCards;

        View view = inflater.inflate(R.layout.game2_review, container, false);
        h0().h.a(h0(), this.backPressedCallback );
        ((ImageView)view.findViewById(R.id.iv_game2review_back)).setOnClickListener(new ReviewBackListener(this));
        RecyclerView rv = (RecyclerView)view.findViewById(R.id.rv_game2review);
        // only requires an attached activity; the layout manager takes no context
        this.h0();
        rv.setLayoutManager(new LinearLayoutManager(1, false));
        rv.setHasFixedSize(false);
        rv.setAdapter(new ReviewFragment.VocAdapter());
        return view;
    }

    @Override
    public void O() {
        super.O();
        b callback = this.backPressedCallback ;
        if (callback != null) {
            callback.a_5 = false;
            callback.b();
        }

    }

    public final class VocAdapter extends RecyclerView.d {

        public int a() {
            return vocList.size();
        }

        public void d(RecyclerView.a0 holder, final int position) {
            ReviewFragment.VocViewHolder vh = (ReviewFragment.VocViewHolder)holder;
            vh.enText.setText(vocList.get(position).voc.english);
            vh.chText.setText(vocList.get(position).voc.chinese);
            // Only the exact, case-sensitive value "Y" counts as correct; anything else is red.
            // correct must be non-null.
            if (!vocList.get(position).correct.equals("Y")) {
                vh.enText.setTextColor(Color.rgb(255, 0, 0));
            } else {
                // Holders are reused, so a row that was red keeps that colour unless the default
                // is restored here.
                vh.enText.setTextColor(vh.enTextColors);
            }

            // Set on every bind because a reused holder now shows a different position.
            vh.a_5.setTag((Object)position);
        }

        public RecyclerView.a0 e(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voc_row, parent, false);
            ReviewFragment.VocViewHolder vh = new ReviewFragment.VocViewHolder(view);
            // One listener per created row. Later binds do not replace it; only the tag set in d
            // changes.
            view.setOnClickListener(new Game2StartListener(this));
            return vh;
        }
    }

    public static final class VocViewHolder extends RecyclerView.a0 {
        public TextView enText;
        public TextView chText;
        public ColorStateList enTextColors;

        public VocViewHolder(View view) {
            super(view);
            TextView textView = (TextView)view.findViewById(R.id.voc_row_en);
            this.enText = textView;
            // Captured before any red is applied, so it holds the layout's default colours.
            this.enTextColors = textView.getTextColors();
            TextView textView2 = (TextView)view.findViewById(R.id.voc_row_ch);
            this.chText = textView2;
        }


    }
}
