/*
 * Holds a user's profile, login details and game progress. Most values live in the given
 * SharedPreferences under fixed keys, and each setter writes synchronously through commit. Stage
 * numbers, answer statuses, a bitmap and the four game session objects sit in plain fields that
 * are lost with the instance. refreshGameStatuses ties the two together: it reads the stored
 * finish percents of games 1 and 2 to enable games 3 and 4, and recomputes their percents from
 * fresh sessions. The progress dialog is static, so every instance shares it.
 */
package app.game.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

public final class UserSettings {
    public static ProgressDialog progressDialog;

    /**
     * Only the in-memory fields are reset here. Values already stored in the preferences are left
     * as they are, so a new instance sees earlier progress.
     */
    public UserSettings(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        clearedStage = 1;

        currentStage = 1;

        game1AnswerStatus = "notAnser";
        game2AnswerStatus = "notAnser";
        game3AnswerStatus = "notAnser";


    }


    /**
     * Returns the empty string when the key is absent, and the null check also turns a null from
     * getString into the empty string. The other string getters follow the same pattern.
     */
    public final String getIdentification() {
        String value = sharedPreferences.getString("identification", "");
        return value != null ? value : "";
    }

    public final void setIdentification(String value) {
            // commit writes to disk before returning, which blocks the calling thread, and its
            // success flag is dropped. Every setter in this class does the same.
            sharedPreferences.edit().putString("identification", value).commit();
        }

    /**
     * Returns 0 when no version has been stored yet.
     */
    public final int getDbVersion() {
        return sharedPreferences.getInt("dbVersion", 0);
    }

    public final void setDbVersion(int value) {
            sharedPreferences.edit().putInt("dbVersion", value).commit();
        }

    public final String getEmail() {
        String value = sharedPreferences.getString("email", "");
        return value != null ? value : "";
    }

    public final void setEmail(String value) {
            sharedPreferences.edit().putString("email", value).commit();
        }

    public final String getToken() {
        String value = sharedPreferences.getString("token", "");
        return value != null ? value : "";
    }

    public final void setToken(String value) {
            sharedPreferences.edit().putString("token", value).commit();
        }

    public final String getPhone() {
        String value = sharedPreferences.getString("phone", "");
        return value != null ? value : "";
    }

    public final void setPhone(String value) {
            sharedPreferences.edit().putString("phone", value).commit();
        }

    public final String getName() {
        String value = sharedPreferences.getString("name", "");
        return value != null ? value : "";
    }

    public final void setName(String value) {
            sharedPreferences.edit().putString("name", value).commit();
        }

    public final String getHeadImageUrl() {
        String value = sharedPreferences.getString("headImageUrl", "");
        return value != null ? value : "";
    }

    public final void setHeadImageUrl(String value) {
            sharedPreferences.edit().putString("headImageUrl", value).commit();
        }

    public final String getHeadImageLocal() {
        String value = sharedPreferences.getString("headImageLocal", "");
        return value != null ? value : "";
    }

    public final void setHeadImageLocal(String value) {

            sharedPreferences.edit().putString("headImageLocal", value).commit();
        }

    /**
     * refreshGameStatuses compares this value against 20 and 50; an absent key reads as 0.
     */
    public final float getGame1FinishPercent() {
        return sharedPreferences.getFloat("game1FinishPercent", 0.0F);
    }

    public final void setGame1FinishPercent(float value) {
            sharedPreferences.edit().putFloat("game1FinishPercent", value).commit();
        }

    public final float getGame2FinishPercent() {
        return sharedPreferences.getFloat("game2FinishPercent", 0.0F);
    }

    public final void setGame2FinishPercent(float value) {
            sharedPreferences.edit().putFloat("game2FinishPercent", value).commit();
        }

    public final float getGame3FinishPercent() {
        return sharedPreferences.getFloat("game3FinishPercent", 0.0F);
    }

    public final void setGame3FinishPercent(float value) {
            sharedPreferences.edit().putFloat("game3FinishPercent", value).commit();
        }



    public final float getGame4FinishPercent() {
        return sharedPreferences.getFloat("game4FinishPercent", 0.0F);
    }

    public final void setGame4FinishPercent(float value) {
        sharedPreferences.edit().putFloat("game4FinishPercent", value).commit();
    }

    /**
     * The key spellings, such as categoryMenu_stageCount beside categoryMenuId, are what sits on
     * disk. Renaming one loses any value already saved under it.
     */
    public final int getCategoryMenuStageCount() {
        return sharedPreferences.getInt("categoryMenu_stageCount", 0);
    }

    public final void setCategoryMenuStageCount(int value) {
            sharedPreferences.edit().putInt("categoryMenu_stageCount", value).commit();
        }

    public final int getCategoryMenuStage() {
        return sharedPreferences.getInt("categoryMenu_stage", 0);
    }

    public final void setCategoryMenuStage(int value) {
            sharedPreferences.edit().putInt("categoryMenu_stage", value).commit();
        }

    public final int getCategoryMenuId() {
        return sharedPreferences.getInt("categoryMenuId", 0);
    }

    public final void setCategoryMenuId(int value) {
        sharedPreferences.edit().putInt("categoryMenuId", value).commit();
    }

    public final int getCategoryMenuIndex() {
        return sharedPreferences.getInt("categoryMenuIndex", 0);
    }

    public final void setCategoryMenuIndex(int value) {
        sharedPreferences.edit().putInt("categoryMenuIndex", value).commit();
    }

