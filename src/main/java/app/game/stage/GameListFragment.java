/*
 * Lists the vocabulary words, English beside Chinese, for the level, category and stage held in
 * the "data" preferences, loaded from the local database. The screen can be left with the system
 * back button or with the back icon. Both slide to a menu picked by gameType: "game1" leads to
 * GameMainFragment, other values to the stage2 MainFragment. The back callback is registered when
 * the view is built and removed when it is destroyed. The nested adapter reads vocabList from the
 * enclosing fragment.
 */
package app.game.stage;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.amcvoc.R;

import java.util.List;

import app.util.AppUtils;
import app.db.DatabaseHelper;
import app.db.VocData;
import app.game.stage2.MainFragment;
import app.game.widget.UserSettings;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentManager;
import java.util.Collections;
import androidx.fragment.app.FragmentTransaction;

public final class GameListFragment extends Fragment {
    /**
     * Rebuilt from the shared preferences every time the view is created.
     */
    public UserSettings appConfig;
    /**
     * Read only when back is pressed, so setGameType must be called before the user navigates away
     * for a non-default menu.
     */
    public String gameType = "game1";
    /**
     * Created enabled, so while registered it intercepts every system back press. Unlike
     * ReturnToMenuListener, every gameType other than "game1" goes to MainFragment here.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentManager fragmentManager = GameListFragment.this.requireActivity().getSupportFragmentManager();
            FragmentTransaction transaction;
            Fragment target;
            if (GameListFragment.this.gameType.equals("game1")) {
                transaction = AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                target = new GameMainFragment();
            } else {
                transaction = AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                target = new MainFragment();
            }
            transaction.replace(R.id.content_main, target);
            transaction.commit();
        }
    };
    /**
     * Empty until onCreateView queries the database, so the adapter reports zero rows before then.
     */
    public List<VocData> vocabList = Collections.emptyList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences preferences = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        appConfig = new UserSettings(preferences);
        // Closes the shared progress dialog if it is still showing when this screen is built.
        ProgressDialog dialog = UserSettings.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }
        View root = inflater.inflate(R.layout.game1_voc_list, container, false);
        DatabaseHelper db = new DatabaseHelper(requireActivity());
        // For level 1, category Food and stage 2 this builds: playLv=1 and category='Food' and
        // stage=2.
        String where = AppUtils.newBuilder("playLv=").append(appConfig.getPlayLevel()).append(" and category='")
                .append(appConfig.getCategoryMenuTitle()).append("' and stage=").append(appConfig.getCategoryMenuStage()).toString();
        // Rows come back ordered by ascending id.
        vocabList = DatabaseHelper.queryAppVocGamesWithDefaults(db, where, " id asc ", 0, 4);
        ComponentActivity activity = requireActivity();
        // The activity is passed as lifecycle owner, so the callback would outlive this view
        // unless onDestroyView removes it.
        activity.getOnBackPressedDispatcher().addCallback(requireActivity(), backCallback);
        root.findViewById(R.id.iv_game1voclist_back).setOnClickListener(new ReturnToMenuListener(this));
        RecyclerView recyclerView = root.findViewById(R.id.rv_game1voc);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(new VocAdapter());
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // the back callback is switched off and unregistered
        OnBackPressedCallback callback = backCallback;
        if (callback != null) {
            // Without this, a back press after the view is gone would still run this screen's
            // navigation.
            callback.setEnabled(false);
            callback.remove();
        }
    }

    public final void setGameType(String gameType) {
        this.gameType = gameType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Every created row gets its own WordRowClickListener built with this adapter.
     */
    public final class VocAdapter extends RecyclerView.Adapter {
        /** The list screen, read by WordRowClickListener. */
        public final GameListFragment fragment = GameListFragment.this;
        @Override
        public int getItemCount() {
            return GameListFragment.this.vocabList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            VocViewHolder viewHolder = (VocViewHolder) holder;
            viewHolder.english.setText(GameListFragment.this.vocabList.get(position).vocab);
            viewHolder.chinese.setText(GameListFragment.this.vocabList.get(position).vocabChi);
            // The row position is stored as the view tag on every bind, because recycled views
            // move between positions.
            viewHolder.itemView.setTag(Integer.valueOf(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voc_row, parent, false);
            VocViewHolder viewHolder = new VocViewHolder(view);
            view.setOnClickListener(new WordRowClickListener(this));
            return viewHolder;
        }
    }

    /**
     * Looks up the two text views once per inflated row so binding does not search the view tree
     * again.
     */
    public static final class VocViewHolder extends RecyclerView.ViewHolder {
        public TextView english;
        public TextView chinese;

        public VocViewHolder(View view) {
            super(view);
            english = view.findViewById(R.id.voc_row_en);
            chinese = view.findViewById(R.id.voc_row_ch);
        }
    }
}
