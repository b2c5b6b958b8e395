/*
 * Builds a greenDAO session that owns one DAO for the offline-city table. The constructor clones
 * that DAO's shared config and gives the clone its own identity scope of the requested type. It
 * then registers the DAO, so generic session calls on OfflineCity go to it.
 */
package com.selmenex.store.datebase.offlinecityzzd;

import android.database.sqlite.SQLiteDatabase;

import com.selmenex.store.datebase.offlinecity.OfflineCity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig offlineCityDaoConfig;

    private final OfflineCityDao offlineCityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        offlineCityDaoConfig = daoConfigMap.get(OfflineCityDao.class).clone();
        offlineCityDaoConfig.initIdentityScope(type);

        offlineCityDao = new OfflineCityDao(offlineCityDaoConfig, this);

        registerDao(OfflineCity.class, offlineCityDao);
    }

    /**
     * Empties only the cached entities in the identity scope; rows in the table stay.
     */
    public void clear() {
        offlineCityDaoConfig.getIdentityScope().clear();
    }

    public OfflineCityDao getOfflineCityDao() {
        return offlineCityDao;
    }

}
