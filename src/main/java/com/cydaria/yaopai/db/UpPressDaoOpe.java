/*
 * Offers static helpers to insert, upsert, delete, update and query UpPressDaoBean rows. Each
 * method gets a DaoSession from DbManager using the given Context and works through its
 * UpPressDaoBeanDao, holding no state of its own.
 */
package com.cydaria.yaopai.db;

import android.content.Context;

import com.cydaria.yaopai.db.bean.UpPressDaoBean;

import java.util.List;

public class UpPressDaoOpe {

	/*
	 * 插入单个
	 */
	public static void insertData(Context activity, UpPressDaoBean bean) {
		DaoSession session = DbManager.getDaoSession(activity);
		UpPressDaoBeanDao dao = session.getUpPressDaoBeanDao();
		// The id is always bound, so inserting an entity whose id already exists fails on the
		// primary key.
		dao.insert(bean);
		
	}
	
	/*
	 * 插多条
	 */public static void insertData(Context activity, List<UpPressDaoBean> list) {

		 // A null or empty list returns at once without touching the database.
		 if(list !=null && list.size()>0){
			
			DaoSession session = DbManager.getDaoSession(activity);
			UpPressDaoBeanDao dao = session.getUpPressDaoBeanDao();
			
			// All rows go in under one transaction, so a failure leaves none of them inserted.
			dao.insertInTx(list);
		}
	
	}
	
	/**
	 * 向数据库中增加一条记录,如果数据库中存在相同的id, 替换;如果没有相同id,插入
	 * insertOrReplace();主键存在 更新已有 主值
	 */
	public static void saveData(Context activity, UpPressDaoBean t) {
		DaoSession session = DbManager.getDaoSession(activity);
		UpPressDaoBeanDao dao = session.getUpPressDaoBeanDao();
		// Replaces any row with the same _id instead of failing on the duplicate key.
		dao.insertOrReplace(t);
	}

	/*
	 * 删除单个
	 */
	public static void deleteData(Context context, UpPressDaoBean t) {
		DaoSession session = DbManager.getDaoSession(context);
		UpPressDaoBeanDao dao = session.getUpPressDaoBeanDao();
		dao.delete(t);

	}

	/*
	 * 根据ID删除
	 */
	public static void deleteByKeyData(Context context, long key) {
		DaoSession session = DbManager.getDaoSession(context);
		UpPressDaoBeanDao dao = session.getUpPressDaoBeanDao();
		dao.deleteByKey(key);
	}

	/*
	 * 删除所有数据
	 */
	public static void deleteAllData(Context context) {
		
		DaoSession session = DbManager.getDaoSession(context);
		UpPressDaoBeanDao dao = session.getUpPressDaoBeanDao();
		dao.deleteAll();
	}

	/*
	 * 更新数据
	 */
	public static void updateData(Context context, UpPressDaoBean t) {
		DaoSession session = DbManager.getDaoSession(context);
		UpPressDaoBeanDao dao = session.getUpPressDaoBeanDao();
		// 更新 更新已有 主值的数据
		dao.update(t);
	}

	/**
	 * 查询数据库中按ID倒序排列的所有数据
	 */
	public static List<UpPressDaoBean> queryAllByTime(Context context) {
		
		DaoSession daoSession =DbManager.getDaoSession(context);
		UpPressDaoBeanDao echoedDao = daoSession.getUpPressDaoBeanDao();

		// Ordered by _id descending, highest id first.
		return echoedDao.queryBuilder().orderDesc(UpPressDaoBeanDao.Properties.Id).build().list();
	}
	
	public static UpPressDaoBean queryAll(Context context,int id) {
		
		DaoSession daoSession =DbManager.getDaoSession(context);
		UpPressDaoBeanDao echoedDao = daoSession.getUpPressDaoBeanDao();
		// Returns null if no row has this id; the key is unique, so more than one match cannot
		// occur.
		UpPressDaoBean bean=echoedDao.queryBuilder().where(UpPressDaoBeanDao.Properties.Id.eq(id)).unique();
		return bean;
	}

	/*
	 * 查询数据 分页
	 */
	public static List<UpPressDaoBean> queryPaging(int page,int limit, Context context) {
		
		DaoSession daoSession =DbManager.getDaoSession(context);
		UpPressDaoBeanDao echoedDao = daoSession.getUpPressDaoBeanDao();

		// Zero-based paging: page 1 with limit 5 skips 5 rows and returns rows 6 to 10. With no
		// order set, what a page contains follows SQLite's default order.
		return echoedDao.queryBuilder().offset(page * limit).limit(limit).list();
	
	}
	
}
