/*
 * Creates and versions the SQLite database behind DamDataStore, which uses these table and column
 * names. onCreate builds both tables, each with an autoincrement id and text columns that reject
 * null. onUpgrade drops both and calls onCreate, so raising DATABASE_VERSION discards every stored
 * row.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DamDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "cc_DB_FOdcdjsdfgff";
    public static final String TABLE_NAME = "cc_TB_GRAPH";
    public static final String TABLE_GOB_NAME = "cc_TB_GOBALL";

    /**
     * SQLiteOpenHelper compares this with the version stored in the database file and calls
     * onUpgrade when this one is higher.
     */
    private static final int DATABASE_VERSION = 2;

    public static final String ROW_ID = "id";
    public static final String s1 = "s1";
    public static final String s2 = "s2";
    public static final String s3 = "s3";
    public static final String s4 = "s4";
    public static final String s5 = "s5";
    public static final String s6 = "s6";
    public static final String s7 = "s7";
    public static final String s8 = "s8";
    public static final String s9 = "s9";
    public static final String s10 = "s10";
    public static final String s11 = "s11";
    public static final String s12 = "s12";

    public static final String DAMNAME = "DAMNAME";
    public static final String MAX = "MAX";
    public static final String WATERLEVEL = "WATERLEVEL";
    public static final String INFLOW = "INFLOW";
    public static final String OUTFLOW = "OUTFLOW";
    public static final String DATE = "DATE";

    public DamDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // Twelve text columns s1 to s12, matching the twelve arguments of insertGobRow in
            // order.
            String mybd = "CREATE TABLE " + TABLE_GOB_NAME + "("
                    + ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + s1 + " TEXT NOT NULL,"
                    + s2 + " TEXT NOT NULL,"
                    + s3 + " TEXT NOT NULL,"
                    + s4 + " TEXT NOT NULL,"
                    + s5 + " TEXT NOT NULL,"
                    + s6 + " TEXT NOT NULL,"
                    + s7 + " TEXT NOT NULL,"
                    + s8 + " TEXT NOT NULL,"
                    + s9 + " TEXT NOT NULL,"
                    + s10 + " TEXT NOT NULL,"
                    + s11 + " TEXT NOT NULL,"
                    + s12 + " TEXT NOT NULL"
                    + ");";
            db.execSQL(mybd);

            // Six columns, DAMNAME through DATE, matching insertGraphRow's six arguments; every
            // value is stored as text.
            String mybd3 = "CREATE TABLE " + TABLE_NAME + "("
                    + ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + DAMNAME + " TEXT NOT NULL,"
                    + MAX + " TEXT NOT NULL,"
                    + WATERLEVEL + " TEXT NOT NULL,"
                    + INFLOW + " TEXT NOT NULL,"
                    + OUTFLOW + " TEXT NOT NULL,"
                    + DATE + " TEXT NOT NULL"
                    + ");";

            db.execSQL(mybd3);
        } catch (Exception e) {
            // A failing statement is printed rather than thrown, so opening still finishes; if the
            // first CREATE fails, the second is not reached.
            e.printStackTrace();
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // IF EXISTS lets the drops succeed even when onCreate had left a table missing.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_GOB_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            // oldVersion is not checked, so any upgrade recreates both tables empty.
            onCreate(db);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
