/*
 * Migrates each given DAO's table while keeping its rows. A missing table is simply created. An
 * existing one is renamed to NAME_TEMP, recreated through the DAO's static createTable found by
 * reflection, and refilled from the temp table with the columns both schemas share. New-only
 * columns are left empty, and columns that exist only in the old schema are dropped with the temp
 * table.
 */
package com.solnemex.client.dao;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema migration that keeps the stored rows: each table is copied to a temporary table,
 * recreated with the new columns, and the columns both versions share are copied back.
 */
public class Callback {

    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            if (!tableExists(db, table)) {
                createTable(db, daoClass);
                continue;
            }
            // A _TEMP table left from an interrupted run would make the rename below fail.
            db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
            db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            createTable(db, daoClass);

            List<String> oldColumns = columns(db, temp);
            List<String> common = new ArrayList<String>();
            // Walks the new schema's columns and keeps those the old table also has. For example,
            // old (_id, NAME, AGE) and new (_id, NAME, EMAIL) copy "_id" and "NAME".
            for (int i = 0; i < config.properties.length; i++) {
                String column = config.properties[i].columnName;
                if (oldColumns.contains(column)) {
                    common.add("\"" + column + "\"");
                }
            }
            // With no shared column the INSERT would have an empty column list, so it is skipped
            // and the table stays empty.
            if (!common.isEmpty()) {
                String list = TextUtils.join(",", common);
                db.execSQL("INSERT INTO \"" + table + "\" (" + list + ") SELECT " + list + " FROM \"" + temp + "\"");
            }
            db.execSQL("DROP TABLE \"" + temp + "\"");
        }
    }

    private static void createTable(Database db, Class<? extends AbstractDao<?, ?>> daoClass) {
        try {
            // The method is static, hence the null target, and true is greenDAO's ifNotExists
            // flag. Any failure, such as the method being absent or the SQL failing, stops the
            // migration.
            daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
        } catch (Exception e) {
            throw new RuntimeException("Cannot create table of " + daoClass.getName(), e);
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{table});
        try {
            // COUNT(*) returns one row, and a count above zero means the table exists.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        // LIMIT 0 returns no rows, but the cursor still lists the table's columns.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            return new ArrayList<String>(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
    }
}
