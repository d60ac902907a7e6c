/*
 * Runs the member login screen and the data sync that follows a login. onCreateView loads
 * UserSettings from the "data" shared preferences, stores the activity for request queues, and
 * hands the three buttons to ButtonClickListener as actions 0 to 2. Each fetch method posts the
 * saved token to one endpoint through BaseRequest with a 30-second, one-retry policy. It then
 * decodes the reply as UTF-8 JSON and writes the result into the local database through
 * DatabaseHelper and into appConfig. ButtonClickListener shows the static
 * UserSettings.progressDialog, and the handlers here only dismiss it.
 */
package app.customer.voc;

import com.android.volley.toolbox.Volley;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bellevik.amcvoc.R;
import com.bellevik.amcvoc.ui.home.HomeFragment;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.db.DatabaseHelper;
import app.db.VocCategory;
import app.game.play.GameSession;
import app.game.widget.BaseRequest;
import app.game.widget.UserSettings;

/**
 * Login screen whose three fetch methods form one chain: fetchVocHistory starts fetchStageHistory,
 * which starts fetchCustomer, which replaces the content with HomeFragment. Each step starts the
 * next only when the server answers status "OK". Any other answer or any exception shows a toast
 * and ends the chain there. The shared progress dialog is dismissed only where the chain ends.
 * A reply that arrives after the fragment was detached is dropped.
 */
public final class LoginFragment extends Fragment {

    /**
     * Read by ButtonClickListener for the login request; onCreateView binds it to the view with id
     * et_memberforget_email.
     */
    public EditText etMemberloginEmail;
    public EditText etMemberloginPw;
    /**
     * Holds the UserSettings built over the activity's "data" preferences, and stays null until
     * the view is created.
     */
    public UserSettings appConfig;
    /**
     * Stored activity that serves as the context for every Volley queue created here and in
     * ButtonClickListener.
     */
    public FragmentActivity context;

