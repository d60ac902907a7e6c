package app.game.stage;

import android.app.ProgressDialog;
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

/**
 * Lists the words in the game record held by appConfig. A word's English text turns red when its
 * answer is not "Y".
 */
public final class ReviewFragment extends Fragment {

    /**
     * ---返回鈕邏輯---
     * 動作:以"動畫"覆蓋的方式切換至Game1Final
     */
    public final d0.a.b backCallback = new d0.a.b(true) {
        @Override
        public void a() {
            // Back builds a new Game1FinalFragment that is handed the same UserSettings.
            // ReviewBackClickListener performs the same transition, so the two should be kept in
            // step.
            Game1FinalFragment fragment = new Game1FinalFragment();
            fragment.setAppConfig(ReviewFragment.this.getAppConfig());
            d0.l.b.e activity = ReviewFragment.this.h0();

            d0.l.b.r fragmentManager = activity.n();

            d0.l.b.z transaction = new d0.l.b.a_2(fragmentManager);
            transaction.f(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.e(R.id.content_main, fragment);
            transaction.c();

        }
    };

    public UserSettings appConfig;

    public List<ChoiceBuilder> vocList = new ArrayList<>();

    public final UserSettings getAppConfig() {
        return this.appConfig;
    }


    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
    }


    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;

        // Close the shared progress dialog only if it exists and is still showing.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            ProgressDialog progressDialog = UserSettings.progressDialog;
            progressDialog.dismiss();
        }

        new DatabaseHelper(h0());

        // appConfig is never assigned in this class, so it must be set before the view is built or
        // this line throws. vocList then refers to the record's choices list, which the adapter
        // reads on every call.
        vocList = appConfig.getGameRecord().choices;

        root = inflater.inflate(R.layout.game1_review, container, false);

        ComponentActivity activity = h0();
        activity.h.a(this.h0(), this.backCallback);

        ImageView backButton = (ImageView) root.findViewById(R.id.iv_game1review_back);
        backButton.setOnClickListener(new ReviewBackClickListener(this));

        RecyclerView rv = (RecyclerView) root.findViewById(R.id.rv_game1review);

        // 確認已附加至Activity
        h0();

        rv.setLayoutManager(new LinearLayoutManager(1, false));
        rv.setHasFixedSize(false);
        rv.setAdapter(new VocAdapter());

        return root;
    }

    @Override
    public void O() {
        D = true;
        d0.a.b callback = this.backCallback;
        if (callback != null) {
            callback.a_5 = false;
            callback.b();
        }
    }


    public static final class VocViewHolder extends RecyclerView.a0 {

        public TextView englishText;

        public TextView chineseText;


        public VocViewHolder(View view) {
            super(view);
            TextView textView = (TextView) view.findViewById(R.id.voc_row_en);

            this.englishText = textView;
            textView = (TextView) view.findViewById(R.id.voc_row_ch);
            this.chineseText = textView;
        }
    }


    public final class VocAdapter extends RecyclerView.d {
        @Override
        public int a() {
            // The row count follows vocList at call time, so replacing vocList changes what later
            // layouts show.
            return vocList.size();
        }


        @Override
        public void d(RecyclerView.a0 holder, int position) {
            VocViewHolder vocHolder = (VocViewHolder) holder;

            vocHolder.englishText.setText((vocList.get(position)).voc.english);
            vocHolder.chineseText.setText((vocList.get(position)).voc.chinese);

            // Any answer other than exactly "Y", including "y" or an empty string, marks the word
            // red.
            if (!(vocList.get(position)).answer.equals("Y")) {
                vocHolder.englishText.setTextColor(Color.rgb(255, 0, 0));
            }


            View itemView = vocHolder.a_5;
            Integer tag = position;

            // The tag is set again on every bind because a holder is reused for other positions.
            itemView.setTag(tag);
        }

        @Override
        public RecyclerView.a0 e(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.voc_row, parent, false);


            RecyclerView.a0 viewHolder = new VocViewHolder(view);
            // Each row view gets its own listener built around this adapter.
            view.setOnClickListener(new StageClickListener(this));

            return viewHolder;
        }


    }
}
