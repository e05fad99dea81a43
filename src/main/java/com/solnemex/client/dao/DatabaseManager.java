/*
 * Lazily created shared holder for the app's greenDAO objects. It opens the solnemex database
 * through AppDbHelper, wraps it in a DaoMaster and keeps one current DaoSession that callers read
 * or replace.
 */
package com.solnemex.client.dao;

import com.solnemex.client.MyApplication;

/**
 * 数据库管理器
 */
public class DatabaseManager {

    private AppDbHelper helper;
    private DaoMaster daoMaster;
    private DaoSession session;

    private static DatabaseManager instance = null;

    public DatabaseManager() {
        helper = new AppDbHelper(MyApplication.getContext(), "solnemex", null);
        // getWritableDatabase opens or creates the database here. It runs AppDbHelper's onCreate
        // or onUpgrade as the stored version requires.
        daoMaster = new DaoMaster(helper.getWritableDatabase());
        session = daoMaster.newSession();
    }

    public static DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /**
     * 关闭数据库
     */
    public void close() {
        if (helper != null) {
            helper.close();
        }
    }

    public DaoMaster getDaoMaster() {
        return daoMaster;
    }

    public DaoSession refreshSession() {
        // Replaces the stored session, so later getSession calls return the new one with its empty
        // identity scope.
        session = daoMaster.newSession();
        return session;
    }

    public DaoSession getSession() {
        return session;
    }

}
