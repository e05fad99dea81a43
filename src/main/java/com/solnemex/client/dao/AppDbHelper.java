/*
 * Open helper for the app database. On a schema upgrade it passes the database and the UserRowDao
 * class to Callback.migrate instead of dropping tables.
 */
package com.solnemex.client.dao;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

public class AppDbHelper extends DaoMaster.DaoOpenHelper {

    public AppDbHelper(Context context, String name, android.database.sqlite.SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        Callback.migrate(db, UserRowDao.class);
    }
}
