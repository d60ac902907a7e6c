package app.customer.voc;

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

/**
 * Lists vocabulary rows, either the customer list or the wrong-answer list. vocType names the list
 * currently loaded and starts as "Customer".
 */
public final class CustomerVocFragment extends Fragment {
    public UserSettings appConfig;
    public TextView btnCustomer;
    public TextView btnWrong;
    public RecyclerView rvVoc;
    public VocAdapter vocAdapter;
    public List<VocData> vocList = new ArrayList<>();
    public String vocType = "Customer";
    public final d0.a.b backCallback = new d0.a.b(true) {
        @Override
        public void a() {
            d0.l.b.r fragmentManager = CustomerVocFragment.this.h0().n();
            AppUtils.showInContainer(
                    AppUtils.animatedTransaction(fragmentManager, android.R.anim.slide_in_left, android.R.anim.slide_out_right),
                    R.id.content_main);
        }
    };

    @Override
    public View M(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // appConfig is rebuilt from the "data" preferences every time the view is created.
        SharedPreferences sharedPreferences = this.h0().getSharedPreferences("data", Context.MODE_PRIVATE);
        this.appConfig = new UserSettings(sharedPreferences);
        ProgressDialog progressDialog = UserSettings.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        View root = inflater.inflate(R.layout.customer_voc, container, false);
        // Runs before vocAdapter exists, so refreshList must stay false here. true would
        // dereference a null adapter.
        this.loadVocList(this.vocType, false);
        ComponentActivity activity = this.h0();
        activity.h.a(this.h0(), this.backCallback);
        ((ImageView) root.findViewById(R.id.iv_customervoc_back)).setOnClickListener(new CustomerVocClickListener(0, this));

        this.btnCustomer = root.findViewById(R.id.tv_customervoc_btnCustomer);
        this.btnCustomer.setOnClickListener(new CustomerVocClickListener(1, this));

        this.btnWrong = root.findViewById(R.id.tv_customervoc_btnWrong);
        this.btnWrong.setOnClickListener(new CustomerVocClickListener(2, this));

        this.rvVoc = root.findViewById(R.id.rv_customervoc);
        // requires the fragment to be attached before the list is set up
        this.h0();
        this.rvVoc.setLayoutManager(new LinearLayoutManager(1, false));
        this.rvVoc.setHasFixedSize(false);
        this.vocAdapter = new VocAdapter();
        this.rvVoc.setAdapter(this.vocAdapter);
        // The Customer button starts enlarged to 110%, matching the initial vocType.
        this.btnCustomer.setScaleX(1.1F);
        this.btnCustomer.setScaleY(1.1F);

        d0.l.b.e context = this.h0();
        d0.r.c.n itemTouchHelper = new d0.r.c.n(new SwipeDeleteCallback(this, context));
        RecyclerView recyclerView = this.rvVoc;

        // attaches the item touch helper to the list
        RecyclerView attachedRecyclerView = itemTouchHelper.r;
        // Binds the swipe helper only if it is not already on this list. If it is bound to another
        // list, that list is unhooked first: decoration, touch listener, child listener, pending
        // animations, velocity tracker and gesture detector.
        if (attachedRecyclerView != recyclerView) {
            if (attachedRecyclerView != null) {
                attachedRecyclerView.e0(itemTouchHelper);
                RecyclerView previous = itemTouchHelper.r;
                RecyclerView.p touchListener = itemTouchHelper.A;
                previous.q.remove(touchListener);
                if (previous.r == touchListener) {
                    previous.r = null;
                }

                List<RecyclerView.n> childListeners = itemTouchHelper.r.C;
                if (childListeners != null) {
                    childListeners.remove(itemTouchHelper);
                }

                for (int i = itemTouchHelper.p.size() - 1; i >= 0; i--) {
                    d0.r.c.n.f recoverAnimation = itemTouchHelper.p.get(0);
                    itemTouchHelper.m_2.a(recoverAnimation.e);
                }

                itemTouchHelper.p.clear();
                itemTouchHelper.w = null;
                itemTouchHelper.x = -1;
                VelocityTracker velocityTracker = itemTouchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    itemTouchHelper.t = null;
                }
                d0.r.c.n.e gestureListener = itemTouchHelper.z;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    itemTouchHelper.z = null;
                }

                if (itemTouchHelper.y != null) {
                    itemTouchHelper.y = null;
                }
            }

