/*
 * Static helpers over the HomeDaoBean DAO from DbManager's session, which is looked up again on
 * each call. They insert, replace, delete and update rows, and query all rows, rows by threndId, a
 * count or a page. A lookup by threndId returns null when nothing matches or the query fails, and
 * the batch lookup skips those misses.
 */
package com.cydaria.yaopai.db;

import android.content.Context;

import com.cydaria.yaopai.db.bean.HomeDaoBean;
import com.cydaria.yaopai.model.utils.MyLog;

import java.util.ArrayList;
import java.util.List;

public class HomeIdsDaoOpe {

    /**
     * 插入一条记录
     *
     * @param context
     * @param data
     */
    public static void insertData(Context context, HomeDaoBean data) {
        // A plain insert of a bean whose id is already in the table fails with a constraint error;
        // saveData overwrites the row instead.
        DbManager.getDaoSession(context).getHomeDaoBeanDao().insert(data);
    }

    /**
     * 插入多条记录
     *
     * @param context
     * @param dataList
     */
    public static void insertData(Context context, List<HomeDaoBean> dataList) {
        // A null or empty list is skipped; otherwise all beans go in one transaction.
        if (dataList != null && dataList.size() > 0) {
            DbManager.getDaoSession(context).getHomeDaoBeanDao().insertInTx(dataList);
        }
    }

    /**
     * 如果有重复的就替换
     *
     * @param context
     * @param data
     */
    public static void saveData(Context context, HomeDaoBean data) {
        // Replacement is keyed on _id only: a bean with a null id always adds a row, even if its
        // threndId already exists.
        DbManager.getDaoSession(context).getHomeDaoBeanDao().insertOrReplace(data);
    }

    /**
     * 如果有重复的就替换
     *
     * @param context
     * @param dataList
     */
    public static void saveDatas(Context context, List<HomeDaoBean> dataList) {
        // Unlike insertData, the list is not checked for null or emptiness here.
        DbManager.getDaoSession(context).getHomeDaoBeanDao().insertOrReplaceInTx(dataList);
    }

    /**
     * 删除一条记录
     *
     * @param context
     * @param data
     */
    public static void deleteData(Context context, HomeDaoBean data) {
        DbManager.getDaoSession(context).getHomeDaoBeanDao().delete(data);
    }

    public static void deleteByKeyData(Context context,long id){
        // Deleting an id that is not in the table changes nothing.
        DbManager.getDaoSession(context).getHomeDaoBeanDao().deleteByKey(id);
    }

    /**
     * 删除所有记录
     *
     * @param context
     */
    public static void deleteAllData(Context context) {
        DbManager.getDaoSession(context).getHomeDaoBeanDao().deleteAll();
    }

    /**
     * 更新记录
     *
     * @param context
     * @param data
     */
    public static void updateData(Context context, HomeDaoBean data) {
        // The row is matched by the bean's id, so the bean must carry one.
        DbManager.getDaoSession(context).getHomeDaoBeanDao().update(data);
    }

    /**
     * 查询所有记录
     *
     * @param context
     * @return
     */
    public static List<HomeDaoBean> queryAll(Context context) {
        return DbManager.getDaoSession(context).getHomeDaoBeanDao().queryBuilder().build().list();
    }

    public static List<HomeDaoBean> queryAllByTime(Context context) {
        // Highest id comes first; with autoincrement ids, this lists the newest rows first.
        return DbManager.getDaoSession(context).getHomeDaoBeanDao().queryBuilder().orderDesc(HomeDaoBeanDao.Properties.Id).build().list();
    }
    /**
     * 查询单条记录
     *
     * @param context
     * @param threndId
     * @return
     */
    public static HomeDaoBean queryAllById(Context context, String threndId) {
        // unique() throws when more than one row has this threndId; the exception is caught and
        // logged, and null is returned.
        try {
            HomeDaoBean dataList = DbManager.getDaoSession(context)
                    .getHomeDaoBeanDao()
                    .queryBuilder()
                    .where(HomeDaoBeanDao.Properties.ThrendId.eq(threndId))
                    .unique();
            if (dataList != null) {
                return dataList;
            } else {
                return null;
            }
        } catch (Exception ex) {
            MyLog.show(ex.toString());
        }

        return null;
    }

    /**
     * Runs one query per id, keeps the input order and skips ids with no single match; a null list
     * throws.
     */
    public static List<HomeDaoBean> queryAllByIds(Context context, List<String> threndIds) {
        List<HomeDaoBean> homeDaoBeansIds = new ArrayList<>();
        for (String ids : threndIds) {
            HomeDaoBean homeDaoBeanId = queryAllById(context,ids);
            if (homeDaoBeanId != null) {
                homeDaoBeansIds.add(homeDaoBeanId);
            }
        }
        return homeDaoBeansIds;
    }

    /**
     * 查询数据条数
     * @param context
     * @return
     */
    public static long queryAllNum(Context context){
        return DbManager.getDaoSession(context).getHomeDaoBeanDao().queryBuilder().count();
    }

    /**
     * 分页 ，每页显示limit条数据，page指定页面查询
     *
     * @param context
     * @param page    第几页，从 0 开始
     * @param limit   每页个数
     * @return
     */
    public static List<HomeDaoBean> queryPaging(int page, int limit,Context context) {
        // The offset is page times limit, e.g. page 2 with limit 10 skips 20 rows and returns rows
        // 21 to 30, in no set order.
        return DbManager.getDaoSession(context).getHomeDaoBeanDao().queryBuilder()
                .offset(page * limit)
                .limit(limit)
                .list();
    }


}
