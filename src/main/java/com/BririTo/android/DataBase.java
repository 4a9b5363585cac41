/*
 * Stores game and practice questions in a local SQLite database named "You_Plus", together with a
 * transaction table. Callers construct the object, call open() before any insert, query or update,
 * and call close() when done. Question rows start with an empty User_Answer. The updateAnswer and
 * updatePracticeAnswer methods later fill it in by Question_id, the autoincrement key that the
 * insert methods return. Reads select rows by the Bouns_question text and, for game rows, also by
 * Game_id.
 */
package com.BririTo.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBase {
    public static final String Game_id = "Game_id";
    public static final String Question = "Question";
    public static final String User_Answer = "User_Answer";
    public static final String Question_id = "Question_id";
    public static final String Answer = "Answer";
    public static final String Game_table = "Game_table";
    public static final String Bouns_questions = "Bouns_question";
    private static final String DataBase_Name = "You_Plus";
    private static final int version = 1;
    public static final String Transaction_table_id = "Transaction_table_id";
    public static final String Transaction_table = "Transaction_table";
    public static final String User_id = "User_id";
    public static final String Status = "Status";
    public static final String friend_image = "friend_image";
    public static final String Practice_table = "Practice_table";
    private final static String TAG = "DBAdapter";
    /**
     * Practice rows carry no game id. Question_id is INTEGER PRIMARY KEY, so it is the SQLite row
     * id that the insert methods return.
     */
    private static final String create_Practice_table = "Create table " + Practice_table
            + "(" + Question_id + " integer primary key autoincrement,"
            + Question + " text not null,"
            + Answer + " text not null,"
            + User_Answer + " text not null,"
            + Bouns_questions + " text not null);";
    /**
     * Game_id is stored as text, so get_GameSet and get_Game_score compare it as a string, not a
     * number.
     */
    private static final String create_Game_table = "Create table " + Game_table
            + "(" + Question_id + " integer primary key autoincrement,"
            + Game_id + " text not null,"
            + Question + " text not null,"
            + Answer + " text not null,"
            + User_Answer + " text not null,"
            + Bouns_questions + " text not null);";
    /**
     * No method in this class reads or writes this table. It is only created and dropped by the
     * helper.
     */
    private static final String create_Transaction_table = "Create table " + Transaction_table
            + "(" + Transaction_table_id + " integer primary key autoincrement,"
            + Game_id + " text not null,"
            + User_id + " text not null,"
            + Status + " text not null);";
    /**
     * db stays null until open() succeeds, so every data method depends on open() having been
     * called first.
     */
    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;

    public DataBase(Context con) {
        DBHelper = new DatabaseHelper(con);
    }

    /**
     * The first call creates the database file and runs onCreate. If the stored version is lower
     * than the version constant, onUpgrade runs instead. Returning this allows chaining, as in new
     * DataBase(ctx).open().
     */
    public DataBase open() throws Exception {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closing the helper also closes db. Using this object again needs another open().
     */
    public void close() {
        DBHelper.close();
    }

    /**
     * User_Answer is set to "" because the column is NOT NULL. SQLiteDatabase.insert returns the
     * new Question_id, or -1 if the row could not be inserted.
     */
    public long insert_into_Game_table(String Game_id_string, String Question_s, String Answer_string, String Bouns_question) {
        ContentValues values = new ContentValues();
        values.put(Game_id, Game_id_string);
        values.put(Question, Question_s);
        values.put(Bouns_questions, Bouns_question);
        values.put(Answer, Answer_string);
        values.put(User_Answer, "");

        return db.insert(Game_table, null, values);
    }

    public long insert_into_Practice_table(String Question_s, String Answer_string, String Bouns_question) {
        ContentValues values = new ContentValues();
        values.put(Question, Question_s);
        values.put(Answer, Answer_string);
        values.put(User_Answer, "");
        values.put(Bouns_questions, Bouns_question);

        return db.insert(Practice_table, null, values);
    }

    /**
     * Both values are bound as strings through the ? placeholders. get_Game_score below runs the
     * same selection.
     */
    public Cursor get_GameSet(String game_id_s, String Bouns_question) {
        return db.rawQuery("Select * from " + Game_table + " where " + Game_id + " = ? " + "AND " + Bouns_questions + " = ? ", new String[]{game_id_s, Bouns_question});
    }

    public Cursor get_Game_score(String game_id_s, String Bouns_question) {
        return db.rawQuery("Select * from " + Game_table + " where " + Game_id + " = ? AND " + Bouns_questions + " = ?", new String[]{game_id_s,Bouns_question});
    }

    public Cursor get_Practice_table(String Bouns_question) {
        return db.rawQuery("Select * from " + Practice_table + " where " + Bouns_questions + " = ? ", new String[]{Bouns_question});
    }

    /**
     * Returns every practice row, whatever its Bouns_question value.
     */
    public Cursor get_PracticeSet_score() {
        return db.rawQuery("Select * from " + Practice_table + " ", null);

    }

    /**
     * The id is appended to the WHERE text. The result is the number of rows changed: 1 for an
     * existing Question_id, 0 otherwise.
     */
    public long updatePracticeAnswer(String User_Answer_s, int id) {
        ContentValues values = new ContentValues();
        values.put(User_Answer, User_Answer_s);

        return db.update(Practice_table, values, Question_id + "=" + id, null);
    }

    /**
     * A null WHERE clause deletes every row. Because the key uses AUTOINCREMENT, new inserts
     * continue numbering after the highest id used before.
     */
    public void DeleteAll__Practice() {
        db.delete(Practice_table, null, null);
    }

    public long updateAnswer(String User_Answer_s, int id) {
        ContentValues values = new ContentValues();
        values.put(User_Answer, User_Answer_s);

        return db.update(Game_table, values, Question_id + "=" + id, null);
    }

    /**
     * Opens or creates the "You_Plus" file at the version constant. SQLiteOpenHelper decides
     * whether onCreate or onUpgrade runs.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DataBase_Name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(create_Game_table);
            db.execSQL(create_Practice_table);
            db.execSQL(create_Transaction_table);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Runs when the version constant is raised above the stored version. It drops all
            // three tables and recreates them, so every saved question and answer is lost.
            Log.w(TAG, "Upgrading dataBase from version "
                    + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + Game_table);
            db.execSQL("DROP TABLE IF EXISTS " + Practice_table);
            db.execSQL("DROP TABLE IF EXISTS " + Transaction_table);
            onCreate(db);
        }
    }
}
