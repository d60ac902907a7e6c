package app.customer.voc;

import kotlin.text.Charsets;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import org.json.JSONObject;

import app.util.AppUtils;
import app.game.widget.UserSettings;

public final class GameSettingsListener<T> implements Response.Listener {
    public final SetLevelFragment fragment;

    /**
     * On "OK" copies both games' chances and high scores into the fragment's settings; any other
     * status resets all four to 0. All four values are parsed before any setter runs, so a missing
     * key or non-integer value leaves the earlier settings untouched.
     */
    @Override
    public void onResponse(Object response) {
        NetworkResponse it = (NetworkResponse) response;
        String str = AppUtils.newBuilder("xxx data= ").append(it.data).toString();
        System.out.println(str);
        String datas = new String(it.data, Charsets.UTF_8);
        try {
            JSONObject jsonObject = new JSONObject(datas);
            if (jsonObject.get("status").toString().equals("OK")) {
                int chance1 = Integer.parseInt(jsonObject.get("game3chance").toString());
                int chance2 = Integer.parseInt(jsonObject.get("game4chance").toString());
                int highscore1 = Integer.parseInt(jsonObject.get("game3score").toString());
                int highscore2 = Integer.parseInt(jsonObject.get("game4score").toString());
                UserSettings g = fragment.gameData;
                g.setGame3Chance(chance1);
                g = fragment.gameData;
                g.setGame4Chance(chance2);
                g = fragment.gameData;
                g.setGame3Score(highscore1);
                g = fragment.gameData;
                g.setGame4Score(highscore2);
            } else {
                UserSettings g = fragment.gameData;
                g.setGame3Chance(0);
                g = fragment.gameData;
                g.setGame4Chance(0);
                g = fragment.gameData;
                g.setGame3Score(0);
                g = fragment.gameData;
                g.setGame4Score(0);
            }
        } catch (Exception e) {
            AppUtils.logException(e, AppUtils.newBuilder(" 失敗："), "", "xxxxx Exception");
        }
    }

    public GameSettingsListener(SetLevelFragment fragment) {
        this.fragment = fragment;
    }
}
