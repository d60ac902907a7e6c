/*
 * Builds the answer choices for one vocabulary entry from the database. Random same-level
 * distractors that share the entry's first letter come first, and words with other first letters
 * fill the list up to four. The result is shuffled and then copied into choices.
 */
package app.game.stage;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import app.lang.word.check.WordChecker;
import app.util.AppUtils;
import app.db.DatabaseHelper;
import app.db.VocData;

/**
 * Builds answer choices for one word: the word itself plus other words of the same level,
 * preferring ones with the same first letter.
 */
public final class Question {
    public VocData voc;
    public Context context;
    public List<VocData> choices;
    /**
     * Starts empty; GameSession counts an item correct only when this equals "Y".
     */
    public String answer;

    public Question(VocData voc, Context context) {
        this.voc = voc;
        this.context = context;
        UUID.randomUUID();
        List<VocData> result = this.choices = new ArrayList<>();
        this.answer = "";
        char firstLetter = WordChecker.firstLetter(this.voc.vocab);
        DatabaseHelper db = new DatabaseHelper(this.context);
        // quotes are doubled so that words with an apostrophe keep the SQL valid
        String vocab = String.valueOf(this.voc.vocab).replace("'", "''");
        String vocabChi = String.valueOf(this.voc.vocabChi).replace("'", "''");
        // Both queries exclude the entry's own vocab and vocabChi, so no distractor repeats its
        // spelling or its meaning.
        List<VocData> sameLetter = db.queryAppVocGames(AppUtils.newBuilder(" playLv = ").append(this.voc.playLv)
                .append(" and vocab<>'").append(vocab).append("' and vocabChi<>'").append(vocabChi)
                .append("' and vocab like '").append(firstLetter).append("%' ").toString(), " random() ", 3);
        // This is the same list object as sameLetter, so additions here also end up in the
        // shuffled list below.
        ArrayList<VocData> options = (ArrayList<VocData>) sameLetter;
        // The entry itself is added after the query, so it is always one of the choices whatever
        // the database returns.
        options.add(this.voc);
        // fills up to four choices with other words of the same level
        int missing = 4 - options.size();
        // Example: two same-letter words plus the entry make 3, so missing is 1; three make 4, and
        // the second query is skipped. Its "not like" keeps it from repeating a word the first
        // query drew.
        if (missing > 0) {
            for (VocData other : db.queryAppVocGames(AppUtils.newBuilder(" playLv = ")
                    .append(this.voc.playLv).append(" and vocab<>'").append(vocab).append("' and vocabChi<>'")
                    .append(vocabChi).append("' and vocab not like '").append(firstLetter).append("%' ").toString(), "random()", missing)) {
                options.add(other);
            }
        }
        Collections.shuffle(sameLetter);
        result.addAll(sameLetter);
    }
}
