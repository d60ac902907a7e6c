package app.game.stage2;

import app.db.VocData;
import kotlin.jvm.internal.Intrinsics;

public final class VocabCard {

    public VocData voc;
    public String language;
    public String correct;
    public String answer;

    public void onSelected(String str) {
    }

    public void setAnswer(String str) {
        if (str != null) {
            this.answer = str;
        } else {
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            throw null;
        }
    }

    /**
     * A card starts as "N" in correct with an empty answer. countCorrect reads correct, while
     * saveResult reads answer.
     */
    public VocabCard(VocData voc, String str) {
        if (voc == null) {
            Intrinsics.checkNotNullParameter(voc, "voc");
            throw null;
        }
        this.voc = voc;
        this.language = str;
        this.correct = "N";
        this.answer = "";
    }
}
