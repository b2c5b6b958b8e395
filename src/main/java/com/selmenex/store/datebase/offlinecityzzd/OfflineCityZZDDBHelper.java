/*
 * Stores and lists offline city records in their own SQLite database through one shared greenDAO
 * session. getInstance must run first: it opens the database with the application context, creates
 * the DaoMaster and DaoSession once, and caches the DAO in a static field that every instance
 * method uses. Writes go in batches through insertInTx. Reads bypass greenDAO and run a grouped
 * query whose rows become plain string maps.
 */
package com.selmenex.store.datebase.offlinecityzzd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.selmenex.component.application.App;
import com.selmenex.store.datebase.offlinecity.OfflineCity;
import com.selmenex.utils.kit.ArraysUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineCityZZDDBHelper {
    private final String TAG = "OfflineCityZZDDBHelper";
    private static volatile OfflineCityZZDDBHelper instance;

    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static OfflineCityDao offlineCityDao;


    private OfflineCityZZDDBHelper() {
    }

    public static OfflineCityZZDDBHelper getInstance() {
        // Double-checked locking on the volatile instance. The database is opened and the DAO
        // cached inside the lock before instance is published, so any thread that sees a non-null
        // instance also sees offlineCityDao set.
        if (instance == null) {
            synchronized (OfflineCityZZDDBHelper.class) {
                if (instance == null) {
                    getDaoSession(App.getInstance());
                    offlineCityDao = daoSession.getOfflineCityDao();
                    instance = new OfflineCityZZDDBHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 取得DaoSession
     */
    public static DaoSession getDaoSession(Context context) {
        // Each level is created only once; later calls return the cached session whatever context
        // is passed.
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    /**
     * 取得DaoMaster
     */
    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            // The database file name is fixed, so every caller shares the same file;
            // getWritableDatabase opens or creates it before returning.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "offline_city_db_zzd", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 首次添加所有省市信息
     */
    public void addAllProvinces(List<OfflineCity> offlineCityList) {
        if (!ArraysUtils.isEmptyList(offlineCityList)) {
            offlineCityDao.insertInTx(offlineCityList);
        }
    }

    /**
     * 更新数据库中所有省市信息
     */
    public void updateAllCitys(List<OfflineCity> offlineCityList) {
        // A list that ArraysUtils treats as empty returns before clearing, so existing rows are
        // kept rather than wiped with nothing to replace them.
        if (!ArraysUtils.isEmptyList(offlineCityList)) {
            clearAllCitys();
            offlineCityDao.insertInTx(offlineCityList);
        }
    }

    /**
     * 删除所有省市信息
     */
    public void clearAllCitys() {
        offlineCityDao.deleteAll();
    }

    /**
     * 查询出离线列表（所有城市简拼）
     */
    public ArrayList<HashMap<String, String>> getOfflineCityList() {
        ArrayList<HashMap<String, String>> offlineCityCharDataList = new ArrayList<>();
        Cursor cursor = null;

        SQLiteDatabase db = offlineCityDao.getDatabase();
        // Passing the name column as groupBy yields one row per distinct city name. For duplicated
        // names, SQLite takes char and value from one of the grouped rows.
        String[] colunms = {
                OfflineCityDao.Properties.Param_city_char.columnName,
                OfflineCityDao.Properties.Param_city_name.columnName,
                OfflineCityDao.Properties.Param_city_value.columnName
        };

        // 按城市名分组，按简拼升序排列
        cursor = NBSSQLiteInstrumentation.query(db, OfflineCityDao.TABLENAME, colunms, null, null,
                OfflineCityDao.Properties.Param_city_name.columnName,
                null, OfflineCityDao.Properties.Param_city_char.columnName + " ASC");

        while (cursor.moveToNext()) {
            HashMap<String, String> offlineCityData = new HashMap<>();
            String name = cursor.getString(cursor.getColumnIndexOrThrow(OfflineCityDao.Properties.Param_city_name
                    .columnName));
            String code = cursor.getString(cursor.getColumnIndexOrThrow(OfflineCityDao.Properties.Param_city_value
                    .columnName));
            String spell = cursor.getString(cursor.getColumnIndexOrThrow(OfflineCityDao.Properties.Param_city_char
                    .columnName));
            // The keys code, name and spell carry the value, name and char columns respectively,
            // so consumers of the list see these keys rather than column names.
            offlineCityData.put("code", code);
            offlineCityData.put("name", name);
            offlineCityData.put("spell", spell);
            offlineCityCharDataList.add(offlineCityData);
        }
        cursor.close();
        return offlineCityCharDataList;
    }

}
