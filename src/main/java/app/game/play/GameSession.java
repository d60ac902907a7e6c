/*
 * Runs one game 3 round for a play level by drawing random vocabulary records from the local
 * database into a growing question list. The pool for each draw comes from two queries. The first
 * finds the highest stage among words at this level already answered right in game 1 or 2. The
 * second picks a random word at this level whose stage is at most that one. Each draw updates
 * currentQuestion, the list and questionIndex together. getCorrectRate separately reports the
 * share of this level's words marked right in game 3.
 */
package app.game.play;

import android.content.Context;
import android.util.Log;

import app.db.DatabaseHelper;
import app.db.VocData;

import java.util.ArrayList;
import java.util.List;

public final class GameSession {

    public Question currentQuestion;
    public int questionIndex;
    public int timeTotal;
    public int playLevel;
    public Context context;
    public boolean autoStart;
    public List<Question> questions;

    /**
     * Returns the right count divided by the total count, times 100, e.g. 3 right out of 12 gives
     * 25.0; a total of 0 makes the double division give NaN or infinity instead of throwing.
     */
    public final float getCorrectRate(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);

        int total = db.countAppVocGames("playLv= " + this.playLevel + ' ');
        String where = "playLv= " + this.playLevel + " and Game3State = 'right' ";

        return (float) ((double) db.countAppVocGames(where) / total * 100);
    }

    public final Question getCurrentQuestion() {
        return this.currentQuestion;
    }

    public final void addQuestion() {
        DatabaseHelper db = new DatabaseHelper(context);
        StringBuilder where = new StringBuilder(" playLv = ");
        where.append(this.playLevel);
        where.append(" and (Game1State='right' or Game2State='right') ");
        List<VocData> queryData = db.queryAppVocGames(where.toString(), " stage desc ", 1);
        // The highest stage among words already answered right in game 1 or 2; the query must
        // return at least one row, or get(0) throws.
        int stage = queryData.get(0).stage;

        where = new StringBuilder("playLv=");
        where.append(this.playLevel);
        where.append(" and stage<=");
        where.append(stage);
        where.append(' ');
        // One random word at this level from any stage up to that one, e.g. a top stage of 4
        // allows every stage of 4 or below.
        queryData = db.queryAppVocGames(where.toString(), "random()", 1);

        VocData voc = queryData.get(0);
        Question question = new Question(voc, this.context);

        this.currentQuestion = question;
        this.questions.add(question);
        where = new StringBuilder("題目數量:");
        where.append(this.questions.size());
        where.append(' ');
        Log.d("xxxxx", where.toString());
        // Rises by one with each draw, so it matches questions.size() as long as only this method
        // changes either value.
        ++this.questionIndex;
    }

    public GameSession(int playLevel, Context context, boolean autoStart) {
        this.playLevel = playLevel;
        this.context = context;
        this.autoStart = autoStart;
        this.questions = new ArrayList<>();
        // With autoStart the first question is drawn here, so currentQuestion is set before any
        // caller sees the session.
        if (this.autoStart) {
            this.addQuestion();
        }

    }

    // Bit 1 of defaultMask uses playLevel 1, bit 4 uses autoStart false.
    public GameSession(int playLevel, Context context, boolean autoStart, int defaultMask) {
        // E.g. defaultMask 5 sets both bits, giving level 1 and no first draw; mask 0 passes the
        // arguments through unchanged.
        this((defaultMask & 1) != 0 ? 1 : playLevel, context, (defaultMask & 4) != 0 ? false : autoStart);
    }

}
