/*
 * One card of a session: a vocabulary shown in one language, "en" or "ch". Its correct mark starts
 * as "N" and its answer mark starts empty, and GameSession's scoring reads both.
 */
package app.game.stage2;

import app.db.VocData;
import kotlin.jvm.internal.Intrinsics;

public final class VocabCard {

    public VocData voc;
    public String language;
    public String correct;
    public String answer;

    public void onSelected(String selected) {
    }

    /**
     * Null is rejected through Intrinsics, which throws, so saveResult can call equals on answer.
     */
    public void setAnswer(String answer) {
        if (answer != null) {
            this.answer = answer;
        } else {
            Intrinsics.checkNotNullParameter(answer, "<set-?>");
            throw null;
        }
    }

    /**
     * voc must not be null, while language is not checked.
     */
    public VocabCard(VocData voc, String language) {
        if (voc == null) {
            Intrinsics.checkNotNullParameter(voc, "voc");
            throw null;
        }
        this.voc = voc;
        this.language = language;
        this.correct = "N";
        this.answer = "";
    }
}
