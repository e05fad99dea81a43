/*
 * Session holding one UserRowDao. The DAO is built from a cloned copy of the master's config, so
 * each session gets its own identity scope of the requested type.
 */
package com.solnemex.client.dao;

import com.solnemex.client.module.UserRow;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig daoConfig;

    private final UserRowDao userRowDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions built from the
        // same map. The map needs a UserRowDao entry, or get returns null.
        daoConfig = daoConfigMap.get(UserRowDao.class).clone();
        daoConfig.initIdentityScope(type);

        userRowDao = new UserRowDao(daoConfig, this);

        registerDao(UserRow.class, userRowDao);
    }

    public void clear() {
        // Empties the identity scope, so later loads come from the database instead of cached
        // entities.
        daoConfig.clearIdentityScope();
    }

    public UserRowDao getUserRowDao() {
        return userRowDao;
    }

}
