/*
 * Manages the app's SQLite file data07.db. The constructor copies a bundled copy from the raw
 * resources into the databases folder when the file cannot be opened. The query, count and update
 * methods then build SQL text from where, order and set fragments passed in by the caller. Each
 * method opens its own connection with getWritableDatabase and closes it before returning, so
 * calls need no particular order and share only the dbPath and context fields. Rows are mapped to
 * VocCategory and VocData by column position, so the column order in onCreate must match the index
 * reads.
 */
package app.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.bellevik.amcvoc.R;

import app.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Absolute path of data07.db in the app's databases directory, set once in the constructor and
     * used both for the open check and as the copy target.
     */
    public String dbPath;
    public Context context;

    /**
     * where and order go into the SQL text exactly as given, so they must be valid SQL fragments
     * and never null, since isEmpty is called on them. An empty string skips that clause.
     */
    public final List<VocCategory> queryVocCategories(final String where, final String order, final int top) {
        SQLiteDatabase db = getWritableDatabase();//open database

        String sql = "select * from VocCategory ";
        if (!where.isEmpty()) {
            sql = AppUtils.concat("select * from VocCategory ", " where ", where); //condition
        }
        if (!order.isEmpty()) {
            sql = AppUtils.concat(sql, " order by  ", order); //order
        }
        // A positive top keeps the first top rows; for example, top 5 appends " limit 0,5 ". Zero
        // or a negative value means no limit.
        if (top > 0) sql += " limit 0," + top + " ";
        Cursor cursor = db.rawQuery(sql, null);
        //examine cursor
        List<VocCategory> cList = new ArrayList();
        while (cursor.moveToNext()) {
            VocCategory c = new VocCategory();
            c.id = cursor.getInt(0);
            c.title = cursor.getString(1);
            // Index 2 is playLv in the schema and is not copied into the object, so reads from
            // index 3 onward line up with stageCT and the four game stage columns.
            cursor.getInt(2);
            c.stageCT = cursor.getInt(3);
            c.stageOpenGame1 = cursor.getInt(4);
            c.stageClearGame1 = cursor.getInt(5);
            c.stageOpenGame2 = cursor.getInt(6);
            c.stageClearGame2 = cursor.getInt(7);
            cList.add(c);
        }
        cursor.close();
        db.close(); //finish connect
        return cList;
    }

    /**
     * Builds the clauses the same way as queryVocCategories, but over AppVocGame, and maps each
     * row to a VocData.
     */
    public final List<VocData> queryAppVocGames(final String where, final String order, final int top) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "select * from AppVocGame ";
        if (!where.isEmpty()) {
            sql = AppUtils.concat("select * from AppVocGame ", " where ", where); //condition
        }
        if (!order.isEmpty()) {
            sql = AppUtils.concat(sql, " order by  ", order); //order
        }
        if (top > 0) sql += " limit 0," + top + " ";

        // 查詢所有的資料
        Cursor cursor = db.rawQuery(sql, null);
        List<VocData> vList = new ArrayList();

        while (cursor.moveToNext()) {
            VocData d = new VocData();
            d.id = cursor.getInt(0);
            d.vocab = cursor.getString(1);

            // Index 2 is UnitLv in the schema and is skipped. Indices 5 to 32 hold seven groups of
            // four: part of speech, Chinese meaning, English sentence and Chinese sentence.
            cursor.getString(2);
            d.vocabLv = cursor.getInt(3);
            d.vocabKK = cursor.getString(4);
            d.vocabPoS = cursor.getString(5);
            d.vocabChi = cursor.getString(6);
            d.sentenceEn = cursor.getString(7);
            d.sentenceCh = cursor.getString(8);

            d.vocabPoS2 = cursor.getString(9);
            d.vocabChi2 = cursor.getString(10);
            d.sentenceEn2 = cursor.getString(11);
            d.sentenceCh2 = cursor.getString(12);

            d.vocabPoS3 = cursor.getString(13);
            d.vocabChi3 = cursor.getString(14);
            d.sentenceEn3 = cursor.getString(15);
            d.sentenceCh3 = cursor.getString(16);

            d.vocabPoS4 = cursor.getString(17);
            d.vocabChi4 = cursor.getString(18);
            d.sentenceEn4 = cursor.getString(19);
            d.sentenceCh4 = cursor.getString(20);

            d.vocabPoS5 = cursor.getString(21);
            d.vocabChi5 = cursor.getString(22);
            d.sentenceEn5 = cursor.getString(23);
            d.sentenceCh5 = cursor.getString(24);

            d.vocabPoS6 = cursor.getString(25);
            d.vocabChi6 = cursor.getString(26);
            d.sentenceEn6 = cursor.getString(27);
            d.sentenceCh6 = cursor.getString(28);

            d.vocabPoS7 = cursor.getString(29);
            d.vocabChi7 = cursor.getString(30);
            d.sentenceEn7 = cursor.getString(31);
            d.sentenceCh7 = cursor.getString(32);

            // Indices 33 to 40 follow the schema order from DifficultyLv to isCustomerVoc.
            d.difficultyLv = cursor.getInt(33);
            d.game1State = cursor.getString(34);
            d.game2State = cursor.getString(35);
            d.game3State = cursor.getString(36);
            d.game4State = cursor.getString(37);
            d.game4Question = cursor.getString(38);
            d.game4Answer = cursor.getString(39);
            // column 40 may be null; use an empty string then
            d.isCustomerVoc = cursor.getString(40) == null ? "" : cursor.getString(40);
            // playLv and stage are looked up by name, not by position, so the result must contain
            // columns with these names; otherwise getColumnIndexOrThrow throws
            // IllegalArgumentException.
            d.playLv = cursor.getInt(cursor.getColumnIndexOrThrow("playLv"));
            d.stage = cursor.getInt(cursor.getColumnIndexOrThrow("stage"));
            vList.add(d);
        }
        cursor.close();
        db.close();
        return vList;
    }

    /**
     * Fixes the file name to data07.db at schema version 1, then makes sure a file exists at
     * dbPath before any query opens it.
     */
    public DatabaseHelper(Context context) {
        super(context, "data07.db", null, 1);
        this.context = context;
        dbPath = context.getDatabasePath("data07.db").getPath();

        // copy the bundled database from the raw resources when it cannot be opened
        SQLiteDatabase tmpdb = null;
        // The read-only open only serves as a probe. An SQLiteException, for example for a missing
        // file, leaves tmpdb null and triggers the copy below; a successful probe is closed at
        // once.
        try {
            tmpdb = SQLiteDatabase.openDatabase(dbPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            e.getMessage();//do nothing.
        }
        if (tmpdb != null) {
            tmpdb.close();
        }
        if (tmpdb == null) {
            try {
                InputStream input = this.context.getResources()
                        .openRawResource(R.raw.data07);

                // On a fresh install the databases directory may not exist yet, and
                // FileOutputStream does not create parent folders.
                new File(this.context.getDatabasePath("data07.db")
                        .toString()).getParentFile().mkdirs();
                File database = new File(dbPath);

                // Writes the raw resource over dbPath in chunks of 4096 bytes until read returns
                // no more bytes.
                FileOutputStream output = new FileOutputStream(database);
                byte[] buffer = new byte[4096];
                int length;
                while ((length = input.read(buffer)) > 0) {
                    output.write(buffer, 0, length);

                }
                // Close the streams
                output.flush();
                output.close();
                input.close();
            } catch (IOException e) {
                // An IOException is only logged, so the constructor still returns and later calls
                // use whatever file SQLiteOpenHelper finds or creates.
                e.printStackTrace();
            }
        }
    }

    /**
     * Counts the AppVocGame rows that match the optional where fragment; an empty string counts
     * every row. count(id) skips rows whose id is null.
     */
    public final int countAppVocGames(final String where) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = !where.isEmpty()
                ? AppUtils.concat("select count(id) ct from AppVocGame ", " where ", where)
                : "select count(id) ct from AppVocGame ";
        Cursor cursor = db.rawQuery(sql, null);
        int count = 0;
        // 查詢所有的資料
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return count;
    }

    /**
     * changeData is the raw SET list; for example, "stageCT=5" gives "update VocCategory set
     * stageCT=5". An empty where updates every row in the table.
     */
    public final void updateVocCategory(final String where, final String changeData) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = AppUtils.concat("update VocCategory set ",
                changeData, "  ");
        sql += where.isEmpty() ? "" : (" where " + where + " ");
        db.execSQL(sql);
        db.close();
    }

    /**
     * Example: where "id=7" with changeData "Game1State='1'" runs "update AppVocGame set
     * Game1State='1'  where id=7 ". An empty where again updates every row.
     */
    public final void updateAppVocGame(final String where, final String changeData) {
        SQLiteDatabase db = getWritableDatabase();
        String sql = "update AppVocGame set " + changeData + " ";
        sql += where.isEmpty() ? "" : (" where " + where + " ");
        db.execSQL(sql);
        db.close();
    }

    /**
     * Every CREATE uses if not exists, so tables already present in a copied file are left as they
     * are.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE if not exists AppVocGame(" +
                "id integer PRIMARY KEY AUTOINCREMENT , \"vocab\" TEXT, " +
                " \"UnitLv\" TEXT, " +
                " \"vocabLv\" INTEGER, " +
                " \"vocabKK\" TEXT, " +
                " \"vocabPoS\" TEXT, " +
                " \"vocabChi\" TEXT, " +
                " \"sentenceEn\" TEXT, " +
                " \"sentenceCh\" TEXT, " +
                " \"vocabPoS2\" TEXT, " +
                " \"vocabChi2\" TEXT, " +
                " \"sentenceEn2\" TEXT, " +
                " \"sentenceCh2\" TEXT, " +
                " \"vocabPoS3\" TEXT, " +
                " \"vocabChi3\" TEXT, " +
                " \"sentenceEn3\" TEXT, " +
                " \"sentenceCh3\" TEXT, " +
                " \"vocabPoS4\" TEXT, " +
                " \"vocabChi4\" TEXT, " +
                " \"sentenceEn4\" TEXT, " +
                " \"sentenceCh4\" TEXT, " +
                " \"vocabPoS5\" TEXT, " +
                " \"vocabChi5\" TEXT, " +
                " \"sentenceEn5\" TEXT, " +
                " \"sentenceCh5\" TEXT, " +
                " \"vocabPoS6\" TEXT, " +
                " \"vocabChi6\" TEXT, " +
                " \"sentenceEn6\" TEXT, " +
                " \"sentenceCh6\" TEXT, " +
                " \"vocabPoS7\" TEXT, " +
                " \"vocabChi7\" TEXT, " +
                " \"sentenceEn7\" TEXT, " +
                " \"sentenceCh7\" TEXT, " +

                " \"DifficultyLv\" TEXT, " +
                " \"Game1State\" TEXT, " +
                " \"Game2State\" TEXT, " +
                " \"Game3State\" TEXT, " +
                " \"Game4State\" TEXT, " +
                " \"Game4Question\" TEXT, " +
                " \"Game4Answer\" TEXT, " +
                " \"isCustomerVoc\" TEXT " +
                ")");
        // This column order (id, title, playLv, stageCT, then open and clear for each game) is the
        // order that queryVocCategories reads by index.
        db.execSQL("CREATE TABLE if not exists " +
                " VocCategory" + " ( " +
                " \"id\" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " \"title\" TEXT, " +
                " \"playLv\" INTEGER, " +
                " \"stageCT\" INTEGER, " +
                " \"stageOpen_game1\" INTEGER, " +
                " \"stageClear_game1\" INTEGER, " +

                " \"stageOpen_game2\" INTEGER, " +
                " \"stageClear_game2\" INTEGER" +

                " );");
        db.execSQL("CREATE TABLE if not exists" +
                " VocCustomer " +
                " ( " +
                " \"id\" INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " \"vid\" INTEGER " +
                " );");
    }

    /**
     * defaults is a bit mask: bit 2 drops the ordering and bit 4 drops the row limit, while where
     * is always passed through. For example, defaults 6 clears both and gives an unordered,
     * unlimited query; other bits are ignored.
     */
    public static List queryVocCategoriesWithDefaults(DatabaseHelper databaseHelper, String where, String order, int top, int defaults) {
        if ((defaults & 2) != 0) {
            order = "";
        }
        if ((defaults & 4) != 0) {
            top = 0;
        }
        return databaseHelper.queryVocCategories(where, order, top);

    }

    /**
     * Handles the bits the same way as queryVocCategoriesWithDefaults, applied to
     * queryAppVocGames.
     */
    public static List queryAppVocGamesWithDefaults(DatabaseHelper databaseHelper, String where, String order, int top, int defaults) {
        if ((defaults & 2) != 0) {
            order = "";
        }
        if ((defaults & 4) != 0) {
            top = 0;
        }
        return databaseHelper.queryAppVocGames(where, order, top);

    }

    /**
     * Drops the listed tables and rebuilds them through onCreate, so rows in the dropped tables
     * are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS SqlVoc");
        db.execSQL("DROP TABLE IF EXISTS VocCategory");
        db.execSQL("DROP TABLE IF EXISTS VocCustomer");
        this.onCreate(db);
    }
}