    /**
     * On back, replaces the content with HomeFragment and swallows any exception from the
     * transaction, such as requireActivity failing once detached; onDestroyView disables and
     * removes it.
     */
    public final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            try {
                FragmentTransaction f = requireActivity().getSupportFragmentManager().beginTransaction();
                f.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                f.replace(R.id.content_main, new HomeFragment());
                f.commit();

            } catch (Exception e) {
                // navigation errors are ignored
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            arguments.getString("param2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // appConfig is assigned only here, and the fetch methods read the
        // token from it, so they must not run before the view is created.
        SharedPreferences appsp = requireActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
        appConfig = new UserSettings(appsp);

        // A dialog still showing from an earlier screen is closed as soon as this view is built.
        if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
            UserSettings.progressDialog.dismiss();
        }

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.member_login, container, false);
        this.etMemberloginEmail = root.findViewById(R.id.et_memberforget_email);
        this.etMemberloginPw = root.findViewById(R.id.et_memberlogin_pw);
        // Captured so the fetch methods and ButtonClickListener can create request queues from it.
        this.context = requireActivity();
        ComponentActivity activity = requireActivity();
        // Tied to the view's lifecycle, so the callback is removed together with the view.
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                try {
                    FragmentTransaction f = requireActivity().getSupportFragmentManager().beginTransaction();
                    f.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    f.replace(R.id.content_main, new HomeFragment());
                    f.commit();
                } catch (Exception e) {
                    // navigation errors are ignored
                }
            }
        });
        ((ImageView) root.findViewById(R.id.iv_memberlogin_back)).setOnClickListener(new ButtonClickListener(0, this));
        ((TextView) root.findViewById(R.id.tv_memberlogin_forget)).setOnClickListener(new ButtonClickListener(1, this));
        // Action 2 runs the checks and the login request; the two listeners above, actions 0 and
        // 1, go to Home and to the forgot-password screen.
        ImageView view = root.findViewById(R.id.iv_memberforget_btnSend);
        view.setOnClickListener(new ButtonClickListener(2, this));
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disabling and removing the field callback stops it from handling back presses after the
        // view is gone.
        OnBackPressedCallback callback = backCallback;
        if (callback != null) {
            callback.setEnabled(false);
            callback.remove();
        }

    }

    /**
     * Last step of the chain: posts the token to getCustomer and, on status OK, sets isCustomerVoc
     * = 'Y' for every word id in the reply's voc list, then opens HomeFragment.
     */
    public final void fetchCustomer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.appConfig.getToken());
        String url = "https://api.wordgame.example/AppVocGame/getCustomer";

        Request request = new BaseRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse networkResponse) {
                String message = "xxx data= " + networkResponse.data;
                System.out.println(message);
                // requireActivity and requireContext throw IllegalStateException once the fragment
                // is detached, so a late reply is dropped before either runs, and the dialog is
                // left as it is.
                if (!isAdded()) return;
                // The body is decoded as UTF-8 whatever charset the response headers name.
                Charset utf8Charset = Charset.forName("UTF-8");
                String jsonString = new String(networkResponse.data, utf8Charset);
                JSONObject jsonObject;
                try {
                    // A body that is not valid JSON ends the chain with the failure toast.
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException e) {
                    Toast.makeText(LoginFragment.this.requireActivity(), "登入失敗：" + e, Toast.LENGTH_LONG).show();
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) UserSettings.progressDialog.dismiss();
                    return;
                }
                Context currentContext = LoginFragment.this.requireContext();
                new DatabaseHelper(currentContext);
                try {
                    // A reply without status, or without voc or msg in the branch taken, makes get
                    // throw JSONException, which the catch below turns into the failure toast.
                    if (jsonObject.get("status").toString().equals("OK")) {

                        // idList keeps only integer entries, so a voc value of " 3, 7,,12" becomes
                        // "3,7,12" and the condition reads id in (3,7,12); a non-numeric entry
                        // throws and ends in the failure toast.
                        String ids = idList(jsonObject.get("voc").toString());
                        FragmentActivity activity = LoginFragment.this.requireActivity();
                        new DatabaseHelper(activity).updateAppVocGame("id in (" + ids + ") ", " isCustomerVoc = 'Y' ");
                        FragmentTransaction transaction = LoginFragment.this.requireActivity()
                                .getSupportFragmentManager().beginTransaction();
                        // Unlike the back handlers, this replace sets no custom animations.
                        transaction.replace(R.id.content_main, new HomeFragment());
                        transaction.commit();
                    } else {
                        Toast.makeText(LoginFragment.this.requireActivity(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    message = "登入失敗：" + e;
                    System.out.println("xxx Exception" + message);
                    Toast.makeText(LoginFragment.this.requireActivity(), "登入失敗：" + e, Toast.LENGTH_LONG).show();
                }

                // Reached after success as well, because once the JSON parses this step never
                // returns early and it ends the chain.
                if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
                    UserSettings.progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            // Network failures of this request, including one that remains after the single retry,
            // arrive here instead of in onResponse.
            @Override
            public final void onErrorResponse(VolleyError error) {
                String message = "xxx error is: " + error;
                System.out.println(message);
                String errorName = error.toString();
                // Throwable.toString gives the bare class name only when the error carries no
                // message, so only a message-less timeout takes this branch.
                if (errorName != null && errorName.equals("com.android.volley.TimeoutError")) {
                    // The dialog is dismissed before the isAdded check, so a detached fragment
                    // still clears the shared static dialog; only the toast needs an attached
                    // activity.
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) UserSettings.progressDialog.dismiss();
                    if (!isAdded()) return;
                    Toast.makeText(LoginFragment.this.requireActivity(), "請稍後~", Toast.LENGTH_LONG).show();
                } else {
                    // Any other error, including a timeout that carries a message, gets the
                    // connection-failure toast.
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
                        UserSettings.progressDialog.dismiss();
                    }

                    if (!isAdded()) return;
                    Toast.makeText(LoginFragment.this.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Supplies the token map built above as this request's parameters.
                return params;
            }
        };
        // A 30-second first timeout and one retry; with multiplier 1.0 the retry's timeout grows
        // to 30000 + 30000 × 1.0 = 60000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        // A fresh queue is created on each call from the context stored in onCreateView.
        Volley.newRequestQueue(this.context).add(request);
    }

    /**
     * Middle step: posts the token to getStageHistory and, for each entry of the reply's data
     * array, updates the matching category's open and cleared stage for game 1 or game 2, then
     * calls fetchCustomer once every entry is written.
     */
    public final void fetchStageHistory() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.appConfig.getToken());
        String url = "https://api.wordgame.example/AppVocGame/getStageHistory";

        Request request = new BaseRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse networkResponse) {
                String message = "xxx data= " + networkResponse.data;
                System.out.println(message);
                Charset utf8Charset = Charset.forName("UTF-8");
                String jsonString = new String(networkResponse.data, utf8Charset);
                // The body is decoded before the attach check here, but nothing touches the
                // activity until the check passes.
                if (!isAdded()) return;
                DatabaseHelper dao = new DatabaseHelper(LoginFragment.this.requireActivity());
                try {
                    // Parsed inside the try, so malformed JSON here ends in the failure toast and
                    // the dialog is dismissed.
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if (jsonObject.get("status").toString().equals("OK")) {
                        // data is turned back into text and parsed again as a JSONArray, so both
                        // an array value and a string holding array JSON are accepted.
                        String dataString = jsonObject.get("data").toString();
                        JSONArray jsonArray = new JSONArray(dataString);
                        int length = jsonArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject entry = jsonArray.getJSONObject(i);
                            String category = entry.get("category").toString();
                            // Each number goes through toString and parseInt, so 3 and "3" both
                            // work but 3.5 throws; an exception on any entry skips the rest and
                            // fetchCustomer, while updates for earlier entries stay written.
                            int gameX = Integer.parseInt(entry.get("gameX").toString());
                            int maxStage = Integer.parseInt(entry.get("maxStage").toString());
                            int playLv = Integer.parseInt(entry.get("playLv").toString());
                            int score = Integer.parseInt(entry.get("score").toString());
                            // quotes are doubled for the SQL string literal
                            String title = category.replace("'", "''");
                            String query = "";
                            VocCategory categoryRecord;
                            // with a score of 8 or more the next stage opens, up to the category's stage count
                            if (gameX == 1) {
                                // Example: score 9, maxStage 3 and stageCT 5 give
                                // "stageOpen_game1=4 ,stageClear_game1=3 "; with maxStage 5 the
                                // open stage stays 5, and with score 7 it stays 3.
                                if (score >= 8) {
                                    // The first category matching playLv and the escaped title
                                    // supplies stageCT; if none matches, get(0) throws and the
                                    // step ends in the failure toast.
                                    if (maxStage >= ((VocCategory) (DatabaseHelper.queryVocCategoriesWithDefaults(
                                            dao,
                                            "playLv=" + playLv + " and title= '" + title + "'",
                                            "", 0, 4)).get(0)).stageCT) {
                                        query = "stageOpen_game1=" + maxStage + " ,stageClear_game1=";
                                    } else {
                                        query = "stageOpen_game1=" + (maxStage + 1) + " ,stageClear_game1=";
                                    }
                                } else {
                                    query = "stageOpen_game1=" + maxStage + " ,stageClear_game1=";
                                }

                                // Whichever branch was taken, the cleared stage is set to
                                // maxStage, followed by a trailing space.
                                StringBuilder builder = new StringBuilder();
                                builder.append(query).append(maxStage).append(' ');
                                query = builder.toString();
                            } else if (gameX == 2) {
                                if (score >= 8) {
                                    categoryRecord = (VocCategory) (DatabaseHelper.queryVocCategoriesWithDefaults(
                                            dao,
                                            "playLv=" + playLv + " and title= '" + title + "'",
                                            "", 0, 4)).get(0);

                                    if (maxStage >= categoryRecord.stageCT) {
                                        query = "stageOpen_game2=" + maxStage + " ,stageClear_game2=";
                                    } else {
                                        query = "stageOpen_game2=" + (maxStage + 1) + " ,stageClear_game2=";
                                    }
                                } else {
                                    query = "stageOpen_game2=" + maxStage + " ,stageClear_game2=";
                                }


                                StringBuilder builder = new StringBuilder();
                                builder.append(query).append(maxStage).append(' ');
                                query = builder.toString();
                            }

                            // A gameX other than 1 or 2 leaves query empty, so that entry changes
                            // nothing.
                            if (!query.equals("")) {
                                // The condition reuses the escaped title, so a title such as Kid's
                                // is matched as 'Kid''s'.
                                dao.updateVocCategory("playLv=" + playLv + " and title = '" + title + "' ",
                                        query);
                            }
                        }

                        // The next step starts only after the loop finishes, and returning here
                        // keeps the dialog showing for fetchCustomer.
                        LoginFragment.this.fetchCustomer();
                        return;
                    }
                    // A status other than OK shows the server's msg and falls through to dismiss
                    // the dialog.
                    Toast.makeText(LoginFragment.this.requireActivity(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    message = "登入失敗：" + e;
                    System.out.println("xxx Exception" + message);
                    Toast.makeText(LoginFragment.this.requireActivity(), "登入失敗：" + e, Toast.LENGTH_LONG).show();
                }

                if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
                    UserSettings.progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            // Same timeout and connection handling as fetchCustomer's error listener.
            @Override
            public final void onErrorResponse(VolleyError error) {
                String message = "xxx error is: " + error;
                System.out.println(message);
                String errorName = error.toString();
                if (errorName != null && errorName.equals("com.android.volley.TimeoutError")) {
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) UserSettings.progressDialog.dismiss();
                    if (!isAdded()) return;
                    Toast.makeText(LoginFragment.this.requireActivity(), "請稍後~", Toast.LENGTH_LONG).show();
                } else {
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
                        UserSettings.progressDialog.dismiss();
                    }

                    if (!isAdded()) return;
                    Toast.makeText(LoginFragment.this.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        // Same 30-second, one-retry policy as the other two steps.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        Volley.newRequestQueue(this.context).add(request);
    }

    /**
     * First step: rebuilds each word's right or wrong state per game from the server, stores
     * chances, scores and finish percentages in appConfig, then starts fetchStageHistory. Every
     * key read below must be present, or get throws JSONException and the whole step fails.
     */
    public final void fetchVocHistory() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", this.appConfig.getToken());
        String url = "https://api.wordgame.example/AppVocGame/getVocHistory";

        // The request carries only the token; the whole history comes back in one JSON object of
        // id lists, chances and scores.
        Request request = new BaseRequest(Request.Method.POST, url, new Response.Listener<NetworkResponse>() {
            @Override
            public final void onResponse(NetworkResponse networkResponse) {
                String message = "xxx data= " + networkResponse.data;
                System.out.println(message);
                // Unlike fetchStageHistory, the attach check runs before decoding; a detached
                // fragment drops the reply and leaves the dialog showing.
                if (!isAdded()) return;
                Charset utf8Charset = Charset.forName("UTF-8");
                String jsonString = new String(networkResponse.data, utf8Charset);
                JSONObject jsonObject;
                try {
                    // Malformed JSON is reported and the dialog dismissed right here, before
                    // status is read.
                    jsonObject = new JSONObject(jsonString);
                } catch (JSONException e) {
                    Toast.makeText(LoginFragment.this.requireActivity(), "登入失敗：" + e, Toast.LENGTH_LONG).show();
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) UserSettings.progressDialog.dismiss();
                    return;
                }
                try {
                    String status = jsonObject.get("status").toString();
                    if (status.equals("OK")) {
                        // Each R or W value is a comma-separated id list normalized by idList; an
                        // empty value yields "" and its update is skipped below.
                        String play1Game1Right = idList(jsonObject.get("play1game1R").toString());
                        String play1Game1Wrong = idList(jsonObject.get("play1game1W").toString());
                        String play1Game2Right = idList(jsonObject.get("play1game2R").toString());
                        String play1Game2Wrong = idList(jsonObject.get("play1game2W").toString());
                        String play1Game3Right = idList(jsonObject.get("play1game3R").toString());
                        String play1Game3Wrong = idList(jsonObject.get("play1game3W").toString());
                        String play3Game4Right = idList(jsonObject.get("play3game4R").toString());
                        String play3Game4Wrong = idList(jsonObject.get("play3game4W").toString());
                        String play4Game1Right = idList(jsonObject.get("play4game1R").toString());
                        String play4Game1Wrong = idList(jsonObject.get("play4game1W").toString());
                        String play4Game2Right = idList(jsonObject.get("play4game2R").toString());
                        String play1Game4Right = idList(jsonObject.get("play1game4R").toString());
                        String play1Game4Wrong = idList(jsonObject.get("play1game4W").toString());
                        // Chance and score values must be integers in text or number form;
                        // anything else throws NumberFormatException and fails the step.
                        int play1Game3Chance = Integer.parseInt(jsonObject.get("play1game3chance").toString());
                        int play1Game4Chance = Integer.parseInt(jsonObject.get("play1game4chance").toString());
                        Integer.parseInt(jsonObject.get("play1game1score").toString());
                        Integer.parseInt(jsonObject.get("play1game2score").toString());
                        int play1Game3Score = Integer.parseInt(jsonObject.get("play1game3score").toString());
                        int play1Game4Score = Integer.parseInt(jsonObject.get("play1game4score").toString());
                        String play2Game1Right = idList(jsonObject.get("play2game1R").toString());
                        String play2Game1Wrong = idList(jsonObject.get("play2game1W").toString());
                        String play2Game2Right = idList(jsonObject.get("play2game2R").toString());
                        String play2Game2Wrong = idList(jsonObject.get("play2game2W").toString());
                        String play2Game3Right = idList(jsonObject.get("play2game3R").toString());
                        String play2Game3Wrong = idList(jsonObject.get("play2game3W").toString());
                        String play2Game4Right = idList(jsonObject.get("play2game4R").toString());
                        String play2Game4Wrong = idList(jsonObject.get("play2game4W").toString());
                        String play3Game1Right = idList(jsonObject.get("play3game1R").toString());
                        String play3Game1Wrong = idList(jsonObject.get("play3game1W").toString());
                        String play3Game2Right = idList(jsonObject.get("play3game2R").toString());
                        String play3Game2Wrong = idList(jsonObject.get("play3game2W").toString());
                        String play3Game3Right = idList(jsonObject.get("play3game3R").toString());
                        String play3Game3Wrong = idList(jsonObject.get("play3game3W").toString());
                        String play4Game2Wrong = idList(jsonObject.get("play4game2W").toString());
                        String play4Game3Right = idList(jsonObject.get("play4game3R").toString());
                        String play4Game3Wrong = idList(jsonObject.get("play4game3W").toString());
                        String play4Game4Right = idList(jsonObject.get("play4game4R").toString());
                        String play4Game4Wrong = idList(jsonObject.get("play4game4W").toString());
                        // The empty condition makes the first update apply to every row, including
                        // isCustomerVoc, which fetchCustomer later sets again for the customer's
                        // words.
                        DatabaseHelper dao = new DatabaseHelper(LoginFragment.this.requireActivity());
                        // clear all game states before applying the server history
                        dao.updateAppVocGame("", "Game1State='none' , Game2State='none' , Game3State='none' , Game4State='none' ,isCustomerVoc='N' ");
                        // Updates run from play 1 to play 4 and, within each, right before wrong,
                        // so for an id listed more than once for the same game column the last one
                        // wins: an id in both play1game1R and play2game1W ends with Game1State =
                        // 'wrong'.
                        if (!play1Game1Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play1Game1Right + " ) ", " Game1State = 'right' ");
                        }

                        if (!play1Game1Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play1Game1Wrong + "  ) ", " Game1State = 'wrong' ");
                        }

                        if (!play1Game2Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play1Game2Right + " ) ", " Game2State = 'right' ");
                        }

                        if (!play1Game2Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play1Game2Wrong + " ) ", " Game2State = 'wrong' ");
                        }

                        if (!play1Game3Right.equals("")) {
                            dao.updateAppVocGame(" id in (" + play1Game3Right + " ) ", " Game3State = 'right' ");
                        }

                        if (!play1Game3Wrong.equals("")) {
                            dao.updateAppVocGame(" id in (" + play1Game3Wrong + "  ) ", " Game3State = 'wrong' ");
                        }

                        if (!play1Game4Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play1Game4Right + " ) ", " Game4State = 'right' ");
                        }

                        if (!play1Game4Wrong.equals("")) {
                            dao.updateAppVocGame(" id in (" + play1Game4Wrong + "  ) ", " Game4State = 'wrong' ");
                        }

                        if (!play2Game1Right.equals("")) {
                            dao.updateAppVocGame(" id in (" + play2Game1Right + "  ) ", " Game1State = 'right' ");
                            play2Game1Right = "";
                        }

                        if (!play2Game1Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play2Game1Wrong + " ) ", " Game1State = 'wrong' ");
                        }

                        if (!play2Game2Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play2Game2Right + " ) ", " Game2State = 'right' ");
                        }

                        if (!play2Game2Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play2Game2Wrong + " ) ", " Game2State = 'wrong' ");
                        }

                        if (!play2Game3Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play2Game3Right + " ) ", " Game3State = 'right' ");
                        }

                        if (!play2Game3Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play2Game3Wrong + " ) ", " Game3State = 'wrong' ");
                        }

                        if (!play2Game4Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play2Game4Right + " ) ", " Game4State = 'right' ");
                        }

                        if (!play2Game4Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play2Game4Wrong + " ) ", " Game4State = 'wrong' ");
                        }

                        if (!play3Game1Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play3Game1Right + " ) ", " Game1State = 'right' ");
                            play3Game1Right = "";
                        }

                        if (!play3Game1Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play3Game1Wrong + " ) ", " Game1State = 'wrong' ");
                        }

                        if (!play3Game2Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play3Game2Right + " ) ", " Game2State = 'right' ");
                        }

                        if (!play3Game2Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play3Game2Wrong + " ) ", " Game2State = 'wrong' ");
                        }

                        if (!play3Game3Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play3Game3Right + " ) ", " Game3State = 'right' ");
                        }

                        if (!play3Game3Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play3Game3Wrong + " ) ", " Game3State = 'wrong' ");
                        }

                        if (!play3Game4Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play3Game4Right + " ) ", " Game4State = 'right' ");
                        }

                        if (!play3Game4Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play3Game4Wrong + " ) ", " Game4State = 'wrong' ");
                        }

                        if (!play4Game1Right.equals("")) {
                            dao.updateAppVocGame(" id in (" + play4Game1Right + "  ) ", " Game1State = 'right' ");
                        }

                        if (!play4Game1Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play4Game1Wrong + " ) ", " Game1State = 'wrong' ");
                        }

                        if (!play4Game2Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play4Game2Right + " ) ", " Game2State = 'right' ");
                        }

                        if (!play4Game2Wrong.equals("")) {
                            dao.updateAppVocGame(" id in (" + play4Game2Wrong + "  ) ", " Game2State = 'wrong' ");
                        }

                        if (!play4Game3Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play4Game3Right + " ) ", " Game3State = 'right' ");
                        }

                        if (!play4Game3Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play4Game3Wrong + " ) ", " Game3State = 'wrong' ");
                        }

                        if (!play4Game4Right.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play4Game4Right + " ) ", " Game4State = 'right' ");
                        }

                        if (!play4Game4Wrong.equals("")) {
                            dao.updateAppVocGame(" id in ( " + play4Game4Wrong + "  ) ", " Game4State = 'wrong' ");
                        }

                        LoginFragment.this.requireActivity();
                        UserSettings game1Settings = LoginFragment.this.getAppConfig();
                        DatabaseHelper game1Dao = new DatabaseHelper(LoginFragment.this.requireActivity());
                        // Finish percentage counts only playLv 1 rows: 30 right out of 120 gives
                        // 30.0 / 120 × 100 = 25.0; the division is in double, so a level with no
                        // rows gives NaN instead of throwing.
                        int total1 = game1Dao.countAppVocGames("playLv= " + 1 + ' ');
                        game1Settings.setGame1FinishPercent((float) ((double) game1Dao.countAppVocGames(
                                "playLv= " + 1 + " and Game1State = 'right' ") / total1 * 100));

                        LoginFragment.this.requireActivity();
                        UserSettings game2Settings = LoginFragment.this.getAppConfig();
                        DatabaseHelper game2Dao = new DatabaseHelper(LoginFragment.this.requireActivity());
                        // Game 2 uses the same level-1 total, counting Game2State instead.
                        int total2 = game2Dao.countAppVocGames("playLv= " + 1 + ' ');
                        game2Settings.setGame2FinishPercent((float) ((double) game2Dao.countAppVocGames(
                                "playLv= " + 1 + " and Game2State = 'right' ") / total2 * 100));

                        GameSession g3PlayService = new GameSession(1, LoginFragment.this.requireActivity(), false);
                        app.game.GameSession g4PlayService = new app.game.GameSession(1, LoginFragment.this.requireActivity(), false);
                        // Both sessions are stored in appConfig before refreshGameStatuses runs,
                        // and the game-4 one is reused below for its correct rate.
                        LoginFragment.this.getAppConfig().setGame3PlayService(g3PlayService);
                        LoginFragment.this.getAppConfig().setGame4PlayService(g4PlayService);
                        UserSettings settings = LoginFragment.this.getAppConfig();
                        settings.refreshGameStatuses(LoginFragment.this.requireActivity());
                        // Chance, score and rate from the server are applied only to a game whose
                        // refreshed status is Enabled; otherwise they are dropped.
                        if (LoginFragment.this.getAppConfig().getGame4Status().equals("Enabled")) {
                            LoginFragment.this.getAppConfig().setGame4Chance(play1Game4Chance);
                            LoginFragment.this.getAppConfig().setGame4Score(play1Game4Score);
                            float rate = g4PlayService.getCorrectRate(LoginFragment.this.requireActivity());
                            LoginFragment.this.getAppConfig().setGame4FinishPercent(rate);
                        }

                        if (LoginFragment.this.getAppConfig().getGame3Status().equals("Enabled")) {
                            LoginFragment.this.getAppConfig().setGame3Chance(play1Game3Chance);
                            LoginFragment.this.getAppConfig().setGame3Score(play1Game3Score);
                            // Game 3's rate comes from a new session built with an extra argument
                            // of 4, not from the session stored above.
                            GameSession game3Service = new GameSession(1, LoginFragment.this.requireActivity(), false, 4);
                            float rate = game3Service.getCorrectRate(LoginFragment.this.requireActivity());
                            LoginFragment.this.getAppConfig().setGame3FinishPercent(rate);
                        }
                        // Stored chances are marked as today's, so Home's daily reset keeps them.
                        if (settings.getGame3Status().equals("Enabled") || settings.getGame4Status().equals("Enabled")) {
                            // commit writes the date in yyyy/MM/dd form synchronously, before the
                            // next step's request is queued.
                            settings.sharedPreferences.edit().putString("game34checkDate", new SimpleDateFormat("yyyy/MM/dd").format(new Date())).commit();
                        }

                        // Returning here skips the dismissal below, so the dialog stays up through
                        // the following steps.
                        LoginFragment.this.fetchStageHistory();
                        return;

                    } else if (jsonObject.get("status").toString().equals("NOSMS")) {
                        jsonObject.get("name").toString();
                        jsonObject.get("cellphone").toString();
                        jsonObject.get("token").toString();
                    } else {
                        // Any other status shows the server's msg before the dialog is dismissed.
                        Toast.makeText(LoginFragment.this.requireActivity(), jsonObject.get("msg").toString(), Toast.LENGTH_LONG).show();
                    }

                } catch (Exception e) {
                    // Catches JSON, number-format and database exceptions alike; updates applied
                    // before the failure are not rolled back.
                    message = "登入失敗：" + e;
                    System.out.println("xxx Exception" + message);
                    Toast.makeText(LoginFragment.this.requireActivity(), "登入失敗：" + e, Toast.LENGTH_LONG).show();
                }

                if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
                    UserSettings.progressDialog.dismiss();
                }

            }
        }, new Response.ErrorListener() {
            // Same timeout and connection handling as the other two error listeners.
            @Override
            public final void onErrorResponse(VolleyError error) {
                String message = "xxx error is: " + error;
                System.out.println(message);
                String errorName = error.toString();
                if (errorName != null && errorName.equals("com.android.volley.TimeoutError")) {
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) UserSettings.progressDialog.dismiss();
                    if (!isAdded()) return;
                    Toast.makeText(LoginFragment.this.requireActivity(), "請稍後~", Toast.LENGTH_LONG).show();
                } else {
                    if (UserSettings.progressDialog != null && UserSettings.progressDialog.isShowing()) {
                        UserSettings.progressDialog.dismiss();
                    }

                    if (!isAdded()) return;
                    Toast.makeText(LoginFragment.this.requireActivity(), "連線失敗請稍後再試，或檢查您的網路", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0F));
        Volley.newRequestQueue(this.context).add(request);
    }


    /**
     * Used by fetchVocHistory's handler to reach the settings; it returns null before onCreateView
     * has run.
     */
    public final UserSettings getAppConfig() {
        return this.appConfig;
    }

    // rebuilds a comma-separated id list from its numeric entries
    private static String idList(String ids) {
        StringBuilder list = new StringBuilder();
        // Example: " 3, 7,,12" gives "3,7,12" and "007" gives "7"; an empty input gives "", and
        // any non-integer entry throws NumberFormatException, so only integers joined by commas
        // reach the id in (...) conditions built from the result.
        for (String id : ids.split(",")) {
            String entry = id.trim();
            if (entry.isEmpty()) {
                continue;
            }
            if (list.length() > 0) {
                list.append(',');
            }
            // Long.parseLong accepts a leading sign, so "-4" is kept as -4.
            list.append(Long.parseLong(entry));
        }
        return list.toString();
    }

    // rethrows a checked exception unchanged from a handler that cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
