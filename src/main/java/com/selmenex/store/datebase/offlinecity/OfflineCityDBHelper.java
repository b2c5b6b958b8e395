/*
 * Runs the same lazy singleton pattern as the city helper, but for "offline_city_db". getInstance
 * opens the database, creates the session, stores the DAO statically and then publishes the
 * instance. getDaoSession and getDaoMaster are public, so other code may build the shared master
 * and session first, and getInstance then reuses them. Writes go through batch inserts and
 * deleteAll, and the single read groups rows by city name and returns maps keyed "code", "name"
 * and "spell".
 */
package com.selmenex.store.datebase.offlinecity;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.selmenex.component.application.App;
import com.selmenex.utils.kit.ArraysUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OfflineCityDBHelper {

    private final String TAG="OfflineCityDBHelper";
    /**
     * Volatile, so a thread that sees the instance also sees offlineCityDao, which was written
     * before it inside the lock.
     */
    private static volatile OfflineCityDBHelper instance;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static OfflineCityDao offlineCityDao;

    public static OfflineCityDBHelper getInstance() {
        if (instance == null) {
            synchronized (OfflineCityDBHelper.class) {
                if (instance == null) {
                    DaoSession daoSession=getDaoSession(App.getInstance());
                    // Set before instance is published, so the instance methods never find this
                    // field null.
                    offlineCityDao=daoSession.getOfflineCityDao();
                    instance = new OfflineCityDBHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Called from outside getInstance, this runs without the lock; only the static fields make
     * later calls return the same session.
     */
    public static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "offline_city_db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    private OfflineCityDBHelper() {
    }

    /**
     * 添加所有Offline城市
     */
    public void addAllProvinces(List<OfflineCity> offlineCityList) {
        // A list that ArraysUtils.isEmptyList reports as empty is ignored. Otherwise rows are
        // appended with no key check, so repeated calls duplicate cities.
        if (!ArraysUtils.isEmptyList(offlineCityList)) {
            offlineCityDao.insertInTx(offlineCityList);
        }
    }

    /**
     * 更新所有offline城市信息
     */
    public void updateAllCitys(List<OfflineCity> offlineCityList) {
        // An empty or null list leaves the table as it is; otherwise the existing rows are deleted
        // before the new list is inserted in one batch transaction.
        if (!ArraysUtils.isEmptyList(offlineCityList)) {
            clearAllCitys();
            offlineCityDao.insertInTx(offlineCityList);
        }
    }

    /**
     * 清空所有offline城市信息
     */
    public void clearAllCitys() {
        offlineCityDao.deleteAll();
    }

    /**
     * 获取所有的offline城市信息
     */
    public ArrayList<HashMap<String, String>> getOfflineCityList() {
        ArrayList<HashMap<String, String>> offlineCityInfoList=new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db=offlineCityDao.getDatabase();
        String[] columns=new String[]{OfflineCityDao.Properties.Param_city_char.columnName,
                OfflineCityDao.Properties.Param_city_name.columnName, OfflineCityDao.Properties.Param_city_value.columnName};
        // Grouping yields one row per distinct PARAM_CITY_NAME, and SQLite fills the other two
        // columns from one row of each group. If a name appears with values "A" and "B", only one
        // of them comes back.
        String groupBy=OfflineCityDao.Properties.Param_city_name.columnName;
        // Sorted by the text of PARAM_CITY_CHAR in ascending order.
        String orderBy=OfflineCityDao.Properties.Param_city_char.columnName+" ASC";

        Cursor cursor=NBSSQLiteInstrumentation.query(db,
                OfflineCityDao.TABLENAME,columns,null,null,groupBy, null, orderBy);
        while (cursor.moveToNext()){
            HashMap<String, String> map=new HashMap<String, String>();
            String name=cursor.getString(cursor.getColumnIndexOrThrow(OfflineCityDao.Properties.Param_city_name.columnName));
            String code=cursor.getString(cursor.getColumnIndexOrThrow(OfflineCityDao.Properties.Param_city_value.columnName));
            String spell=cursor.getString(cursor.getColumnIndexOrThrow(OfflineCityDao.Properties.Param_city_char.columnName));
            // Keys map as code from PARAM_CITY_VALUE, name from PARAM_CITY_NAME and spell from
            // PARAM_CITY_CHAR, matching the keys of the city helper's lists.
            map.put("code", code);
            map.put("name", name);
            map.put("spell", spell);
            offlineCityInfoList.add(map);
        }
        cursor.close();
        return offlineCityInfoList;
    }

}
