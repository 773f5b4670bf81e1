/*
 * Opens one unit of work over a greenDAO database by taking the shared per-DAO configuration map
 * and giving each of the six entity DAOs its own copy with an identity scope of the requested
 * type. The constructor clones and scopes every config first, then builds the DAOs on those
 * configs, then registers each DAO under its entity class so the base session can route
 * entity-level calls to it. The getters hand out those same DAO instances, and clear empties the
 * six identity caches they share.
 */
package com.obrinia.dao;

import com.obrinia.dao.entity.ApplyMessageModel;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.MemberModel;
import com.obrinia.dao.entity.MessageModel;
import com.obrinia.dao.entity.MessageViewModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is this session's own clone; its identity scope is the entity cache used by the
     * matching DAO below.
     */
    private final DaoConfig applyMessageModelDaoConfig;
    private final DaoConfig contactModelDaoConfig;
    private final DaoConfig groupModelDaoConfig;
    private final DaoConfig memberModelDaoConfig;
    private final DaoConfig messageModelDaoConfig;
    private final DaoConfig messageViewModelDaoConfig;

    private final ApplyMessageModelDao applyMessageModelDao;
    private final ContactModelDao contactModelDao;
    private final GroupModelDao groupModelDao;
    private final MemberModelDao memberModelDao;
    private final MessageModelDao messageModelDao;
    private final MessageViewModelDao messageViewModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A missing map entry makes get return null and clone throw a NullPointerException.
        // Cloning keeps the identity scope set up on the next line inside this session and leaves
        // the shared map entry untouched.
        applyMessageModelDaoConfig = daoConfigMap.get(ApplyMessageModelDao.class).clone();
        applyMessageModelDaoConfig.initIdentityScope(type);

        contactModelDaoConfig = daoConfigMap.get(ContactModelDao.class).clone();
        contactModelDaoConfig.initIdentityScope(type);

        groupModelDaoConfig = daoConfigMap.get(GroupModelDao.class).clone();
        groupModelDaoConfig.initIdentityScope(type);

        memberModelDaoConfig = daoConfigMap.get(MemberModelDao.class).clone();
        memberModelDaoConfig.initIdentityScope(type);

        messageModelDaoConfig = daoConfigMap.get(MessageModelDao.class).clone();
        messageModelDaoConfig.initIdentityScope(type);

        messageViewModelDaoConfig = daoConfigMap.get(MessageViewModelDao.class).clone();
        messageViewModelDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope, so each DAO starts
        // with its cache already in place.
        applyMessageModelDao = new ApplyMessageModelDao(applyMessageModelDaoConfig, this);
        contactModelDao = new ContactModelDao(contactModelDaoConfig, this);
        groupModelDao = new GroupModelDao(groupModelDaoConfig, this);
        memberModelDao = new MemberModelDao(memberModelDaoConfig, this);
        messageModelDao = new MessageModelDao(messageModelDaoConfig, this);
        messageViewModelDao = new MessageViewModelDao(messageViewModelDaoConfig, this);

        // Registration keys each DAO by entity class, which lets the base session find, for
        // example, GroupModelDao when handed a GroupModel.
        registerDao(ApplyMessageModel.class, applyMessageModelDao);
        registerDao(ContactModel.class, contactModelDao);
        registerDao(GroupModel.class, groupModelDao);
        registerDao(MemberModel.class, memberModelDao);
        registerDao(MessageModel.class, messageModelDao);
        registerDao(MessageViewModel.class, messageViewModelDao);
    }
    
    /**
     * Drops every cached entity in all six scopes, so later loads read fresh rows from the
     * database instead of returning objects held from earlier reads.
     */
    public void clear() {
        applyMessageModelDaoConfig.clearIdentityScope();
        contactModelDaoConfig.clearIdentityScope();
        groupModelDaoConfig.clearIdentityScope();
        memberModelDaoConfig.clearIdentityScope();
        messageModelDaoConfig.clearIdentityScope();
        messageViewModelDaoConfig.clearIdentityScope();
    }

    public ApplyMessageModelDao getApplyMessageModelDao() {
        return applyMessageModelDao;
    }

    public ContactModelDao getContactModelDao() {
        return contactModelDao;
    }

    public GroupModelDao getGroupModelDao() {
        return groupModelDao;
    }

    public MemberModelDao getMemberModelDao() {
        return memberModelDao;
    }

    public MessageModelDao getMessageModelDao() {
        return messageModelDao;
    }

    public MessageViewModelDao getMessageViewModelDao() {
        return messageViewModelDao;
    }

}
