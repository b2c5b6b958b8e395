/*
 * Lazily opens the "gongjijin_city_db" database once per process and exposes it through a
 * singleton. On its first call, getInstance builds the DaoMaster and DaoSession, stores the city
 * DAO in a static field, and only then publishes the instance. The write methods append or replace
 * city rows in batches. The two read methods query the table directly and return each row as a map
 * keyed "code", "name" and "spell". Provinces are rows whose LEVEL is "1", and a province's cities
 * are found by using its code as a prefix of theirs.
 */
package com.selmenex.store.datebase.gongjijincity;

import static com.selmenex.store.datebase.gongjijincity.GongjijinCityDao.TABLENAME;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.selmenex.component.application.App;
import com.selmenex.store.datebase.gongjijincity.GongjijinCityDao.Properties;
import com.selmenex.utils.kit.ArraysUtils;
import com.selmenex.utils.kit.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GongjjCityDBHelper {

    /**
     * Volatile, so a thread that sees a non-null instance also sees the static DAO assigned before
     * it inside the lock.
     */
    private static volatile GongjjCityDBHelper instance;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private static GongjijinCityDao gongjijinCityDao;

    public static GongjjCityDBHelper getInstance() {
        if (instance == null) {
            synchronized (GongjjCityDBHelper.class) {
                if (instance == null) {
                    // The context comes from App.getInstance(), not from the caller, so no Context
                    // parameter is needed.
                    DaoSession daoSession = getDaoSession(App.getInstance());
                    // Assigned before instance is published, so no caller can reach the instance
                    // methods while this field is still null.
                    gongjijinCityDao = daoSession.getGongjijinCityDao();
                    instance = new GongjjCityDBHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Private and called only from inside the lock in getInstance, so the static master and
     * session are built once.
     */
    private static DaoSession getDaoSession(Context context) {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster(context);
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    private static DaoMaster getDaoMaster(Context context) {
        if (daoMaster == null) {
            // getWritableDatabase opens or creates the database file right away, on the calling
            // thread.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(context, "gongjijin_city_db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    private GongjjCityDBHelper() {
    }

    /**
     * 添加所有的公积金城市信息
     */
    public void addAllProvinces(List<GongjijinCity> provincesList) {
        // A list that ArraysUtils.isEmptyList reports as empty inserts nothing. Rows are appended,
        // not merged, so calling this on a filled table duplicates cities.
        if (!ArraysUtils.isEmptyList(provincesList)) {
            gongjijinCityDao.insertInTx(provincesList);
        }
    }

    /**
     * 更新所有的公积金城市信息
     */
    public void updateAllProvinces(List<GongjijinCity> provincesList) {
        // The emptiness check runs before the delete, so an empty list leaves the stored rows in
        // place. Otherwise every row is deleted and the new list is inserted in one batch
        // transaction.
        if (!ArraysUtils.isEmptyList(provincesList)) {
            clearAllProvinces();
            gongjijinCityDao.insertInTx(provincesList);
        }
    }

    /**
     * 清空所有的公积金城市信息
     */
    public void clearAllProvinces() {
        gongjijinCityDao.deleteAll();
    }

    /**
     * 获取所有省份信息
     */
    public ArrayList<HashMap<String, String>> getProvinceInfoList() {
        ArrayList<HashMap<String, String>> provinceInfoList=new ArrayList<HashMap<String, String>>();

        SQLiteDatabase db=gongjijinCityDao.getDatabase();
        String[] columns= new String[] {Properties.CityCode.columnName,Properties.Name.columnName,
                Properties.Alphabetic.columnName};
        // Binds "1" as text; LEVEL is a TEXT column, so province rows must hold exactly the string
        // "1".
        String selection=Properties.Level.columnName+"=?";
        String[] selectionArgs=new String[] {"1"};
        String orderBy=Properties.Alphabetic.columnName+" ASC";
        // Results are sorted by ALPHABETIC ascending. The query goes straight to SQLite, so
        // greenDAO's identity cache is not consulted.
        Cursor cursor=NBSSQLiteInstrumentation.query(db, TABLENAME, columns,selection,selectionArgs,null, null, orderBy);
        while (cursor.moveToNext()){
            HashMap<String, String> map=new HashMap<String, String>();
            String name=cursor.getString(cursor.getColumnIndexOrThrow(Properties.Name.columnName));
            String code=cursor.getString(cursor.getColumnIndexOrThrow(Properties.CityCode.columnName));
            String spell=cursor.getString(cursor.getColumnIndexOrThrow(Properties.Alphabetic.columnName));
            // Keys map as code from CITY_CODE, name from NAME and spell from ALPHABETIC, and
            // callers read these exact key strings.
            map.put("code", code);
            map.put("name", name);
            map.put("spell", spell);
            provinceInfoList.add(map);
        }
        cursor.close();
        return provinceInfoList;
    }

    /**
     * 根据省代码，得到城市信息
     */
    public ArrayList<HashMap<String, String>> getCityInfoList(String parendId) {
        ArrayList<HashMap<String, String>> cityInfoList=new ArrayList<HashMap<String, String>>();

        // When StringUtil.isNull(parendId) is true, no query runs and the empty list is returned.
        if(!StringUtil.isNull(parendId)){
            SQLiteDatabase db=gongjijinCityDao.getDatabase();
            String[] columns= new String[] {Properties.CityCode.columnName,Properties.Name.columnName,
                    Properties.Alphabetic.columnName};
            // Combines a prefix match with a length check. With parendId "11", the code "110100"
            // matches, "1100" fails the length test and "120100" fails the prefix. Any % or _
            // inside parendId acts as a LIKE wildcard.
            String selection=Properties.CityCode.columnName+" like? and length(CITY_CODE)>4";
            String[] selectionArgs=new String[] {parendId+"%"};
            String orderBy=Properties.Alphabetic.columnName+" ASC";
            Cursor cursor=NBSSQLiteInstrumentation.query(db, TABLENAME, columns,selection,selectionArgs,null, null, orderBy);

            while (cursor.moveToNext()){
                HashMap<String, String> map=new HashMap<String, String>();
                String name=cursor.getString(cursor.getColumnIndexOrThrow(Properties.Name.columnName));
                String code=cursor.getString(cursor.getColumnIndexOrThrow(Properties.CityCode.columnName));
                String spell=cursor.getString(cursor.getColumnIndexOrThrow(Properties.Alphabetic.columnName));
                map.put("code", code);
                map.put("name", name);
                map.put("spell", spell);
                cityInfoList.add(map);
            }
            cursor.close();
        }
        return cityInfoList;
    }

}
