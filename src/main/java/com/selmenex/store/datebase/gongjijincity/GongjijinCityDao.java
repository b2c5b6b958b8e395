/*
 * Maps GongjijinCity objects to the four-column GONGJIJIN_CITY table for greenDAO. Static methods
 * create or drop the table, bindValues writes an entity into an insert or update statement, and
 * the two readEntity overloads turn a cursor row back into an entity. The table has no primary
 * key, so the key type is Void and every key method returns null. Column order is shared by
 * createTable, the Properties ordinals, bindValues and readEntity, and it must stay identical in
 * all four.
 */
package com.selmenex.store.datebase.gongjijincity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class GongjijinCityDao extends AbstractDao<GongjijinCity, Void> {

    public static final String TABLENAME = "GONGJIJIN_CITY";

    /**
     * Properties of entity GongjijinCity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its column position: readEntity reads at offset plus
         * this number, and bindValues binds at this number plus one.
         */
        public final static Property Name = new Property(0, String.class, "name", false, "NAME");
        public final static Property Alphabetic = new Property(1, String.class, "alphabetic", false, "ALPHABETIC");
        public final static Property Level = new Property(2, String.class, "level", false, "LEVEL");
        public final static Property CityCode = new Property(3, String.class, "cityCode", false, "CITY_CODE");
    }


    public GongjijinCityDao(DaoConfig config) {
        super(config);
    }
    
    public GongjijinCityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // No column is a key or unique, so inserting the same city twice stores two rows.
        String sql = "CREATE TABLE " + constraint + "\"GONGJIJIN_CITY\" (" + //
                "\"NAME\" TEXT NOT NULL ," + // 0: name
                "\"ALPHABETIC\" TEXT NOT NULL ," + // 1: alphabetic
                "\"LEVEL\" TEXT NOT NULL ," + // 2: level
                "\"CITY_CODE\" TEXT NOT NULL );"; // 3: cityCode
        NBSSQLiteInstrumentation.execSQL(db, sql);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GONGJIJIN_CITY\"";
        NBSSQLiteInstrumentation.execSQL(db, sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GongjijinCity entity) {
        // The statement object is reused across rows in a batch, so bindings left from the
        // previous entity are cleared first.
        stmt.clearBindings();
        // Android's bindString rejects null with IllegalArgumentException, and every column is NOT
        // NULL, so all four getters must return non-null values before an insert.
        stmt.bindString(1, entity.getName());
        stmt.bindString(2, entity.getAlphabetic());
        stmt.bindString(3, entity.getLevel());
        stmt.bindString(4, entity.getCityCode());
    }

    /** @inheritdoc */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }    

    /** @inheritdoc */
    @Override
    public GongjijinCity readEntity(Cursor cursor, int offset) {
        // Offset is where this entity's columns begin in the cursor row; with offset 0, name is
        // column 0 and cityCode is column 3.
        GongjijinCity entity = new GongjijinCity( //
            cursor.getString(offset + 0), // name
            cursor.getString(offset + 1), // alphabetic
            cursor.getString(offset + 2), // level
            cursor.getString(offset + 3) // cityCode
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GongjijinCity entity, int offset) {
        // Refreshes an existing instance in place, using the same column order as the constructing
        // overload above.
        entity.setName(cursor.getString(offset + 0));
        entity.setAlphabetic(cursor.getString(offset + 1));
        entity.setLevel(cursor.getString(offset + 2));
        entity.setCityCode(cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Void updateKeyAfterInsert(GongjijinCity entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(GongjijinCity entity) {
        return null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
