/*
 * Maps OfflineCity objects to a three-column text table with no primary key, for greenDAO.
 * createTable and dropTable manage the schema. bindValues writes an entity into a statement, and
 * the two readEntity methods rebuild one from a cursor, all in the same column order: char, name,
 * value. The key type is Void, so every key hook returns null and entities are never tracked by
 * key.
 */
package com.selmenex.store.datebase.offlinecityzzd;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.selmenex.store.datebase.offlinecity.OfflineCity;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "OFFLINE_CITY_ZZD".
 */
public class OfflineCityDao extends AbstractDao<OfflineCity, Void> {

    public static final String TABLENAME = "OFFLINE_CITY_ZZD";

    /**
     * Properties of entity OfflineCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Param_city_char = new Property(0, String.class, "param_city_char", false, "PARAM_CITY_CHAR");
        public final static Property Param_city_name = new Property(1, String.class, "param_city_name", false, "PARAM_CITY_NAME");
        public final static Property Param_city_value = new Property(2, String.class, "param_city_value", false, "PARAM_CITY_VALUE");
    }


    public OfflineCityDao(DaoConfig config) {
        super(config);
    }
    
    public OfflineCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        String sql = "CREATE TABLE " + constraint + "\"OFFLINE_CITY_ZZD\" (" + //
                "\"PARAM_CITY_CHAR\" TEXT NOT NULL ," + // 0: param_city_char
                "\"PARAM_CITY_NAME\" TEXT NOT NULL ," + // 1: param_city_name
                "\"PARAM_CITY_VALUE\" TEXT NOT NULL );"; // 2: param_city_value
        NBSSQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFLINE_CITY_ZZD\"";
        NBSSQLiteInstrumentation.execSQL(db, sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OfflineCity entity) {
        // Clearing first leaves no value from an earlier entity when greenDAO reuses the compiled
        // statement. Bind indexes 1 to 3 are one higher than Property ordinals 0 to 2. bindString
        // rejects null on Android, so all three getters must return non-null values, matching the
        // NOT NULL columns.
        stmt.clearBindings();
 
        stmt.bindString(1, entity.getParam_city_char());
        stmt.bindString(2, entity.getParam_city_name());
        stmt.bindString(3, entity.getParam_city_value());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public OfflineCity readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so offset + 0, 1 and 2 follow
        // the same char, name, value order as the CREATE TABLE.
        OfflineCity entity = new OfflineCity( //
            cursor.getString(offset + 0), // param_city_char
            cursor.getString(offset + 1), // param_city_name
            cursor.getString(offset + 2) // param_city_value
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OfflineCity entity, int offset) {
        entity.setParam_city_char(cursor.getString(offset + 0));
        entity.setParam_city_name(cursor.getString(offset + 1));
        entity.setParam_city_value(cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(OfflineCity entity, long rowId) {
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(OfflineCity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
