/*
 * Supplies the first character that Question uses in its LIKE patterns.
 */
package app.lang.word.check;

/**
 * Word helpers for building answer choices.
 */
public final class WordChecker {
    /**
     * First character of the word, used to pick distractors that start with the same letter.
     */
    public static char firstLetter(String word) {
        // An empty word throws StringIndexOutOfBoundsException, and a null one
        // NullPointerException.
        return word.charAt(0);
    }
}