            itemTouchHelper.r = recyclerView;
            Resources resources = recyclerView.getResources();
            // Swipe escape velocity limits come from dimension resources. getDimension returns
            // them already converted to pixels for the device.
            itemTouchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
            itemTouchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
            // Touch slop is taken from the list's context, so it scales with screen density.
            itemTouchHelper.q = ViewConfiguration.get(itemTouchHelper.r.getContext()).getScaledTouchSlop();
            itemTouchHelper.r.g(itemTouchHelper);
            RecyclerView attached = itemTouchHelper.r;
            attached.q.add(itemTouchHelper.A);
            RecyclerView target = itemTouchHelper.r;
            if (target.C == null) {
                target.C = new ArrayList<>();
            }
            target.C.add(itemTouchHelper);
            // A fresh gesture listener and detector are built for the newly attached list.
            itemTouchHelper.z = itemTouchHelper.new e();
            Context helperContext = itemTouchHelper.r.getContext();
            itemTouchHelper.y = new d0.h.j.d(helperContext, itemTouchHelper.z);
        }

        return root;
    }

    @Override
    public void O() {
        // marks the lifecycle call as handled
        D = true;
        d0.a.b callback = this.backCallback;
        callback.a_5 = false;
        callback.b();
    }

    /**
     * Only "Customer" and "Wrong" are recognised, and any other typ leaves vocList and vocType
     * unchanged. Both queries sort by id ascending. "Wrong" matches a row when any of its four
     * game states is 'wrong'.
     */
    public final void loadVocList(String typ, boolean refreshList) {
        DatabaseHelper db = new DatabaseHelper(this.h0());

        switch (typ) {
            case "Customer":
                vocList = db.queryAppVocGames("isCustomerVoc= 'Y' ", " id asc ", 0);
                vocType = "Customer";
                break;
            case "Wrong":
                vocList = db.queryAppVocGames("Game1State='wrong' or  Game2State='wrong' or Game3State='wrong' or Game4State='wrong' ", " id asc ", 0);
                vocType = "Wrong";
                break;
            default:
                break;
        }

        // vocList is replaced, not edited, so the adapter must be told about the change whenever
        // it already exists.
        if (refreshList) {
            // tells the list that its data changed
            this.vocAdapter.a_5.b();
        }
    }

    @Override
    public void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
    }

    /**
     * Reads the outer vocList directly on every call, so its count and rows always follow the
     * latest loadVocList.
     */
    public final class VocAdapter extends RecyclerView.d {

        @Override
        public int a() {
            return vocList.size();
        }

        @Override
        public void d(RecyclerView.a0 holder, int position) {
            VocViewHolder holder0 = (VocViewHolder) holder;
            holder0.tvEnglish.setText(vocList.get(position).english);
            holder0.tvChinese.setText(vocList.get(position).chinese);
            // The bound position is stored as an Integer tag. It changes whenever the row is
            // rebound.
            holder0.a_5.setTag(Integer.valueOf(position));
        }

        @Override
        public RecyclerView.a0 e(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.voc_row, parent, false);
            VocViewHolder vh = new VocViewHolder(view);
            // Each created row view gets its own listener, built with this adapter.
            view.setOnClickListener(new ItemClickListener(this));
            return vh;
        }
    }

    public static final class VocViewHolder extends RecyclerView.a0 {
        public TextView tvEnglish;
        public TextView tvChinese;

        public VocViewHolder(View v) {
            super(v);

            tvEnglish = v.findViewById(R.id.voc_row_en);
            tvChinese = v.findViewById(R.id.voc_row_ch);
        }
    }
}
