/*
 * Writes rows to and reads rows from the two tables DamDatabaseHelper defines. open must run
 * first: it stores the writable database in database, which both inserts and the query use, and
 * returns this so it can be chained onto the constructor. insertGraphRow fills TABLE_NAME,
 * insertGobRow fills TABLE_GOB_NAME, and queryAll reads back every TABLE_GOB_NAME row.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DamDataStore {

    public DamDatabaseHelper dbHelper;
    public SQLiteDatabase database;

    public DamDataStore(Context context) {
        dbHelper = new DamDatabaseHelper(context);
    }

    /**
     * Adds one row to TABLE_NAME. The result is 1 when the row was added, and 0 when insert threw or
     * returned -1, as it does instead of throwing when a NOT NULL column gets null.
     */
    public int insertGraphRow(String DAMNAME, String MAX, String WATERLEVEL, String INFLOW, String OUTFLOW, String DATE) {
        try {
            ContentValues contentValue = new ContentValues();

            contentValue.put(DamDatabaseHelper.DAMNAME, DAMNAME);
            contentValue.put(DamDatabaseHelper.MAX, MAX);
            contentValue.put(DamDatabaseHelper.WATERLEVEL, WATERLEVEL);
            contentValue.put(DamDatabaseHelper.INFLOW, INFLOW);
            contentValue.put(DamDatabaseHelper.OUTFLOW, OUTFLOW);
            contentValue.put(DamDatabaseHelper.DATE, DATE);

            // "id" is the column SQLite may set to NULL only when the values are empty, which
            // never happens here as six columns are always put.
            if (database.insert(DamDatabaseHelper.TABLE_NAME, "id", contentValue) == -1) {
                return 0;
            }
            return 1;
        } catch (Exception e) {
            // A null database, when open was not called or failed, throws above and also yields 0.
            e.getLocalizedMessage();
            return 0;
        }
    }

    /**
     * Same contract as insertGraphRow for TABLE_GOB_NAME, as a long: 1L if the row was added,
     * otherwise 0L.
     */
    public long insertGobRow(String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12) {
        // Starts at 0 and becomes 1 only after a successful insert, so a thrown exception also
        // returns 0L.
        long inserted = 0L;
        try {
            ContentValues contentValue = new ContentValues();
            // Every column is NOT NULL, so one null argument makes insert return -1 and the result
            // stay 0L.
            contentValue.put(DamDatabaseHelper.s1, s1);
            contentValue.put(DamDatabaseHelper.s2, s2);

            contentValue.put(DamDatabaseHelper.s3, s3);
            contentValue.put(DamDatabaseHelper.s4, s4);
            contentValue.put(DamDatabaseHelper.s5, s5);
            contentValue.put(DamDatabaseHelper.s6, s6);
            contentValue.put(DamDatabaseHelper.s7, s7);
            contentValue.put(DamDatabaseHelper.s8, s8);
            contentValue.put(DamDatabaseHelper.s9, s9);
            contentValue.put(DamDatabaseHelper.s10, s10);
            contentValue.put(DamDatabaseHelper.s11, s11);
            contentValue.put(DamDatabaseHelper.s12, s12);

            if (database.insert(DamDatabaseHelper.TABLE_GOB_NAME, "id", contentValue) != -1) {
                inserted = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inserted;
    }


    public void close() {
        try {
            dbHelper.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public DamDataStore open() {
        try {
            // On failure the exception is printed and database keeps its earlier value, null on a
            // first call, yet this is still returned.
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;

    }

    public Cursor queryAll() {

        // ROW_ID plus s1 to s12, in that order, giving cursor column indexes 0 to 12.
        String[] columns = {DamDatabaseHelper.ROW_ID, DamDatabaseHelper.s1, DamDatabaseHelper.s2, DamDatabaseHelper.s3, DamDatabaseHelper.s4, DamDatabaseHelper.s5, DamDatabaseHelper.s6, DamDatabaseHelper.s7, DamDatabaseHelper.s8,
                DamDatabaseHelper.s9, DamDatabaseHelper.s10, DamDatabaseHelper.s11, DamDatabaseHelper.s12};

        // Null selection, grouping and order read all rows; the caller owns the returned cursor
        // and closes it.
        Cursor cursor = database.query(DamDatabaseHelper.TABLE_GOB_NAME, columns,
                null, null, null, null, null);

        return cursor;
    }
}
