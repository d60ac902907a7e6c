/*
 * Builds a four-option quiz round for one vocabulary entry: it fetches three random entries at the
 * same play level whose word and translation both differ from it, capitalises their Game4Answer
 * text when the target word starts with a capital letter, and shuffles them together with the
 * target into choices.
 */
package app.game

import android.content.Context
import app.db.DatabaseHelper
import app.db.VocData
import java.util.Collections
import java.util.Locale

class WordDeck(@JvmField var voc: VocData, var context: Context) {
    @JvmField
    var choices = mutableListOf<VocData>()
    @JvmField
    var answer = ""

    init {
        // Single quotes are doubled so that words like "don't" stay inside their SQL string literals
        var strWhere =
            " playLv = ${voc.playLv} and vocab<>'${voc.vocab.replace("'", "''")}' and vocabChi<>'${voc.vocabChi.toString().replace("'", "''")}' " +
                    "and Game4Answer<>''  "
        val others = DatabaseHelper(context).queryAppVocGames(strWhere, " random() ", 3)
        var capsFlag = false
        val firstLetter = voc.vocab[0]
        if (firstLetter.isUpperCase()) {
            capsFlag = true
        }
        var candidates = others.toMutableList()
        if (capsFlag) {
            for (element in candidates) {
                // The query excludes empty Game4Answer values, so substring(0, 1) has a character
                // to work on; for example, with target "Paris", "apple" becomes "Apple".
                element.game4Answer = element.game4Answer.substring(0, 1).uppercase(Locale.getDefault()) + element.game4Answer.substring(
                    1
                )
            }
        }
        candidates.add(voc)
        Collections.shuffle(candidates)
        choices.addAll(candidates)
    }
}
