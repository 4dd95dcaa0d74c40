/*
 * Entry point of the greenDAO schema, version 1, which holds one table for LockAppBean. The
 * constructor registers LockAppBeanDao so its config goes into daoConfigMap, and every session
 * built here gets that map. OpenHelper creates the table on a fresh database. DevOpenHelper
 * handles any version change by dropping the table and recreating it, which throws away all stored
 * rows.
 */
package com.bridarex.applock.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Creates underlying database table using DAOs
     */
    public static void createAllTables(Database db, boolean ifNotExists){
        // 创建所有表的时候就用到了LockAppBeanDao
        LockAppBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        LockAppBeanDao.dropTable(db, ifExists);
    }

    @Override
    public AbstractDaoSession newSession() {
        // The default session uses the Session identity scope, so loading the same key twice
        // within one session gives back the same object.
        return createSession();
    }

    @Override
    public AbstractDaoSession newSession(IdentityScopeType type) {
        return createSessionWithScope(type);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            // The 1 is the schema version, and raising it makes the platform call onUpgrade on
            // databases that already exist.
            super(context, name, factory, 1);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false, so CREATE TABLE fails if the table is already there; this runs
            // only on a new database or right after DevOpenHelper has dropped the table.
            Log.i("greenDAO", "Creating tables for schema version 1");
            // 创建表的时候直接调用DaoMaster.createAllTables
            createAllTables(db, false);
        }
    }


    public static class DevOpenHelper  extends OpenHelper{

       public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory){
           super(context, name, factory);
       }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // 数据库版本变化的时候直接删除表
            dropAllTables(db, true);
            // 创建数据库
            onCreate(db);
        }
    }

    //初始化的时候 registeredDaoClasses里面就存了LockAppBeanDao.class
    public DaoMaster(Database database){
        // Uses the same schema version, 1, that OpenHelper passes to the database helper.
        super(database, 1);
        registerDaoClass(LockAppBeanDao.class);
    }

    public DaoSession createSession(){
        // daoConfigMap 这里面初始化的时候 就被放入了 LockAppBeanDao 和他对应的config
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession createSessionWithScope(IdentityScopeType type){
        return new DaoSession(db, type, daoConfigMap);
    }
}
