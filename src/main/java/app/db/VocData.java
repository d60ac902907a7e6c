/*
 * Plain mutable holder for one vocabulary entry. It stores the word with its level, up to seven
 * numbered groups of vocabPoS, vocabChi, sentenceEn and sentenceCh fields, per-game state strings
 * and play progress in playLv and stage.
 */
package app.db;

/**
 * One row of the AppVocGame table, as DatabaseHelper.queryAppVocGames fills it.
 */
public final class VocData {
    public int id;
    public String vocab;
    public int vocabLv;
    public String vocabKK;
    public String vocabPoS;
    public String vocabChi;
    public String sentenceEn;
    public String sentenceCh;
    /**
     * Groups 2 to 7 repeat the first group's four fields. The class sets no defaults, so an unset
     * String stays null and an unset int stays 0.
     */
    public String vocabPoS2;
    public String vocabChi2;
    public String sentenceEn2;
    public String sentenceCh2;
    public String vocabPoS3;
    public String vocabChi3;
    public String sentenceEn3;
    public String sentenceCh3;
    public String vocabPoS4;
    public String vocabChi4;
    public String sentenceEn4;
    public String sentenceCh4;
    public String vocabPoS5;
    public String vocabChi5;
    public String sentenceEn5;
    public String sentenceCh5;
    public String vocabPoS6;
    public String vocabChi6;
    public String sentenceEn6;
    public String sentenceCh6;
    public String vocabPoS7;
    public String vocabChi7;
    public String sentenceEn7;
    public String sentenceCh7;
    public int difficultyLv;
    public String game1State;
    public String game2State;
    public String game3State;
    public String game4State;
    public String game4Question;
    public String game4Answer;
    public String isCustomerVoc;
    public int playLv;
    public int stage;
}
