/*
 * Pairs one vocabulary record drawn by GameSession with an answer string that starts out empty.
 */
package app.game.play;

import android.content.Context;

import app.db.VocData;

public final class Question {
    public VocData voc;
    public String answer;

    public Question(VocData voc, Context context) {
        this.voc = voc;
        this.answer = "";
    }
}
