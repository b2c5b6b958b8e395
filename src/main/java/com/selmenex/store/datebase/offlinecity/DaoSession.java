/*
 * Holds one greenDAO session for the offline city table. The constructor copies the shared
 * OfflineCityDao configuration, attaches an identity scope of the requested type to the copy, and
 * builds the DAO on it. It then registers that DAO for OfflineCity.
 */
package com.selmenex.store.datebase.offlinecity;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig offlineCityDaoConfig;

    private final OfflineCityDao offlineCityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The clone keeps this session's identity cache separate from the shared map entry; a
        // missing entry throws NullPointerException here.
        offlineCityDaoConfig = daoConfigMap.get(OfflineCityDao.class).clone();
        offlineCityDaoConfig.initIdentityScope(type);

        offlineCityDao = new OfflineCityDao(offlineCityDaoConfig, this);

        registerDao(OfflineCity.class, offlineCityDao);
    }
    
    /**
     * Drops cached entity instances only; stored rows stay.
     */
    public void clear() {
        offlineCityDaoConfig.getIdentityScope().clear();
    }

    public OfflineCityDao getOfflineCityDao() {
        return offlineCityDao;
    }

}
