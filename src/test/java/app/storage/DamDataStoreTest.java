/*
 * Checks DamDataStore on Robolectric's SQLite: what its two inserts return and store, that a row
 * with a null column is refused, and that onUpgrade empties and recreates both tables.
 */
package app.storage;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DamDataStoreTest {

    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void insertsAndQueriesBothTables() {
        DamDataStore store = new DamDataStore(context).open();
        // insertGobRow returns the new row id as a long, 1 for the first row; insertGraphRow
        // returns an int.
        assertEquals(1L, store.insertGobRow("1", "Kabini", "2284.00", "2280.10", "4", "5", "6", "7", "1,200", "300", "10", "11"));
        assertEquals(1, store.insertGraphRow("Kabini", "2284.00", "2280.10", "1,200", "300", "15.12.2026"));
        Cursor all = store.queryAll();
        // queryAll yields 13 columns, with the dam name at index 2 and the last field at 12.
        assertEquals(13, all.getColumnCount());
        all.moveToNext();
        assertEquals("Kabini", all.getString(2));
        assertEquals("11", all.getString(12));
        Cursor graph = store.database.rawQuery("SELECT DAMNAME, INFLOW, DATE FROM cc_TB_GRAPH", null);
        graph.moveToNext();
        // Values stay text, so "1,200" keeps its comma.
        assertEquals("1,200", graph.getString(1));
        assertEquals("15.12.2026", graph.getString(2));
        store.close();
    }

    @Test
    public void nullColumnIsRefusedAndReportsZero() {
        DamDataStore store = new DamDataStore(context).open();
        // A null level makes insertGraphRow return 0, and neither table gains a row.
        assertEquals(0, store.insertGraphRow("Kabini", null, "1", "1", "1", "15.12.2026"));
        assertEquals(0, store.queryAll().getCount());
        assertEquals(0, store.database.rawQuery("SELECT * FROM cc_TB_GRAPH", null).getCount());
        store.close();
    }

    @Test
    public void upgradeDropsAndRecreatesTables() {
        DamDataStore store = new DamDataStore(context).open();
        store.insertGobRow("1", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k");
        store.insertGraphRow("a", "b", "c", "1", "2", "15.12.2026");
        SQLiteDatabase db = store.database;
        // Upgrading from 2 to 3 leaves both tables empty but still usable for new inserts.
        store.dbHelper.onUpgrade(db, 2, 3);
        assertEquals(0, store.queryAll().getCount());
        assertEquals(0, db.rawQuery("SELECT * FROM cc_TB_GRAPH", null).getCount());
        store.insertGobRow("2", "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k");
        assertEquals(1, store.queryAll().getCount());
        store.close();
    }
}
