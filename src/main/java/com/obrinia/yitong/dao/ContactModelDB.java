/*
 * Static helpers over the greenDAO ContactModelDao, reached through App's DaoSession, that store
 * ContactModel rows identified by a bind id paired with a contact id. Callers pass the bind id
 * explicitly, except for insertOrReplace, which matches on the user id from LoginSp. Lookups that
 * use unique() expect at most one row per pair. getContactModel and queryByContactId instead read
 * a list and return its first row, so they tolerate duplicates. Updates locate rows by the
 * entity's key, which is why insertOrReplace copies the stored local id before updating.
 */
package com.obrinia.yitong.dao;

import android.text.TextUtils;

import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.FirstChatUtils;
import com.obrinia.base.utils.LL;
import com.obrinia.dao.ContactModelDao;
import com.obrinia.dao.entity.ContactModel;
import com.obrinia.yitong.app.App;

import java.util.List;

public class ContactModelDB {
    /**
     * Returns the row id the DAO assigned to the new row, after logging it.
     */
    public static long insert(ContactModel contactModel) {
        long n = App.getInstance().getDaoSession().getContactModelDao().insert(contactModel);
        LL.V("插入数据库 id=" + n);
        return n;
    }

    public static void insertOrReplace(ContactModel contactModel) {
        if (contactModel == null) {
            return;
        }
        // The lookup pairs the logged-in user's id with the model's contact id. greenDAO's
        // unique() returns null when nothing matches and throws if more than one row matches.
        ContactModel data = App.getInstance().getDaoSession()
                .getContactModelDao()
                .queryBuilder()
                .where(ContactModelDao.Properties.BindId.eq(LoginSp.getUserId()),
                        ContactModelDao.Properties.ContactId.eq(contactModel.getContactId()))
                .unique();
        // Copying the stored local id onto the incoming model makes update target the existing
        // row, which the DAO finds by key.
        if(data != null){
            contactModel.setLocalId(data.getLocalId());
            App.getInstance().getDaoSession().getContactModelDao().update(contactModel);
        }else {
            App.getInstance().getDaoSession().getContactModelDao().insert(contactModel);
        }
    }

    public static void insertTx(List<ContactModel> contactModels){
        // Writes every model in one transaction; models whose key already exists replace the
        // stored row, and the others are inserted.
        App.getInstance().getDaoSession().getContactModelDao().insertOrReplaceInTx(contactModels);
    }

    public static ContactModel getContactModel(String bindId, String contactId) {
        List<ContactModel> data = App.getInstance().getDaoSession()
                .getContactModelDao()
                .queryBuilder()
                .where(
                        ContactModelDao.Properties.BindId.eq(bindId),
                        ContactModelDao.Properties.ContactId.eq(contactId)
                )
                .list();
        // Returns the first match when several rows share the pair, or null when none do.
        if (data != null && !data.isEmpty()) {
            return data.get(0);
        }
        return null;
    }

    public static void updateRemark(String bindId, String contactId, String remark) {
        ContactModelDao contactModelDao = App.getInstance().getDaoSession()
                .getContactModelDao();
        ContactModel contactModel = contactModelDao.queryBuilder()
                .where(
                        ContactModelDao.Properties.BindId.eq(bindId),
                        ContactModelDao.Properties.ContactId.eq(contactId)
                )
                .unique();
        if(contactModel != null){
            contactModel.setRemark(remark);
            // The sort letter follows the remark when one is set and falls back to the nickname
            // when the remark is null or empty. For example, a remark of "" with nickname "Bob"
            // stores FirstChatUtils.first("Bob").
            contactModel.setFirstLetter(FirstChatUtils.first(TextUtils.isEmpty(remark) ? contactModel.getNickName() : remark));
            contactModelDao.update(contactModel);
        }
    }

    public static List<ContactModel> queryList(String bindId) {
        return App.getInstance().getDaoSession()
                .getContactModelDao()
                .queryBuilder()
                .where(ContactModelDao.Properties.BindId.eq(bindId))
                .list();
    }

    /**
     * Returns only rows of this bind id whose contact id appears in ids.
     */
    public static List<ContactModel> queryIn(String bindId, List<String> ids){
        return App.getInstance().getDaoSession()
                .getContactModelDao()
                .queryBuilder()
                .where(ContactModelDao.Properties.BindId.eq(bindId),ContactModelDao.Properties.ContactId.in(ids))
                .list();
    }

    public static ContactModel queryByContactId(String bindId, String contactId) {
        List<ContactModel> data = App.getInstance().getDaoSession()
                .getContactModelDao()
                .queryBuilder()
                .where(ContactModelDao.Properties.BindId.eq(bindId),
                        ContactModelDao.Properties.ContactId.eq(contactId)
                )
                .list();
        // Like getContactModel: the first of any duplicates is returned, or null when there is no
        // match.
        if (data != null && !data.isEmpty()) {
            return data.get(0);
        }
        return null;
    }

    public static void deleteAllByBindId(String bindId){
        ContactModelDao contactModelDao = App.getInstance().getDaoSession()
                .getContactModelDao();
        // Loads every row for the bind id first, then deletes them together in one transaction.
        List<ContactModel> contactModels = contactModelDao.queryBuilder()
                .where(ContactModelDao.Properties.BindId.eq(bindId))
                .list();
        contactModelDao.deleteInTx(contactModels);
    }

    public static void deleteContact(String bindId, String contactId){
        ContactModelDao contactModelDao = App.getInstance().getDaoSession()
                .getContactModelDao();
        ContactModel contactModel = contactModelDao.queryBuilder()
                .where(ContactModelDao.Properties.BindId.eq(bindId),
                        ContactModelDao.Properties.ContactId.eq(contactId))
                .unique();
        // When no row matches the pair, nothing is deleted.
        if (contactModel != null) {
            contactModelDao.delete(contactModel);
        }
    }

    public static void update(ContactModel contactModel) {
        // The model must already carry the key of a stored row, since the DAO finds the row to
        // overwrite by that key.
        App.getInstance().getDaoSession().getContactModelDao().update(contactModel);
    }
}
