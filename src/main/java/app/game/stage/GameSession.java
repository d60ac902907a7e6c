/*
 * Holds one round of game questions for a level, category and stage. When shuffled is true, the
 * constructor loads random VocData rows of that stage into Question items. countCorrect scores the
 * round from those items. getCorrectPercent instead queries the database for the whole level,
 * independent of this round.
 */
package app.game.stage;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.db.DatabaseHelper;
import app.db.VocData;

public final class GameSession {
    public int questionIndex;
    public int playLevel;
    public String category;
    public int stage;
    public Context context;
    public boolean shuffled;
    public List<Question> items;

    /**
     * Only an answer equal to exactly "Y" counts. A null answer would throw NullPointerException.
     */
    public final int countCorrect() {
        int correct = 0;
        for (Question question : this.items) {
            if (question.answer.equals("Y")) {
                correct++;
            }
        }
        return correct;
    }

    /**
     * Takes the percentage of the level's rows whose Game1State is 'right'. For example, 30 right
     * out of 120 gives 25.0. With no rows for the level, 0.0/0 yields NaN.
     */
    public final float getCorrectPercent(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);
        int totalCount = db.countAppVocGames(AppUtils.newBuilder("playLv= ").append(playLevel).append(' ').toString());
        int rightCount = db.countAppVocGames(AppUtils.newBuilder("playLv= ").append(playLevel)
                .append(" and Game1State = 'right' ").toString());
        // Dividing as double keeps the fraction. Integer division would give 0 for anything below
        // 100%.
        return (float) ((double) rightCount / totalCount * 100);
    }

    public GameSession(int playLevel, String category, int stage, int stageCount, Context context, boolean shuffled) {
        this.playLevel = playLevel;
        this.category = category;
        this.stage = stage;
        this.context = context;
        this.shuffled = shuffled;
        // The list is always non-null, and stays empty when shuffled is false because only that
        // branch fills it.
        this.items = new ArrayList<>();
        // loads up to ten questions of the current stage
        if (this.shuffled) {
            DatabaseHelper db = new DatabaseHelper(this.context);
            List<VocData> vocabs = db.queryAppVocGames(AppUtils.newBuilder("playLv = ").append(this.playLevel)
                    .append(" and category='").append(this.category).append("' and stage=").append(this.stage)
                    .append(' ').toString(), "random()", 10);
            db.close();
            for (VocData vocab : vocabs) {
                this.items.add(new Question(vocab, this.context));
            }
            // The shortfall below ten decides a second query. For example, 7 rows gives missing 3,
            // and the same filter is queried again for 3 more random rows.
            int missing = 10 - vocabs.size();
            if (missing > 0) {
                for (VocData vocab : db.queryAppVocGames(AppUtils.newBuilder("playLv = ")
                        .append(this.playLevel).append(" and category='").append(this.category)
                        .append("' and stage=").append(this.stage).append(' ').toString(), "random()", missing)) {
                    this.items.add(new Question(vocab, this.context));
                }
            }
            Log.d("xxx", AppUtils.newBuilder('共').append(this.items.size()).append('組').toString());
        }
    }
}
