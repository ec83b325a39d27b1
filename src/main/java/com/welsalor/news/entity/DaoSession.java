/*
 * Holds the four DAOs for one session. Its constructor clones each DaoConfig from the master's
 * map, gives the clone the requested identity scope, builds the DAO on it and registers the DAO
 * under its entity class. Because the configs are cloned, each session caches its own entities
 * apart from other sessions. clear empties those four caches without touching the database.
 */
package com.welsalor.news.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig loveNewsBeanDaoConfig;
    private final DaoConfig rssTopicDaoConfig;
    private final DaoConfig topicDaoConfig;
    private final DaoConfig topicNewsBeanDaoConfig;

    private final LoveNewsBeanDao loveNewsBeanDao;
    private final RssTopicDao rssTopicDao;
    private final TopicDao topicDao;
    private final TopicNewsBeanDao topicNewsBeanDao;

    /**
     * The map must hold an entry for each of the four DAO classes. A missing one makes get return
     * null and the clone call throw.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so the identity scope set up next belongs to this session and not to the config
        // shared through DaoMaster.
        loveNewsBeanDaoConfig = daoConfigMap.get(LoveNewsBeanDao.class).clone();
        loveNewsBeanDaoConfig.initIdentityScope(type);

        rssTopicDaoConfig = daoConfigMap.get(RssTopicDao.class).clone();
        rssTopicDaoConfig.initIdentityScope(type);

        topicDaoConfig = daoConfigMap.get(TopicDao.class).clone();
        topicDaoConfig.initIdentityScope(type);

        topicNewsBeanDaoConfig = daoConfigMap.get(TopicNewsBeanDao.class).clone();
        topicNewsBeanDaoConfig.initIdentityScope(type);

        loveNewsBeanDao = new LoveNewsBeanDao(loveNewsBeanDaoConfig, this);
        rssTopicDao = new RssTopicDao(rssTopicDaoConfig, this);
        topicDao = new TopicDao(topicDaoConfig, this);
        topicNewsBeanDao = new TopicNewsBeanDao(topicNewsBeanDaoConfig, this);

        // Maps each entity class to its DAO so that the session's generic methods, which take an
        // entity, can find the right DAO.
        registerDao(LoveNewsBean.class, loveNewsBeanDao);
        registerDao(RssTopic.class, rssTopicDao);
        registerDao(Topic.class, topicDao);
        registerDao(TopicNewsBean.class, topicNewsBeanDao);
    }

    /**
     * Drops the cached entities only; rows stored in the database stay.
     */
    public void clear() {
        loveNewsBeanDaoConfig.clearIdentityScope();
        rssTopicDaoConfig.clearIdentityScope();
        topicDaoConfig.clearIdentityScope();
        topicNewsBeanDaoConfig.clearIdentityScope();
    }

    public LoveNewsBeanDao getLoveNewsBeanDao() {
        return loveNewsBeanDao;
    }

    public RssTopicDao getRssTopicDao() {
        return rssTopicDao;
    }

    public TopicDao getTopicDao() {
        return topicDao;
    }

    public TopicNewsBeanDao getTopicNewsBeanDao() {
        return topicNewsBeanDao;
    }

}
