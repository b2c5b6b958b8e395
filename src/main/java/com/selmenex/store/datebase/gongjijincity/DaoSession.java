/*
 * Builds one greenDAO session for the single city table. The constructor copies the shared
 * GongjijinCityDao configuration and gives the copy an identity scope of the requested type. It
 * then creates the DAO on that copy and registers it for GongjijinCity entities.
 */
package com.selmenex.store.datebase.gongjijincity;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig gongjijinCityDaoConfig;

    private final GongjijinCityDao gongjijinCityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache off the shared map entry; if the map has no
        // entry for GongjijinCityDao, this line throws NullPointerException.
        gongjijinCityDaoConfig = daoConfigMap.get(GongjijinCityDao.class).clone();
        gongjijinCityDaoConfig.initIdentityScope(type);

        gongjijinCityDao = new GongjijinCityDao(gongjijinCityDaoConfig, this);

        registerDao(GongjijinCity.class, gongjijinCityDao);
    }
    
    /**
     * Empties only the cached entity instances; table rows are untouched.
     */
    public void clear() {
        gongjijinCityDaoConfig.getIdentityScope().clear();
    }

    public GongjijinCityDao getGongjijinCityDao() {
        return gongjijinCityDao;
    }

}
