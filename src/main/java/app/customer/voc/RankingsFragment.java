/*
 * Shows a leaderboard for one of four periods (day, week, month, total), fetched with a Volley
 * POST. onCreateView builds UserSettings from the "data" preferences, starts loading the total
 * period, and wires the back icon and four tab views to RankingTabClickListener with indexes 0 to
 * 4. loadRankings clears the shared rankings list, records the period and sends token, play level
 * and period. The reply refills that list and selfEntry, then refreshes RankingAdapter, which
 * reads both. appConfig must be set before loadRankings runs, since it supplies the token and
 * level.
 */
package app.customer.voc;

import kotlin.text.Charsets;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;
import androidx.activity.OnBackPressedCallback;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellevik.amcvoc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppUtils;
import app.game.widget.BaseRequest;
import app.game.widget.UserSettings;
import unnamed.RankingTabClickListener;

public final class RankingsFragment extends Fragment {
    /**
     * Tab views are assigned in onCreateView; refreshTabStyles needs all four to be set first.
     */
    public TextView dayTab;
    public TextView weekTab;
    public TextView monthTab;
    public TextView totalTab;
    public RecyclerView rankingsList;
    public RankingsFragment.RankingAdapter adapter;
    public TextView noDataView;
    /**
     * Rows the adapter shows: the server's rows in order, plus a copy of selfEntry when the player
     * ranks below tenth. Cleared on each period change and on each OK reply.
     */
    public List<RankingsFragment.RankingEntry> rankings;
    /**
     * One object reused across replies, with its fields overwritten each time; the adapter
     * compares each row's eid with this one to pick the highlight.
     */
    public RankingsFragment.RankingEntry selfEntry;
    public UserSettings appConfig;
    /**
     * Period whose data is loaded or being fetched. It starts empty, so the first loadRankings
     * call always goes ahead, and replies whose tab no longer matches it are ignored.
     */
    public String period;
    /**
     * Back press replaces content_main through AppUtils with slide animations. It stays enabled
     * until onDestroyView() clears it.
     */
    public final OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            FragmentActivity activity = RankingsFragment.this.requireActivity();
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            AppUtils.replaceWithHome(AppUtils.animatedTransaction(fragmentManager,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right), R.id.content_main);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SharedPreferences pref = this.requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        this.appConfig = new UserSettings(pref);
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        View view = inflater.inflate(R.layout.rankings_list, container, false);
        // This runs before the adapter and noDataView exist, hence the adapter null check in
        // loadRankings. Volley delivers the reply on the main thread only after this method
        // returns, so both exist by then.
        this.loadRankings("total");
        ComponentActivity activity = this.requireActivity();
        // As with the member screen, the activity owns this registration; onDestroyView removes it
        // when the view goes away.
        activity.getOnBackPressedDispatcher().addCallback(this.requireActivity(), this.backPressedCallback);
        ((ImageView) view.findViewById(R.id.iv_rankingslist_back))
                .setOnClickListener(new RankingTabClickListener(0, this));
        this.dayTab = view.findViewById(R.id.tv_rankingslist_btnDay);
        this.dayTab.setOnClickListener(new RankingTabClickListener(1, this));
        this.weekTab = view.findViewById(R.id.tv_rankingslist_btnWeek);
        this.weekTab.setOnClickListener(new RankingTabClickListener(2, this));
        this.monthTab = view.findViewById(R.id.tv_rankingslist_btnMonth);
        this.monthTab.setOnClickListener(new RankingTabClickListener(3, this));
        this.totalTab = view.findViewById(R.id.tv_rankingslist_btnTotal);
        this.totalTab.setOnClickListener(new RankingTabClickListener(4, this));
        this.rankingsList = view.findViewById(R.id.rv_rankingslist);
        this.requireActivity();
        this.rankingsList.setLayoutManager(new LinearLayoutManager(this.requireActivity(), LinearLayoutManager.VERTICAL, false));
        this.rankingsList.setHasFixedSize(false);
        this.adapter = new RankingsFragment.RankingAdapter();
        this.rankingsList.setAdapter(this.adapter);
        this.noDataView = view.findViewById(R.id.rv_rankingslist_showNodata);
        this.noDataView.setVisibility(View.GONE);
        // The total tab starts 10% larger with a bordered background to mark it as the period
        // loaded above.
        this.totalTab.setScaleX(1.1F);
        this.totalTab.setScaleY(1.1F);
        this.totalTab.setBackground(this.getResources().getDrawable(R.drawable.bg_ranking_dark_border, null));
        return view;
    }

    /**
     * Returns every tab to normal size and its own colour (red, green, blue, dark) without a
     * border, so a caller can then emphasise one tab as onCreateView does for total.
     */
    public final void refreshTabStyles() {
        this.dayTab.setScaleX(1.0F);
        this.dayTab.setScaleY(1.0F);
        this.weekTab.setScaleX(1.0F);
        this.weekTab.setScaleY(1.0F);
        this.monthTab.setScaleX(1.0F);
        this.monthTab.setScaleY(1.0F);
        this.totalTab.setScaleX(1.0F);
        this.totalTab.setScaleY(1.0F);
        this.dayTab.setBackground(this.getResources().getDrawable(R.drawable.bg_ranking_red, null));
        this.weekTab.setBackground(this.getResources().getDrawable(R.drawable.bg_ranking_green, null));
        this.monthTab.setBackground(this.getResources().getDrawable(R.drawable.bg_ranking_blue, null));
        this.totalTab.setBackground(this.getResources().getDrawable(R.drawable.bg_ranking_dark, null));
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

    public final void loadRankings(final String tab) {
        // Choosing the period already shown does nothing. With period "week", loadRankings("week")
        // returns at once, while loadRankings("day") clears the list, sets period to "day" and
        // sends a request.
        if (!this.period.equals(tab)) {
            this.rankings.clear();
            if (this.adapter != null) this.adapter.notifyDataSetChanged();
            // Only the four known names change period; any other string leaves period unchanged
            // but is still sent as typ.
            if (!tab.equals("day")) {
                if (!tab.equals("week")) {
                    if (!tab.equals("month")) {
                        if (tab.equals("total")) {
                            this.period = "total";
                        }
                    } else {
                        this.period = "month";
                    }
                } else {
                    this.period = "week";
                }
            } else {
                this.period = "day";
            }

            final String token;
            // The request always carries a token: the stored one, or "guest" when the stored token
            // is empty.
            if (this.appConfig.getToken().equals("")) {
                token = "guest";
            } else {
                token = this.appConfig.getToken();
            }

            // Form fields for the POST body; getParams below returns this map and Volley encodes
            // it into the request.
            final HashMap params = new HashMap();
            params.put("token", token);
            params.put("playLv", String.valueOf(this.appConfig.getPlayLevel()));
            params.put("typ", tab);
            String url = "https://api.vocabapp.example/AppVocGame/getRankings";
            BaseRequest request = new BaseRequest(
                    Request.Method.POST,
                    url,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            NetworkResponse networkResponse = (NetworkResponse) response;
                            System.out.println("xxx data= " + networkResponse.data);
                            // A reply for a tab that is no longer chosen is dropped.
                            if (!isAdded() || !tab.equals(period)) return;
                            // The body is decoded as UTF-8 before JSON parsing. A parse or number
                            // failure anywhere in the try block goes to the catch, which logs it
                            // and shows an error toast.
                            String jsonDataString = new String(networkResponse.data, Charsets.UTF_8);
                            try {
                                JSONObject jsonObject = new JSONObject(jsonDataString);
                                // Only a status of "OK" refills the list. Any other status shows
                                // the server's msg text and leaves the list as loadRankings
                                // cleared it.
                                if (jsonObject.get("status").toString().equals("OK")) {
                                    rankings.clear();
                                    JSONArray dataArray = new JSONArray(jsonObject.get("data").toString());
                                    for (int i = 0, n = dataArray.length(); i < n; i++) {
                                        final JSONObject obj = dataArray.getJSONObject(i);
                                        RankingEntry entry = new RankingEntry();

                                        // Integer.parseInt throws on text that is not a number,
                                        // which ends the loop and leaves the rows added so far in
                                        // the list.
                                        entry.rank = Integer.parseInt(obj.get("rank").toString());
                                        entry.setEid(obj.get("eid").toString());
                                        entry.setName(obj.get("name").toString());
                                        entry.game3Score = Integer.parseInt(obj.get("scoreGame3").toString());
                                        entry.game4Score = Integer.parseInt(obj.get("scoreGame4").toString());
                                        entry.totalScore = Integer.parseInt(obj.get("scoreTotal").toString());
                                        rankings.add(entry);
                                    }
                                    // An empty data array shows the no-data view over the list;
                                    // any rows hide it again.
                                    if (dataArray.length() == 0) {
                                        noDataView.setVisibility(View.VISIBLE);
                                    } else {
                                        noDataView.setVisibility(View.GONE);
                                    }

                                    // selfEntry is updated in place rather than replaced, so the
                                    // adapter's highlight check sees the new eid.
                                    selfEntry.rank = Integer.parseInt(jsonObject.get("selfRank").toString());
                                    selfEntry.setEid(jsonObject.get("selfEid").toString());
                                    selfEntry.setName(jsonObject.get("selfName").toString());
                                    selfEntry.totalScore = Integer.parseInt(jsonObject.get("selfScoreTotal").toString());
                                    selfEntry.game3Score = Integer.parseInt(jsonObject.get("selfScoreGame3").toString());
                                    selfEntry.game4Score = Integer.parseInt(jsonObject.get("selfScoreGame4").toString());
                                    // the player's own entry is appended when outside the top ten
                                    if (selfEntry.rank > 10) {
                                        // A separate copy goes into the list so that later
                                        // replies, which rewrite selfEntry, leave a row already
                                        // shown unchanged. Example: selfRank 27 gives the server's
                                        // rows followed by a row for 27th place as the last item.
                                        RankingsFragment.RankingEntry selfCopy = new RankingsFragment.RankingEntry();
                                        selfCopy.rank = selfEntry.rank;
                                        selfCopy.setEid(selfEntry.eid);
                                        selfCopy.setName(selfEntry.playerName);
                                        selfCopy.game3Score = selfEntry.game3Score;
                                        selfCopy.game4Score = selfEntry.game4Score;
                                        selfCopy.totalScore = selfEntry.totalScore;
                                        rankings.add(selfCopy);
                                    }
                                    // refresh the list
                                    adapter.notifyDataSetChanged();
                                } else {
                                    Toast.makeText(requireActivity(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                AppUtils.logException(e, AppUtils.newBuilder("資料抓取失敗："), "", "xxx Exception");
                                FragmentActivity activity = requireActivity();
                                AppUtils.showError(e, AppUtils.newBuilder("資料抓取失敗："), activity, Toast.LENGTH_LONG);
                            }
                            // Runs after both success and a caught failure, so a dialog that is
                            // showing is closed either way.
                            if (UserSettings.progressDialog != null) {
                                if (UserSettings.progressDialog.isShowing()) {
                                    UserSettings.progressDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public final void onErrorResponse(VolleyError error) {
                            System.out.println(AppUtils.concat("xxx error is: ", error));
                            // The dialog is closed before the isAdded() check so it closes even
                            // when the fragment is gone; only the toast needs an attached
                            // activity.
                            if (UserSettings.progressDialog != null) {
                                if (UserSettings.progressDialog.isShowing()) {
                                    UserSettings.progressDialog.dismiss();
                                }
                            }
                            if (!isAdded()) return;
                            Toast.makeText(requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG).show();
                        }
                    }) {
                @Override
                public Map<String, String> getParams() {
                    return params;
                }
            };

            // Each call builds a new request queue from the context; Volley starts it and runs
            // both listeners on the main thread.
            Volley.newRequestQueue(this.getContext()).add(request);
        }
    }

    /**
     * Gives rankings, selfEntry and period their starting values before any lifecycle call, so
     * loadRankings can compare and clear them on its first run.
     */
    public RankingsFragment() {
        this.rankings = new ArrayList<>();
        this.selfEntry = new RankingsFragment.RankingEntry();
        this.period = "";
    }

    /**
     * Reads the fragment's rankings list and selfEntry directly, so the fragment must call
     * notifyDataSetChanged after changing the list.
     */
    public final class RankingAdapter extends RecyclerView.Adapter {
        // the rankings fragment, for listeners outside this class
        public final RankingsFragment fragment = RankingsFragment.this;

        @Override
        public int getItemCount() {
            return rankings.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only ever creates RankingViewHolder.
            RankingViewHolder holder = (RankingViewHolder) viewHolder;
            holder.rankView.setText(String.valueOf(rankings.get(position).rank));
            holder.nameView.setText(rankings.get(position).playerName);
            holder.scoreView.setText(String.valueOf(rankings.get(position).totalScore));
            // highlight the current player's own row
            if (rankings.get(position).eid.equals(selfEntry.eid)) {
                // The player's row gets RGB (255, 231, 38) and every other row is set back to
                // white; a recycled holder would otherwise keep the colour of its previous row.
                holder.background.setBackgroundColor(Color.rgb(255, 231, 38));
            } else {
                holder.background.setBackgroundColor(Color.rgb(255, 255, 255));
            }

            // The row view's tag holds the position it was last bound to; each rebind of a
            // recycled view overwrites it.
            holder.itemView.setTag(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rankings_row, parent, false);
            RankingsFragment.RankingViewHolder holder = new RankingsFragment.RankingViewHolder(view);
            // The click listener is built with this adapter and set once per created view, not on
            // each bind.
            view.setOnClickListener(new RankingPopupListener(this));
            return holder;
        }
    }

    /**
     * Looks up the four row views once per created row, so each bind only sets text and colour.
     */
    public static final class RankingViewHolder extends RecyclerView.ViewHolder {
        public View background;
        public TextView nameView;
        public TextView scoreView;
        public TextView rankView;

        public RankingViewHolder(View view) {
            super(view);
            this.rankView = view.findViewById(R.id.rankings_row_rank);
            this.nameView = view.findViewById(R.id.rankings_row_name);
            this.scoreView = view.findViewById(R.id.rankings_row_score);
            this.background = view.findViewById(R.id.rankings_row_bg);
        }
    }

    /**
     * One leaderboard row. eid and playerName start non-null, so the adapter's equals() check and
     * setText work on an entry no reply has filled yet.
     */
    public static final class RankingEntry {
        public int rank;
        public String eid;
        public String playerName;
        public int totalScore;
        public int game3Score;
        public int game4Score;

        public final void setEid(String eid) {
            this.eid = eid;
        }

        public final void setName(String name) {
            this.playerName = name;
        }

        public RankingEntry() {
            this.eid = "";
            this.playerName = "";
        }
    }
}