    public final String getCategoryMenuTitle() {
        String value = sharedPreferences.getString("categoryMenuTitle", "");
        return value != null ? value : "";
    }

    public final void setCategoryMenuTitle(String value) {
        sharedPreferences.edit().putString("categoryMenuTitle", value).commit();
    }
    public final int getGame3Chance() {
        return sharedPreferences.getInt("game3_chance", 0);
    }

    public final void setGame3Chance(int value) {
        sharedPreferences.edit().putInt("game3_chance", value).commit();
    }

    public final int getGame3Score() {
        return sharedPreferences.getInt("game3score", 0);
    }

    public final void setGame3Score(int value) {
        sharedPreferences.edit().putInt("game3score", value).commit();
    }

    /**
     * Reads as the empty string until refreshGameStatuses first runs; after that it is Enabled or
     * Disabled.
     */
    public final String getGame3Status() {
        String value = sharedPreferences.getString("game3status", "");
        return value != null ? value : "";
    }

    public final void setGame3Status(String value) {
        sharedPreferences.edit().putString("game3status", value).commit();
    }

    public final int getGame4Chance() {
        return sharedPreferences.getInt("game4_chance", 0);
    }

    public final void setGame4Chance(int value) {
        sharedPreferences.edit().putInt("game4_chance", value).commit();
    }

    public final int getGame4Score() {
        return sharedPreferences.getInt("game4score", 0);
    }

    public final void setGame4Score(int value) {
        sharedPreferences.edit().putInt("game4score", value).commit();
    }

    /**
     * Takes the same three possible values as game 3's status: empty, Enabled or Disabled.
     */
    public final String getGame4Status() {
        String value = sharedPreferences.getString("game4status", "");
        return value != null ? value : "";
    }

    public final void setGame4Status(String value) {
        sharedPreferences.edit().putString("game4status", value).commit();
    }

    /**
     * Unlike the other counters, this defaults to 1 rather than 0. refreshGameStatuses passes it
     * to each session it builds.
     */
    public final int getPlayLevel() {
        return sharedPreferences.getInt("playLevel", 1);
    }

    public final void setPlayLevel(int value) {
            sharedPreferences.edit().putInt("playLevel", value).commit();
        }

    public final String getPhoneVerification() {
        String value = sharedPreferences.getString("phoneVerification", "");
        return value != null ? value : "";
    }

    public final void setPhoneVerification(String value) {
            sharedPreferences.edit().putString("phoneVerification", value).commit();
        }

    /**
     * Sound counts as on until a false is stored under hasSound.
     */
    public final boolean getHasSound() {
        return sharedPreferences.getBoolean("hasSound", true);
    }

    // Unlocks game 4 at 20% and game 3 at 50% progress in both games 1 and 2
    public final void refreshGameStatuses(Context context) {
        // Both checks read only games 1 and 2, so they are independent. For example, game 1 at 35
        // and game 2 at 60 enable game 4 but disable game 3, since 35 is below 50.
        if (getGame1FinishPercent() >= 20 && getGame2FinishPercent() >= 20) {
            setGame4Status("Enabled");
            // Every enabling refresh builds a new session at the current play level, and its
            // correct rate overwrites the stored game 4 percent.
            app.game.GameSession gameSession = new app.game.GameSession(this.getPlayLevel(), context, false);
            setGame4FinishPercent(gameSession.getCorrectRate(context));
        } else {
            // Disabling leaves the last stored game 4 percent unchanged.
            setGame4Status("Disabled");
        }
        if (getGame1FinishPercent() >= 50 && getGame2FinishPercent() >= 50) {
            setGame3Status("Enabled");
            // Game 3 uses the play package's GameSession, not the one built for game 4. Its
            // correct rate replaces the stored game 3 percent.
            app.game.play.GameSession gameSession=new app.game.play.GameSession(this.getPlayLevel(), context, false);
            setGame3FinishPercent(gameSession.getCorrectRate(context));
        } else {
            setGame3Status("Disabled");
        }

    }


    /**
     * The session holders are plain fields and are never stored in the preferences. Games 1 and 2
     * have only getters, so those sessions are set through the public fields.
     */
    public final app.game.stage.GameSession getGame1PlayService() {
        return this.game1PlayService;
    }

    public final app.game.stage2.GameSession getGame2PlayService() {
        return this.game2PlayService;
    }

    public final app.game.play.GameSession getGame3PlayService() {
        return this.game3PlayService;
    }

    public final void setGame3PlayService(app.game.play.GameSession value) {
        this.game3PlayService = value;
    }

    public final app.game.GameSession getGame4PlayService() {
        return this.game4PlayService;
    }

    public final void setGame4PlayService(app.game.GameSession value) {
        this.game4PlayService = value;
    }

    /**
     * In-memory stage counters, both starting at 1 for each new instance.
     */
    public int currentStage = 1;
    public int clearedStage=1;
    /**
     * Answer statuses start as the literal notAnser, so any code comparing them must use that
     * exact spelling.
     */
    public String game1AnswerStatus = "notAnser";
    public String game2AnswerStatus = "notAnser";
    public String game3AnswerStatus = "notAnser";
    public Bitmap bitmap;
    public app.game.stage.GameSession game1PlayService;
    public app.game.stage2.GameSession game2PlayService;
    public app.game.play.GameSession game3PlayService;
    public app.game.GameSession game4PlayService;
    /**
     * Backing store for every getter and setter above; replacing it switches all of them to
     * another preferences file.
     */
    public SharedPreferences sharedPreferences;
}
