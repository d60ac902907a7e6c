/*
 * Shows a scrollable list of vocabulary rows from the local database, switchable between customer
 * words and words marked wrong in any of four games. loadVocList replaces the shared vocList
 * field, which the inner VocAdapter reads directly for its count and rows, so each later reload
 * must be followed by a change notice. onCreateView loads the current vocType before it builds the
 * adapter, then wires the back image, the two type buttons, a swipe helper and a back-press
 * callback that onDestroyView disables and removes.
 */
package app.customer.voc;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedCallback;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DatabaseHelper;
import app.db.VocData;
import app.game.widget.UserSettings;
import app.util.AppUtils;
import com.bellevik.amcvoc.R;

import unnamed.CustomerVocClickListener;

import java.util.ArrayList;
import java.util.List;

public final class CustomerVocFragment extends Fragment {
    public UserSettings appConfig;
    public TextView btnCustomer;
    public TextView btnWrong;
    public RecyclerView rvVoc;
    public VocAdapter vocAdapter;
    public List<VocData> vocList = new ArrayList<>();
    /**
     * Starts as "Customer" and only loadVocList changes it, so a recreated view reloads whichever
     * list was shown last.
     */
    public String vocType = "Customer";
    /**
     * While enabled, back replaces content_main with the home screen through a transaction that
     * slides in from the left and out to the right.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentManager fragmentManager = CustomerVocFragment.this.requireActivity().getSupportFragmentManager();
            AppUtils.replaceWithHome(
                    AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left, android.R.anim.slide_out_right),
                    R.id.content_main);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = this.requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        this.appConfig = new UserSettings(sharedPreferences);
        // The progress dialog is a static shared through UserSettings, so one left showing by an
        // earlier screen is closed here.
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        View root = inflater.inflate(R.layout.customer_voc, container, false);
        // Passes false because vocAdapter is only created further down; asking for a refresh here
        // would use a null adapter.
        this.loadVocList(this.vocType, false);
        ComponentActivity activity = this.requireActivity();
        // The activity is the lifecycle owner, so leaving this fragment does not unregister the
        // callback by itself.
        activity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backCallback);
        ((ImageView) root.findViewById(R.id.iv_customervoc_back)).setOnClickListener(new CustomerVocClickListener(0, this));

        this.btnCustomer = root.findViewById(R.id.tv_customervoc_btnCustomer);
        this.btnCustomer.setOnClickListener(new CustomerVocClickListener(1, this));

        this.btnWrong = root.findViewById(R.id.tv_customervoc_btnWrong);
        this.btnWrong.setOnClickListener(new CustomerVocClickListener(2, this));

        this.rvVoc = root.findViewById(R.id.rv_customervoc);
        // requires the fragment to be attached before the list is set up
        this.requireActivity();
        this.rvVoc.setLayoutManager(new LinearLayoutManager(this.requireActivity(), LinearLayoutManager.VERTICAL, false));
        this.rvVoc.setHasFixedSize(false);
        this.vocAdapter = new VocAdapter();
        this.rvVoc.setAdapter(this.vocAdapter);
        // The button of the list loaded above starts enlarged to 110%, matching vocType.
        (this.vocType.equals("Wrong") ? this.btnWrong : this.btnCustomer).setScaleX(1.1F);
        (this.vocType.equals("Wrong") ? this.btnWrong : this.btnCustomer).setScaleY(1.1F);

        FragmentActivity context = this.requireActivity();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new SwipeDeleteCallback(this, context));

        // attaches the item touch helper to the list
        itemTouchHelper.attachToRecyclerView(this.rvVoc);

        return root;
    }

    @Override
    public void onDestroyView() {
        // marks the lifecycle call as handled
        super.onDestroyView();
        // Without removal the activity-owned callback would keep sending back presses to the home
        // screen after this view is gone.
        OnBackPressedCallback callback = this.backCallback;
        callback.setEnabled(false);
        callback.remove();
    }

    /**
     * Each known type runs a fixed condition ordered by id ascending and stores both the rows and
     * the type. Any typ other than "Customer" or "Wrong" leaves vocList and vocType unchanged, and
     * a true refreshList then just redraws the same list. refreshList true needs vocAdapter, which
     * exists only after onCreateView.
     */
    public final void loadVocList(String typ, boolean refreshList) {
        DatabaseHelper db = new DatabaseHelper(this.requireActivity());

        switch (typ) {
            case "Customer":
                vocList = db.queryAppVocGames("isCustomerVoc= 'Y' ", " id asc ", 0);
                vocType = "Customer";
                break;
            case "Wrong":
                // A row counts as wrong when at least one of its four game states equals 'wrong'.
                vocList = db.queryAppVocGames("Game1State='wrong' or  Game2State='wrong' or Game3State='wrong' or Game4State='wrong' ", " id asc ", 0);
                vocType = "Wrong";
                break;
            default:
                break;
        }

        if (refreshList) {
            // tells the list that its data changed
            this.vocAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Holds no data of its own: count and binding read the fragment's vocList at call time, so the
     * list assigned in loadVocList shows after notifyDataSetChanged.
     */
    public final class VocAdapter extends RecyclerView.Adapter {
        // the list fragment, for listeners outside this class
        public final CustomerVocFragment fragment = CustomerVocFragment.this;

        @Override
        public int getItemCount() {
            return vocList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only makes VocViewHolder instances.
            VocViewHolder vocHolder = (VocViewHolder) holder;
            vocHolder.tvEnglish.setText(vocList.get(position).vocab);
            vocHolder.tvChinese.setText(vocList.get(position).vocabChi);
            // Tags the row with its position as an Integer, e.g. the third row gets 2, so code
            // that has only the view can map it back to vocList.
            vocHolder.itemView.setTag(Integer.valueOf(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voc_row, parent, false);
            VocViewHolder holder = new VocViewHolder(view);
            // The click listener is set once when the row view is made, not on every bind.
            view.setOnClickListener(new ItemClickListener(this));
            return holder;
        }
    }

    /**
     * Keeps the two text views of a voc_row layout so binding does not search the view tree each
     * time.
     */
    public static final class VocViewHolder extends RecyclerView.ViewHolder {
        public TextView tvEnglish;
        public TextView tvChinese;

        public VocViewHolder(View v) {
            super(v);

            tvEnglish = v.findViewById(R.id.voc_row_en);
            tvChinese = v.findViewById(R.id.voc_row_ch);
        }
    }
}
