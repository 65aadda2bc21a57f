/*
 * greenDAO session that owns one DAO for each of three entity tables: home ids, release edits and
 * up-press records. Each DAO gets its own copy of the shared config, with an identity scope of the
 * requested type. Each DAO is also registered under its entity class, so generic session calls can
 * find it. clear() empties those scopes without touching the database.
 */
package com.cydaria.yaopai.db;

import com.cydaria.yaopai.db.bean.HomeDaoBean;
import com.cydaria.yaopai.db.bean.ReleaseEditBean;
import com.cydaria.yaopai.db.bean.UpPressDaoBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig homeDaoBeanDaoConfig;
    private final DaoConfig releaseEditBeanDaoConfig;
    private final DaoConfig upPressDaoBeanDaoConfig;

    private final HomeDaoBeanDao homeDaoBeanDao;
    private final ReleaseEditBeanDao releaseEditBeanDao;
    private final UpPressDaoBeanDao upPressDaoBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity cache is not shared with other sessions
        // built from the same map; a missing map entry throws NullPointerException here.
        homeDaoBeanDaoConfig = daoConfigMap.get(HomeDaoBeanDao.class).clone();
        homeDaoBeanDaoConfig.initIdentityScope(type);

        releaseEditBeanDaoConfig = daoConfigMap.get(ReleaseEditBeanDao.class).clone();
        releaseEditBeanDaoConfig.initIdentityScope(type);

        upPressDaoBeanDaoConfig = daoConfigMap.get(UpPressDaoBeanDao.class).clone();
        upPressDaoBeanDaoConfig.initIdentityScope(type);

        // The configs must be initialized before the DAOs that read them are built.
        homeDaoBeanDao = new HomeDaoBeanDao(homeDaoBeanDaoConfig, this);
        releaseEditBeanDao = new ReleaseEditBeanDao(releaseEditBeanDaoConfig, this);
        upPressDaoBeanDao = new UpPressDaoBeanDao(upPressDaoBeanDaoConfig, this);

        // Registration lets session-level calls such as insert(entity) pick the DAO by the
        // entity's class.
        registerDao(HomeDaoBean.class, homeDaoBeanDao);
        registerDao(ReleaseEditBean.class, releaseEditBeanDao);
        registerDao(UpPressDaoBean.class, upPressDaoBeanDao);
    }
    
    public void clear() {
        homeDaoBeanDaoConfig.clearIdentityScope();
        releaseEditBeanDaoConfig.clearIdentityScope();
        upPressDaoBeanDaoConfig.clearIdentityScope();
    }

    public HomeDaoBeanDao getHomeDaoBeanDao() {
        return homeDaoBeanDao;
    }

    public ReleaseEditBeanDao getReleaseEditBeanDao() {
        return releaseEditBeanDao;
    }

    public UpPressDaoBeanDao getUpPressDaoBeanDao() {
        return upPressDaoBeanDao;
    }

}
