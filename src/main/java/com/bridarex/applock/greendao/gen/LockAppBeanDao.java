/*
 * Maps LockAppBean objects to rows of LOCK_APP_BEAN and back. Each Properties ordinal is also the
 * field's column position in CREATE TABLE and its cursor offset in readEntity, and one more than
 * that ordinal is its bind index in bindValues, so all four must change together. The id and the
 * strings may be NULL, while the four flags are stored as NOT NULL integers 0 or 1. After an
 * insert, the new row id is written back into the entity.
 */
package com.bridarex.applock.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bridarex.applock.bean.LockAppBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class LockAppBeanDao extends AbstractDao<LockAppBean, Long> {

    // 表名
    public static final String TABLENAME = "LOCK_APP_BEAN";

    /**
     * In each Property the third argument is the Java field name and the last is the SQL column
     * name; only id is flagged as primary key.
     */
    public static class Properties{
        // 字段名
       public static final Property idProperty=new Property(0, Long.class, "id", true, "_id");
       public static final Property packageNameProperty = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public static final Property appNameProperty = new Property(2, String.class, "appName", false, "APP_NAME");
        public static final Property appDesProperty = new Property(3, String.class, "appDes", false, "APP_DES");
        public static final Property isHighRiskAppProperty = new Property(4, boolean.class, "isHighRiskApp", false, "IS_HIGH_RISK_APP");
        public static final Property isLockedProperty = new Property(5, boolean.class, "isLocked", false, "IS_LOCKED");
        public static final Property isCrossUnlockProperty = new Property(6, boolean.class, "isCrossUnlock", false, "IS_CROSS_UNLOCK");
        public static final Property isSystemProperty = new Property(7, boolean.class, "isSystem", false, "IS_SYSTEM");
    }

    public LockAppBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     *  初始化表的时候执行的SQL
     * 创建 LOCK_APP_BEAN 表
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // if not exist 加个 if
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // 创建表的sql
        String sql = "CREATE TABLE " + constraint + "\"LOCK_APP_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"APP_NAME\" TEXT," + // 2: appName
                "\"APP_DES\" TEXT," + // 3: appDes
                "\"IS_HIGH_RISK_APP\" INTEGER NOT NULL ," + // 4: isHighRiskApp
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 5: isLocked
                "\"IS_CROSS_UNLOCK\" INTEGER NOT NULL ," + // 6: isCrossUnlock
                "\"IS_SYSTEM\" INTEGER NOT NULL );"; // 7: isSystem

        // Because _id is INTEGER PRIMARY KEY, SQLite uses it as the row id and fills it in when an
        // insert leaves it NULL.
        db.execSQL(sql);

    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, execSQL fails if the table is not there.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCK_APP_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * 使用参数绑定实现插入
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, LockAppBean entity) {
        // 清除上次的绑定
        stmt.clearBindings();
        // 判断每个参数是否为空
        Long id = entity.getId();
        // clearBindings ran first, so any parameter that is not bound stays NULL. A null id lets
        // SQLite assign a new row id, and null strings store NULL rather than the previous
        // entity's values.
        if (id != null) {
            // LockAppBean 的第0个参数
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }

        String appDes = entity.getAppDes();
        if (appDes != null) {
            stmt.bindString(4, appDes);
        }
        // The flags have no null case: true binds 1 and false binds 0, which fits the NOT NULL
        // columns.
        if (entity.getIsHighRiskApp()) {
            stmt.bindLong(5, 1);
        } else {
            stmt.bindLong(5, 0);
        }
        if (entity.getIsLocked()) {
            stmt.bindLong(6, 1);
        } else {
            stmt.bindLong(6, 0);
        }
        if (entity.getIsCrossUnlock()) {
            stmt.bindLong(7, 1);
        } else {
            stmt.bindLong(7, 0);
        }
        if (entity.getIsSystem()) {
            stmt.bindLong(8, 1);
        } else {
            stmt.bindLong(8, 0);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload but for a raw Android SQLiteStatement; keep
     * the two identical so both statement paths write the same row.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LockAppBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String appName = entity.getAppName();
        if (appName != null) {
            stmt.bindString(3, appName);
        }

        String appDes = entity.getAppDes();
        if (appDes != null) {
            stmt.bindString(4, appDes);
        }
        if (entity.getIsHighRiskApp()) {
            stmt.bindLong(5, 1);
        } else {
            stmt.bindLong(5, 0);
        }
        if (entity.getIsLocked()) {
            stmt.bindLong(6, 1);
        } else {
            stmt.bindLong(6, 0);
        }
        if (entity.getIsCrossUnlock()) {
            stmt.bindLong(7, 1);
        } else {
            stmt.bindLong(7, 0);
        }
        if (entity.getIsSystem()) {
            stmt.bindLong(8, 1);
        } else {
            stmt.bindLong(8, 0);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is at column offset+0, so a caller reading a joined row passes the index where
        // this entity's columns start.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * 用全参构造器从cursor创建LockAppBean
     */
    @Override
    public LockAppBean readEntity(Cursor cursor, int offset) {
        // Example: with offset 3, id is read from cursor column 3 and isSystem from column 10. Any
        // nonzero stored flag reads back as true.
        LockAppBean entity = new LockAppBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id cursor的offset位置是0
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appDes
                cursor.getShort(offset + 4) != 0, // isHighRiskApp
                cursor.getShort(offset + 5) != 0, // isLocked
                cursor.getShort(offset + 6) != 0, // isCrossUnlock
                cursor.getShort(offset + 7) != 0 // isSystem
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LockAppBean entity, int offset) {
        // Fills an existing object in place, using the same column layout as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAppName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAppDes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsHighRiskApp(cursor.getShort(offset + 4) != 0);
        entity.setIsLocked(cursor.getShort(offset + 5) != 0);
        entity.setIsCrossUnlock(cursor.getShort(offset + 6) != 0);
        entity.setIsSystem(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(LockAppBean entity, long rowId) {
        // rowId is the id SQLite assigned. For example, inserting an entity whose id is null and
        // getting rowId 5 leaves getId() returning 5, so later updates target that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LockAppBean entity) {
        // getKey accepts null and returns null, while hasKey below calls getId directly and so
        // needs a non-null entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LockAppBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on these entities.
        return true;
    }
}
