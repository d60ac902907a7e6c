/*
 * Handles a swipe on a row of CustomerVocFragment's word list. The item is taken out of the
 * fragment's vocList, the local database row is updated, a delete request is posted to the server,
 * and the adapter is refreshed. The fragment's vocType picks the path: "Customer" clears the row's
 * customer flag and posts a del request, while "Wrong" resets each game state equal to "wrong" to
 * "none" and posts a wrong-word delete. Any other vocType only drops the item from the in-memory
 * list, and the matching listeners handle each server reply.
 */
package app.customer.voc;

import com.android.volley.toolbox.Volley;
import com.android.volley.Request;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.db.DatabaseHelper;
import app.db.VocData;
import app.game.widget.UserSettings;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SwipeDeleteCallback extends app.game.widget.SwipeDeleteCallback {

    public final CustomerVocFragment fragment;

    public SwipeDeleteCallback(CustomerVocFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            throw null;
        }

        // getAdapterPosition returns -1 when the holder is no longer bound, and get would then
        // throw IndexOutOfBoundsException. The item is read before removal so its id is still
        // available below.
        int pos = viewHolder.getAdapterPosition();
        VocData vocData =
                this.fragment.vocList.get(pos);
        this.fragment.vocList.remove(pos);
        // equals is called on the field, so vocType must be non-null here.
        if (this.fragment.vocType.equals("Customer")) {
            DatabaseHelper dbHelper = new DatabaseHelper(this.fragment.requireActivity());
            String strWhere = "id=" + vocData.id;
            // The local flag is cleared at once, while the server request below is asynchronous;
            // the error listener for that request does not restore the flag.
            String strValue = "isCustomerVoc= 'N'";
            dbHelper.updateAppVocGame(strWhere, strValue);

            // remove the word from the customer list on the server
            CustomerVocFragment listFragment = this.fragment;
            int vocId = vocData.id;
            HashMap params = new HashMap<>();
            UserSettings appconfig = listFragment.appConfig;
            if (appconfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            // The form body holds the stored token, the word id as decimal text (id 42 gives "42")
            // and typ=del.
            params.put("token", appconfig.getToken());
            params.put("vId", String.valueOf(vocId));
            params.put("typ", "del");
            Ref.ObjectRef urlRef = new Ref.ObjectRef<>();
            urlRef.element = "https://appapi.example/AppVocGame/customerVoc";
            CustomerVocDeleteResponseListener responseListener = new CustomerVocDeleteResponseListener<>(listFragment);
            CustomerVocDeleteErrorListener errorListener = new CustomerVocDeleteErrorListener(listFragment);
            CustomerVocDeleteRequest request = new CustomerVocDeleteRequest(listFragment, params, urlRef, Request.Method.POST,
                    "https://appapi.example/AppVocGame/customerVoc", responseListener, errorListener);
            // A new request queue is built from the fragment's context on each swipe; getContext
            // is null once the fragment is detached.
            Volley.newRequestQueue(listFragment.getContext()).add(request);
        } else if (this.fragment.vocType.equals("Wrong")) {
            DatabaseHelper dbHelper = new DatabaseHelper(this.fragment.requireActivity());
            String strWhere = "id=" + vocData.id;
            // Reads the row again by id and takes the first result; an empty result makes
            // list.get(0) throw IndexOutOfBoundsException.
            ArrayList list = (ArrayList) DatabaseHelper.queryAppVocGamesWithDefaults(dbHelper, strWhere, null, 0, 6);
            VocData wrongVoc = (VocData) list.get(0);

            String game1State = wrongVoc.game1State;
            // Only "wrong" is reset; any other value is written back unchanged. Each state must be
            // non-null because equals is called on it.
            if (game1State.equals("wrong")) {
                game1State = "none";
            }
            String game2State = wrongVoc.game2State;
            if (game2State.equals("wrong")) {
                game2State = "none";
            }
            String game3State = wrongVoc.game3State;
            if (game3State.equals("wrong")) {
                game3State = "none";
            }
            String game4State = wrongVoc.game4State;
            if (game4State.equals("wrong")) {
                game4State = "none";
            }

            DatabaseHelper stateDbHelper = new DatabaseHelper(this.fragment.requireActivity());
            String sqlStrWhere = "id=" + vocData.id;
            // Builds the SET clause for all four games. If every state was "wrong", it becomes
            // Game1State='none' , Game2State='none' , Game3State='none' , Game4State='none'.
            String sqlStrValue = "Game1State='"+game1State+"' , Game2State='"+game2State+"' , Game3State='"+game3State+"' , Game4State='"+game4State+"'  ";
            stateDbHelper.updateAppVocGame(sqlStrWhere, sqlStrValue);

            // remove the word from the wrong-word list on the server
            CustomerVocFragment listFragment = this.fragment;
            int vocId = vocData.id;
            HashMap params = new HashMap<>();
            UserSettings appconfig = listFragment.appConfig;
            if (appconfig == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appconfig");
                throw null;
            }
            // Unlike the Customer path, this body carries only token and vId, with no typ entry.
            params.put("token", appconfig.getToken());
            params.put("vId", String.valueOf(vocId));
            Ref.ObjectRef urlRef = new Ref.ObjectRef<>();
            urlRef.element = "https://appapi.example/AppVocGame/delWrongVoc";
            WrongVocDeleteResponseListener responseListener = new WrongVocDeleteResponseListener<>(listFragment);
            WrongVocDeleteErrorListener errorListener = new WrongVocDeleteErrorListener(listFragment);
            WrongVocDeleteRequest request = new WrongVocDeleteRequest(listFragment, params, urlRef, Request.Method.POST,
                    "https://appapi.example/AppVocGame/delWrongVoc", responseListener, errorListener);
            Volley.newRequestQueue(listFragment.getContext()).add(request);
        }

        RecyclerView.Adapter adapter = this.fragment.vocAdapter;
        // This check runs for every vocType after the list edit, so an unset adapter throws after
        // the item is already gone from vocList.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        // A full refresh rather than a per-item removal notice, so the rows redraw to match the
        // shifted list.
        adapter.notifyDataSetChanged();
    }
}
