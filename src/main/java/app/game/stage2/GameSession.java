/*
 * Builds and scores one play session for a level, category and stage. The constructor loads that
 * stage's vocabularies from the local database and shuffles them. It turns them into two shuffled
 * groups of twelve cards, where each vocabulary appears once as an English card and once as a
 * Chinese card. Cards carry correct and answer marks set elsewhere. countCorrect reads the correct
 * marks, while saveResult reads the answer marks, writes each vocabulary's Game2State to the
 * database and, when the flags allow, posts the result to the server.
 */
package app.game.stage2;

import android.content.Context;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.db.DatabaseHelper;
import app.db.VocData;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class GameSession {

    /**
     * round starts at 1, notes empty and selectedIndex at -1. The constructor sets them, and
     * callers read and change them.
     */
    public int round;

    /**
     * Once the constructor finishes, each group holds twelve cards as long as at least six
     * vocabularies were found. allCards stays empty until mergeGroups fills it.
     */
    public List<VocabCard> firstGroup;
    public List<VocabCard> secondGroup;
    public List<VocabCard> allCards;
    public String notes;
    public int selectedIndex;

    public int playLv;
    public String category;
    public int stage;
    public Context context;

    public GameSession(int playLv, String category, int stage, int categoryMenuStageCount, Context context, boolean shuffled) {
        this.playLv = playLv;
        this.category = category;
        this.stage = stage;
        this.context = context;
        List<VocData> vocList;
        int current;

        this.firstGroup = new ArrayList<>();
        this.secondGroup = new ArrayList<>();
        this.allCards = new ArrayList<>();
        DatabaseHelper db = new DatabaseHelper(this.context);
        // quotes in the category are doubled so the value stays inside its SQL string literal
        String where = "playLv = " + this.playLv + " and category= '" + String.valueOf(this.category).replace("'", "''")
                + "' and stage = " + this.stage + ' ';
        String orderBy = "id asc ";
        int top = 0;
        int defaultsMask = 4;
        // The cast below needs this result to be an ArrayList of VocData. It also needs at least
        // six rows, or vocList.get in the first loop throws IndexOutOfBoundsException.
        List list = DatabaseHelper.queryAppVocGamesWithDefaults(db, where, orderBy, top, defaultsMask);
        // Shuffling before the split makes a random six go to the first group, so replaying a
        // stage gives different groupings.
        Collections.shuffle(list);

        VocabCard card;
        List<VocabCard> group;
        int index = 0;
        for (vocList = (ArrayList<VocData>) list; index <= 5; ++index) {
            // Add first 6 (1 to 6) vocabularies to first group, and add each vocabulary twice, one in English and the other in Chinese.
            card = new VocabCard(vocList.get(index), "en");
            group = this.firstGroup;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                throw null;
            }
            group.add(card);
            card = new VocabCard(vocList.get(index), "ch");
            group = this.firstGroup;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                throw null;
            }
            group.add(card);
        }
        group = this.firstGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
            throw null;
        }

        // Shuffling separates the English and Chinese cards of the same vocabulary, which were
        // added side by side.
        Collections.shuffle(group);

        // Vocabularies 7 to 12 go to the second group, again once in English and once in Chinese.
        index = 6;
        // The loop stops after position 11 or at the last vocabulary, whichever comes first. With
        // exactly six vocabularies bound is 5, so the loop is skipped.
        int bound = vocList.size() - 1;
        if (6 <= bound) {
            while (true) {
                current = index++;
                group = this.secondGroup;
                if (group == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                    throw null;
                }
                group.add(new VocabCard(vocList.get(current), "en"));
                group = this.secondGroup;
                if (group == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                    throw null;
                }
                group.add(new VocabCard(vocList.get(current), "ch"));
                if (index > 11 || current == bound) {
                    break;
                }
            }
        }

        // With fewer than 12 vocabularies the second group is filled up from the start of the list.
        index = 1;
        // bound is how many vocabularies the second group still lacks. With 9 vocabularies, the
        // loop above added positions 6 to 8, bound is 3, and positions 1, 2 and 3 are added here,
        // making 12 cards that repeat first-group vocabularies. With 6 vocabularies, current runs
        // from 1 to 6 and 6 % 6 wraps to position 0.
        bound = 12 - vocList.size();
        if (bound > 0) {
            if (1 <= bound) {
                while (true) {
                    current = index++;
                    group = this.secondGroup;
                    if (group == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                        throw null;
                    }
                    group.add(new VocabCard(vocList.get(current % vocList.size()), "en"));
                    group = this.secondGroup;
                    if (group == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                        throw null;
                    }
                    group.add(new VocabCard(vocList.get(current % vocList.size()), "ch"));
                    if (current == bound) {
                        break;
                    }
                }
            }
        }

        group = this.secondGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
            throw null;
        }
        // Shuffled for the same reason as the first group.
        Collections.shuffle(group);

        this.round = 1;
        this.notes = "";
        this.selectedIndex = -1;
    }

    /**
     * Integer division after counting "Y" marks: 17 right cards give 8. The maximum is 12, reached
     * when all 24 cards are right.
     */
    public int countCorrect() {
        int score = 0;
        List<VocabCard> group = this.firstGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
            throw null;
        }

        for (VocabCard card : group) {
            if (card.correct.equals("Y")) {
                ++score;
            }
        }

        group = this.secondGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
            throw null;
        }

        for (VocabCard card : group) {
            if (card.correct.equals("Y")) {
                ++score;
            }
        }

        // each vocabulary has two cards
        return score / 2;
    }

    /**
     * loginFlag and uploadFlag must be non-null, because equals is called on them. The local
     * Game2State updates always happen; the upload happens only when both flags are "1".
     */
    public void saveResult(String loginFlag, String uploadFlag, String token) {
        try {
            int score = 0;
            // Ids are collected per card, so an id appears once for each of its cards with that
            // mark. Both lists hold the same id when its two cards differ.
            ArrayList<Integer> wrongIds = new ArrayList<>();
            ArrayList<Integer> rightIds = new ArrayList<>();
            List<VocabCard> group = this.firstGroup;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                throw null;
            }
            for (VocabCard card : group) {
                if (card.answer.equals("Y")) {
                    rightIds.add(card.voc.id);
                } else {
                    wrongIds.add(card.voc.id);
                }
            }

            group = this.secondGroup;
            if (group == null) {
                Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                throw null;
            }
            for (VocabCard card : group) {
                if (card.answer.equals("Y")) {
                    rightIds.add(card.voc.id);
                } else {
                    wrongIds.add(card.voc.id);
                }
            }

            DatabaseHelper db = new DatabaseHelper(this.context);
            String rightVids = "";
            for (Number number : rightIds) {
                int id = number.intValue();
                // a vocabulary only counts as right when none of its cards was answered wrong
                if (!wrongIds.contains(id)) {
                    db.updateAppVocGame("id = " + id, "Game2State = 'right' ");
                    ++score;
                    rightVids = rightVids + "," + id;
                }
            }

            String wrongVids = "";
            // Ids in wrongIds were skipped when marking right, so every vocabulary in the groups
            // ends this call with exactly one Game2State.
            for (Number number : wrongIds) {
                int id = number.intValue();
                db.updateAppVocGame("id=" + id, "Game2State= 'wrong' ");
                wrongVids = wrongVids + "," + id;
            }

            // drop the leading comma
            if (rightVids.length() > 0) {
                rightVids = rightVids.substring(1);
                Intrinsics.checkNotNullExpressionValue(rightVids, "(this as java.lang.String).substring(startIndex)");
            }
            if (wrongVids.length() > 0) {
                wrongVids = wrongVids.substring(1);
                Intrinsics.checkNotNullExpressionValue(wrongVids, "(this as java.lang.String).substring(startIndex)");
            }

            // Beyond both flags being "1", the upload also needs a non-zero level and stage and a
            // non-empty category; otherwise only the local database changes.
            if (loginFlag.equals("1") && uploadFlag.equals("1")) {
                int level = this.playLv;
                String categoryName = this.category;
                int stageNumber = this.stage;
                if (categoryName == null) {
                    Intrinsics.checkNotNullParameter(categoryName, "category");
                    throw null;
                }
                if (level != 0 && !categoryName.equals("") && stageNumber != 0) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("token", token);
                    params.put("playLv", String.valueOf(level));
                    params.put("gameX", String.valueOf(2));
                    // URLEncoder.encode declares a checked exception, which is why this code sits
                    // inside the try that feeds rethrow.
                    params.put("category", String.valueOf(URLEncoder.encode(categoryName, "utf-8")));
                    params.put("stage", String.valueOf(stageNumber));
                    params.put("score", String.valueOf(score));
                    params.put("wrongVids", wrongVids);
                    params.put("rightVids", rightVids);
                    Ref.ObjectRef ref = new Ref.ObjectRef<>();
                    ref.element = "https://appapi.vocabgame.example/AppVocGame/saveGame12";
                    SaveGameRequest request = new SaveGameRequest(params, ref, Request.Method.POST,
                            "https://appapi.vocabgame.example/AppVocGame/saveGame12",
                            ResponseParser.INSTANCE, ErrorLogger.INSTANCE);
                    // A new Volley queue is created from the context for this single request. The
                    // reply goes to ResponseParser and failures go to ErrorLogger, and neither
                    // tells the user anything.
                    Volley.newRequestQueue(this.context).add(request);
                }
            }
        } catch (Throwable throwable) {
            // Any throwable, such as a database failure, leaves the method unwrapped. Database
            // updates made before the failure are not undone here.
            throw rethrow(throwable);
        }
    }

    /**
     * Appends the first group and then the second to allCards, giving 24 cards. allCards is never
     * cleared here, so each extra call appends another copy.
     */
    public void mergeGroups() {
        List<VocabCard> target = this.allCards;
        if (target == null) {
            Intrinsics.throwUninitializedPropertyAccessException("allCards");
            throw null;
        } else {
            List<VocabCard> source = this.firstGroup;
            if (source == null) {
                Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
                throw null;
            } else {
                target.addAll(source);
                target = this.allCards;
                if (target == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("allCards");
                    throw null;
                } else {
                    source = this.secondGroup;
                    if (source == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
                        throw null;
                    } else {
                        target.addAll(source);
                    }
                }
            }
        }
    }

    /**
     * Returns the percentage of all vocabularies at this level, across every category and stage,
     * whose Game2State is 'right'; for example, 30 of 120 gives 25.0. It uses the passed context,
     * not the field. With no rows at the level, 0/0 in double gives NaN instead of throwing.
     */
    public float computeAccuracy(Context context) {
        DatabaseHelper db = new DatabaseHelper(context);

        // total no. of words for the level
        String where = "playLv= " + this.playLv + ' ';
        int totalCount = db.countAppVocGames(where);
        int correctCount = db.countAppVocGames("playLv= " + this.playLv + " and Game2State = 'right' ");
        return (float) ((double) correctCount / totalCount * 100);
    }

    /**
     * Returns the live list, so marks set on its cards change what countCorrect and saveResult
     * read. The getter throws if the field was set to null.
     */
    public List<VocabCard> getFirstGroup() {
        List<VocabCard> group = this.firstGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("firstGroup");
            throw null;
        }
        return group;
    }

    public List<VocabCard> getSecondGroup() {
        List<VocabCard> group = this.secondGroup;
        if (group == null) {
            Intrinsics.throwUninitializedPropertyAccessException("secondGroup");
            throw null;
        }
        return group;
    }

    // lets the checked exception of URLEncoder.encode pass through unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
