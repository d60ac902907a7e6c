/*
 * Picks random game 4 questions from the local word database for one play level and tracks them in
 * order. addQuestion appends a new WordDeck and makes it current. getCorrectRate reports the share
 * of that level's words whose Game4State is right.
 */
package app.game;

import android.content.Context;
import android.util.Log;

import app.db.DatabaseHelper;
import app.db.VocData;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one game 4 run. questions keeps every question asked so far, and vocQQ is the latest.
 */
public final class GameSession {
    public WordDeck vocQQ;
    public int count;
    public int timeTotal;
    public int playLevel;
    public Context context;
    public boolean autoStart;
    public List<WordDeck> questions;

    public final void addQuestion() {
        DatabaseHelper helper = new DatabaseHelper(context);
        // Highest stage already cleared in game 1 or game 2 for this level.
        int stage = helper.queryAppVocGames(AppUtils.newBuilder(" playLv = ").append(playLevel)
                .append(" and (Game1State='right' or Game2State='right') ").toString(), " stage desc ", 1).get(0).stage;
        // Draws one random word at or below that stage with a non-empty game 4 question; if stages
        // 1 to 3 are cleared, stage is 3 and any of those stages can be picked. Either query
        // returning no row makes get(0) throw.
        List<VocData> words = helper.queryAppVocGames(AppUtils.newBuilder("playLv=").append(playLevel).append(" and stage<=").append(stage)
                .append(" and Game4Question<>'' ").toString(), "random()", 1);
        WordDeck question = vocQQ = new WordDeck(words.get(0), context);
        questions.add(question);
        Log.d("xxxxx", "\u984c\u76ee\u6578\u91cf:" + questions.size() + " ");
        count++;
    }

    public GameSession(int playLevel, Context context, boolean autoStart) {
        this.playLevel = playLevel;
        this.context = context;
        this.autoStart = autoStart;
        questions = new ArrayList<>();
        // With autoStart the session already holds its first question when the constructor
        // returns.
        if (this.autoStart) {
            addQuestion();
        }
    }

    public final float getCorrectRate(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        int total = helper.countAppVocGames(AppUtils.newBuilder("playLv= ").append(playLevel).append(' ').toString());
        // The cast to double keeps the division from truncating: 12 right out of 48 gives 25.0.
        return (float) ((double) helper.countAppVocGames(AppUtils.newBuilder("playLv= ").append(playLevel).append(" and Game4State = 'right' ")
                .toString()) / total * 100);
    }

    public final WordDeck getVocQQ() {
        return vocQQ;
    }

    // The question on screen, the latest one added.
    public final WordDeck getCurrentQuestion() {
        return vocQQ;
    }
}
