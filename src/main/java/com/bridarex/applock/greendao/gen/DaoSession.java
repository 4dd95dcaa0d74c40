/*
 * Builds a session whose only DAO, LockAppBeanDao, gets its own copy of the master's config with
 * an identity scope of the requested type. The DAO is registered under LockAppBean so the session
 * can route entity calls to it.
 */
package com.bridarex.applock.greendao.gen;

import com.bridarex.applock.bean.LockAppBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig lockAppBeanDaoConfig;
    // 表的代理实例
    private final  LockAppBeanDao lockAppBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // Needs daoConfigMap to contain LockAppBeanDao's config, which DaoMaster's constructor
        // registers; otherwise clone() throws NullPointerException.
        super(db);
        // AbstractDaoMaster 里面用map存放了Dao的配置信息
        // 这个地方将LockAppBeanDao对应的daoConfig取出来
        lockAppBeanDaoConfig = daoConfigMap.get(LockAppBeanDao.class).clone();
        // 初始化scope
        lockAppBeanDaoConfig.initIdentityScope(type);
        // 创建了表的代理实例 这里面dao就有了操纵数据库的能力
        lockAppBeanDao = new LockAppBeanDao(lockAppBeanDaoConfig, this);
        // 存起来
        registerDao(LockAppBean.class, lockAppBeanDao);
    }

    public LockAppBeanDao getLockAppBeanDao() {
        return lockAppBeanDao;
    }
}
