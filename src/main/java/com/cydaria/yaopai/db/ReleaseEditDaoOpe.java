/*
 * Wraps common ReleaseEditBeanDao operations in static methods for insert, upsert, delete, update
 * and query. Every method fetches a DaoSession from DbManager with the given Context and takes its
 * ReleaseEditBeanDao, so no state is kept between calls here.
 */
package com.cydaria.yaopai.db;

import android.content.Context;

import com.cydaria.yaopai.db.bean.ReleaseEditBean;

import java.util.List;

public class ReleaseEditDaoOpe {

	/*
	 * 插入单个
	 */
	public static void insertData(Context activity, ReleaseEditBean template) {
		DaoSession session = DbManager.getDaoSession(activity);
		ReleaseEditBeanDao dao = session.getReleaseEditBeanDao();
		
		// The id is always bound on insert, so an entity whose id already exists in the table
		// makes this fail on the primary key.
		dao.insert(template);
		
	}
	
	/*
	 * 插多条
	 */public static void insertData(Context activity, List<ReleaseEditBean> list) {

		 // A null or empty list is ignored, so no session is fetched and nothing is written.
		 if(list !=null && list.size()>0){
			
			DaoSession session = DbManager.getDaoSession(activity);
			ReleaseEditBeanDao dao = session.getReleaseEditBeanDao();
			
			// insertInTx writes the whole list in one transaction, so either all rows are added or
			// none are.
			dao.insertInTx(list);
		}
	
	}
	
	/**
	 * 向数据库中增加一条记录,如果数据库中存在相同的id, 替换;如果没有相同id,插入
	 * insertOrReplace();主键存在 更新已有 主值
	 */
	public static void saveData(Context activity, ReleaseEditBean t) {
		DaoSession session = DbManager.getDaoSession(activity);
		ReleaseEditBeanDao dao = session.getReleaseEditBeanDao();
		// Unlike insertData, a row that already has this _id is replaced instead of failing on the
		// duplicate key.
		dao.insertOrReplace(t);
	}

	/*
	 * 删除单个
	 */
	public static void deleteData(Context context, ReleaseEditBean t) {
		DaoSession session = DbManager.getDaoSession(context);
		ReleaseEditBeanDao dao = session.getReleaseEditBeanDao();
		dao.delete(t);

	}

	/*
	 * 根据ID删除
	 */
	public static void deleteByKeyData(Context context, long key) {
		DaoSession session = DbManager.getDaoSession(context);
		ReleaseEditBeanDao dao = session.getReleaseEditBeanDao();
		dao.deleteByKey(key);
	}

	/*
	 * 删除所有数据
	 */
	public static void deleteAllData(Context context) {
		
		DaoSession session = DbManager.getDaoSession(context);
		ReleaseEditBeanDao dao = session.getReleaseEditBeanDao();
		dao.deleteAll();
	}

	/*
	 * 更新数据
	 */
	public static void updateData(Context context, ReleaseEditBean t) {
		DaoSession session = DbManager.getDaoSession(context);
		ReleaseEditBeanDao dao = session.getReleaseEditBeanDao();
		// 更新 更新已有 主值的数据
		dao.update(t);
	}

	/**
	 * 查询数据库中按ID倒序排列的所有数据
	 */
	public static List<ReleaseEditBean> queryAllByTime(Context context) {
		
		DaoSession daoSession =DbManager.getDaoSession(context);
		ReleaseEditBeanDao echoedDao = daoSession.getReleaseEditBeanDao();

		// Sorted by _id alone, largest first.
		return echoedDao.queryBuilder().orderDesc(ReleaseEditBeanDao.Properties.Id).build().list();
	}
	
	public static ReleaseEditBean queryAll(Context context,int id) {
		
		DaoSession daoSession =DbManager.getDaoSession(context);
		ReleaseEditBeanDao echoedDao = daoSession.getReleaseEditBeanDao();
		// unique() returns null when no row matches; _id is the primary key, so at most one row
		// can match. The int id is widened to the long key.
		ReleaseEditBean bean=echoedDao.queryBuilder().where(ReleaseEditBeanDao.Properties.Id.eq(id)).unique();
		return bean;
	}

	/*
	 * 查询数据 分页
	 */
	public static List<ReleaseEditBean> queryPaging(int page,int limit, Context context) {
		
		DaoSession daoSession =DbManager.getDaoSession(context);
		ReleaseEditBeanDao echoedDao = daoSession.getReleaseEditBeanDao();

		// page is zero-based: page 2 with limit 10 skips 20 rows and returns rows 21 to 30. No
		// order is set, so which rows land on a page follows SQLite's default row order.
		return echoedDao.queryBuilder().offset(page * limit).limit(limit).list();
	
	}
	
}
