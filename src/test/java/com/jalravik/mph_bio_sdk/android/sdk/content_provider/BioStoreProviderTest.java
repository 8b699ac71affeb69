/*
 * Exercises the store's content provider through the application's ContentResolver under
 * Robolectric. It inserts, queries, updates and deletes rows in the users and templates tables,
 * both by a row URI and by a selection, and checks the MIME types and errors its URI matching
 * gives. The asserted first user id of 1 and the final row counts assume that each test starts
 * from an empty store.
 */
package com.jalravik.mph_bio_sdk.android.sdk.content_provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.BioStoreContract.TemplatesContract;
import unnamed.BioStoreContract.UsersContract;

@RunWith(RobolectricTestRunner.class)
public class BioStoreProviderTest {
    /**
     * A new instance is made for each test method, so these fields bind to that test's application
     * and resolver.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = app.getContentResolver();

    /**
     * Builds ContentValues from alternating column and value strings, so values("name", "Ana")
     * puts one column. An odd count fails at pairs[i + 1] with an index error.
     */
    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    /**
     * Returns the number of rows the query matches, and try-with-resources closes the cursor. With
     * no args given, the varargs array is empty rather than null.
     */
    private int count(Uri uri, String selection, String... args) {
        try (Cursor cursor = resolver.query(uri, null, selection, args, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void userIsInsertedQueriedUpdatedAndDeletedById() {
        // Insert returns the new row's URI, which is the table URI with the row id appended.
        Uri user = resolver.insert(UsersContract.getContentUri(app), values("uuid_user", "u-1", "name", "Ana"));
        assertEquals("content://com.araf.srcei.reimpresion.biostore/users/1", user.toString());

        // An update through a row URI touches only that row, so the count is 1.
        assertEquals(1, resolver.update(user, values("name", "Ana Maria"), null, null));
        try (Cursor cursor = resolver.query(user, new String[]{"name"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Ana Maria", cursor.getString(0));
        }
        // The row id and the selection both apply: the old name no longer matches, so nothing is
        // deleted until the new name is used.
        assertEquals(0, resolver.delete(user, "name = ?", new String[]{"Ana"}));
        assertEquals(1, resolver.delete(user, "name = ?", new String[]{"Ana Maria"}));
        assertEquals(0, count(UsersContract.getContentUri(app), null));
    }

    @Test
    public void templatesAreInsertedQueriedUpdatedAndDeletedBySelection() {
        Uri templates = TemplatesContract.getContentUri(app);
        // Two identical rows are both inserted, so these columns carry no uniqueness rule, and the
        // selection below counts 2.
        resolver.insert(templates, values("uuid_user", "u-1", "biometric_modality", "FACE"));
        resolver.insert(templates, values("uuid_user", "u-1", "biometric_modality", "FACE"));
        Uri other = resolver.insert(templates, values("uuid_user", "u-2", "biometric_modality", "FACE"));

        assertEquals(2, count(templates, "uuid_user = ?", "u-1"));
        // A query through a single row's URI returns just that row.
        assertEquals(1, count(other, null));
        // The update and delete counts are the matched rows: the two u-1 rows, leaving the u-2 row
        // untouched.
        assertEquals(2, resolver.update(templates, values("format", "PNG"), "uuid_user = ?", new String[]{"u-1"}));
        assertEquals(2, count(templates, "format = ?", "PNG"));
        assertEquals(2, resolver.delete(templates, "uuid_user = ?", new String[]{"u-1"}));
        assertEquals(1, count(templates, null));
    }

    @Test
    public void urisAreMatchedToTheirTableAndRow() {
        Uri templates = TemplatesContract.getContentUri(app);
        // A table URI maps to the dir type and an id-appended URI to the item type, with the table
        // name as the suffix.
        assertEquals("vnd.android.cursor.dir/vnd.com.araf.srcei.reimpresion.biostore.templates", resolver.getType(templates));
        assertEquals("vnd.android.cursor.item/vnd.com.araf.srcei.reimpresion.biostore.templates",
                resolver.getType(ContentUris.withAppendedId(templates, 42)));
        assertEquals("vnd.android.cursor.item/vnd.com.araf.srcei.reimpresion.biostore.users",
                resolver.getType(ContentUris.withAppendedId(UsersContract.getContentUri(app), 7)));
        // A row is named by its number only, and rows are not inserted under a row's URI
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(Uri.withAppendedPath(templates, "abc")));
        assertThrows(IllegalArgumentException.class,
                () -> resolver.insert(ContentUris.withAppendedId(templates, 1), values("uuid", "t")));
        // A path naming no known table is refused as well.
        assertThrows(IllegalArgumentException.class,
                () -> resolver.delete(Uri.parse("content://com.araf.srcei.reimpresion.biostore/faces"), null, null));
    }
}
