/*
 * Creates the SQLite schema for biometric templates and users at database version 4. onCreate
 * builds both tables. onUpgrade, from any older version, drops them and runs onCreate again, so
 * all stored templates and users are lost on upgrade.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SqlLite database helper.
 */
public final class TemplateDbHelper extends SQLiteOpenHelper {

    private final String createTemplatesSql =
            "CREATE TABLE templates (_id INTEGER PRIMARY KEY AUTOINCREMENT,  uuid TEXT,  uuid_user TEXT,  biometric_location TEXT,  biometric_modality TEXT,  type TEXT,  format TEXT,  source TEXT,  template BLOB )";

    private final String createUsersSql =
            "CREATE TABLE users (_id INTEGER PRIMARY KEY AUTOINCREMENT,  uuid_user TEXT,  name TEXT )";

    public TemplateDbHelper(Context context, String databaseName) {
        // A null factory means the default cursor factory is used; raising the version 4 makes
        // existing databases go through onUpgrade.
        super(context, databaseName, null, 4);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(createTemplatesSql);
        db.execSQL(createUsersSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets each drop succeed even when the table is absent.
        db.execSQL("DROP TABLE IF EXISTS templates");
        db.execSQL("DROP TABLE IF EXISTS users");
        onCreate(db);
    }

}
