/*
 * Copies the game 3 and game 4 chances and scores from a server reply into the fragment's
 * UserSettings. When status is "OK" it stores the four parsed integers. Any other status resets
 * all four to zero. A malformed body or field is only logged.
 */
package app.customer.voc;

import kotlin.text.Charsets;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import org.json.JSONObject;

import app.util.AppUtils;
import app.game.widget.UserSettings;

public final class GameSettingsListener<T> implements Response.Listener {
    public final SetLevelFragment fragment;

    @Override
    public void onResponse(Object response) {
        NetworkResponse it = (NetworkResponse) response;
        String str = AppUtils.newBuilder("xxx data= ").append(it.data).toString();
        System.out.println(str);
        String datas = new String(it.data, Charsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(datas);
            if (jsonObject.get("status").toString().equals("OK")) {
                // All four values are parsed before any setter runs. A missing key or non-numeric
                // text, for example "game4score":"n/a", throws before anything is written, so the
                // settings keep their previous values.
                int game3Chance = Integer.parseInt(jsonObject.get("game3chance").toString());
                int game4Chance = Integer.parseInt(jsonObject.get("game4chance").toString());
                int game3Score = Integer.parseInt(jsonObject.get("game3score").toString());
                int game4Score = Integer.parseInt(jsonObject.get("game4score").toString());
                UserSettings settings = fragment.gameData;
                settings.setGame3Chance(game3Chance);
                settings.setGame4Chance(game4Chance);
                settings.setGame3Score(game3Score);
                settings.setGame4Score(game4Score);
            } else {
                // A non-"OK" status zeroes every counter rather than leaving old values in place.
                UserSettings settings = fragment.gameData;
                settings.setGame3Chance(0);
                settings.setGame4Chance(0);
                settings.setGame3Score(0);
                settings.setGame4Score(0);
            }
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilder(" 失敗："), "", "xxxxx Exception");
        }
    }

    public GameSettingsListener(SetLevelFragment fragment) {
        this.fragment = fragment;
    }
}
