/*
 * Holds one VocCategory row read by DatabaseHelper. id and stageCT start at -1 and the game stage
 * fields start at 1 until a query fills them; the getters return the fields unchanged.
 */
package app.db;

public final class VocCategory {
    public int id = -1;
    public String title = "";
    public int stageCT = -1;

    public final int getStageCT() {
        return stageCT;
    }

    public int stageOpenGame1 = 1;
    public int stageClearGame1 = 1;

    public final int getStageClearGame1() {
        return stageClearGame1;
    }

    public int stageOpenGame2 = 1;
    public int stageClearGame2 = 1;

    public final int getStageClearGame2() {
        return stageClearGame2;
    }

    public final int getStageOpenGame1() {
        return stageOpenGame1;
    }

    public final int getStageOpenGame2() {
        return stageOpenGame2;
    }
}
