/*
 * Content provider that serves two SQLite tables, users and templates, through a URI matcher built
 * from the app's provider authority. Each operation maps the URI's code to a table. List codes act
 * on the whole table with the caller's selection, while single-row codes add an _id condition
 * taken from the last path segment. The matcher and database helper are created in onCreate, which
 * every other method relies on, and any unmatched URI raises IllegalArgumentException.
 */
package com.jalravik.mph_bio_sdk.android.sdk.content_provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Objects;

import unnamed.BioStoreContract;
import unnamed.BioStoreContract.TemplatesContract;
import unnamed.BioStoreContract.UsersContract;
import unnamed.ContentUriMatcher;
import unnamed.TemplateDbHelper;
import unnamed.UriCode;

public class BioStoreProvider extends ContentProvider {


    /**
     * Static, so it is replaced each time a provider instance runs onCreate; delete, getType,
     * insert, query and update all read it.
     */
    private static ContentUriMatcher uriMatcher;
    private TemplateDbHelper dbHelper = null;

    /**
     * Prepends the row id to the caller's arguments so it lines up with the "_id = ?" placeholder
     * that delete and update put first in the selection; for id "7" and args {"a","b"} the result
     * is {"7","a","b"}, and null args give just {"7"}.
     */
    private static String[] withIdArg(String id, String[] selectionArgs) {
        if (selectionArgs == null) {
            return new String[]{id};
        }
        String[] args = new String[selectionArgs.length + 1];
        args[0] = id;
        System.arraycopy(selectionArgs, 0, args, 1, selectionArgs.length);
        return args;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String myTable;
        // Item codes narrow the delete to one row; collection codes delete whatever the caller's
        // selection matches, and SQLiteDatabase.delete with a null selection removes every row of
        // the table.
        UriCode uriCode = uriMatcher.match2(uri);

        switch (uriCode) {
            case TEMPLATE_ID:
                myTable = "templates";
                String id = uri.getLastPathSegment();
                // An empty or null selection becomes just the id test; otherwise the caller's
                // clause follows it after AND, e.g. "x = ?" turns into "_id = ? AND x = ?".
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = ?";
                } else {
                    selection = "_id = ? AND " + selection;
                }
                selectionArgs = withIdArg(id, selectionArgs);
                break;

            case USER_ID:
                myTable = "users";
                String id2 = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = ?";
                } else {
                    selection = "_id = ? AND " + selection;
                }
                selectionArgs = withIdArg(id2, selectionArgs);
                break;
            case TEMPLATES:
                myTable = "templates";
                break;

            case USERS:
                myTable = "users";
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.delete(myTable, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // Maps each of the four codes to the list or single-item MIME type from the matching
        // contract class, both resolved with the provider's context.
        final UriCode uriCode = uriMatcher.match2(uri);
        final Context context = getContext();

        switch (uriCode) {
            case USERS:
                return UsersContract.getContentType(context);
            case USER_ID:
                return UsersContract.getContentItemType(context);
            case TEMPLATES:
                return TemplatesContract.getContentType(context);
            case TEMPLATE_ID:
                return TemplatesContract.getContentItemType(context);
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Only the two collection codes accept inserts; an item URI ending in an id falls to the
        // default branch and throws.
        final UriCode uriCode = uriMatcher.match2(uri);
        final Context context = getContext();
        final Uri baseContentUri;
        final String table;

        switch (uriCode) {
            case USERS:
                baseContentUri = UsersContract.getContentUri(context);
                table = "users";
                break;
            case TEMPLATES:
                baseContentUri = TemplatesContract.getContentUri(context);
                table = "templates";
                break;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowID = db.insert(table, null, values);
        // SQLiteDatabase.insert reports failure as -1, which reaches the caller as a null URI
        // rather than an exception.
        if (rowID == -1) {
            return null;
        }
        // On success the new row id is appended to the table's content URI, so row 42 in users
        // yields the users content URI followed by /42.
        return ContentUris.withAppendedId(baseContentUri, rowID);
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Fails fast with NullPointerException if no context is attached, since both the helper
        // and the authority lookup need it.
        Objects.requireNonNull(context);
        dbHelper = new TemplateDbHelper(context, "MPH_BIO_SDK_DATABASE");
        // Both the helper and the matcher must exist before any query, insert, update, delete or
        // getType call.
        uriMatcher = new ContentUriMatcher(
                BioStoreContract.ProviderAuthority.getAuthority(context));

        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final UriCode uriCode = uriMatcher.match2(uri);
        String myTable;

        switch (uriCode) {
            // For an item URI the caller's selection and arguments are replaced outright, not
            // combined as in delete and update, and the case falls through so the list case
            // supplies the table name.
            case TEMPLATE_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                // fall through
            case TEMPLATES:
                myTable = "templates";
                break;

            case USER_ID:
                selection = "_id=?";
                selectionArgs = new String[]{uri.getLastPathSegment()};
                // fall through
            case USERS:
                myTable = "users";
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
        return dbHelper.getWritableDatabase().query(myTable, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String myTable;
        UriCode uriCode = uriMatcher.match2(uri);

        // Same URI handling as delete: item codes prepend the id test and id argument, collection
        // codes update every row the caller's selection matches; the return value is the number of
        // rows changed.
        switch (uriCode) {
            case TEMPLATE_ID:
                myTable = "templates";
                String id = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = ?";
                } else {
                    selection = "_id = ? AND " + selection;
                }
                selectionArgs = withIdArg(id, selectionArgs);
                break;

            case USER_ID:
                myTable = "users";
                String id2 = uri.getLastPathSegment();
                if (TextUtils.isEmpty(selection)) {
                    selection = "_id = ?";
                } else {
                    selection = "_id = ? AND " + selection;
                }
                selectionArgs = withIdArg(id2, selectionArgs);
                break;
            case TEMPLATES:
                myTable = "templates";
                break;

            case USERS:
                myTable = "users";
                break;

            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }

        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        return db.update(myTable, values, selection, selectionArgs);
    }
}
