/*
 * Local ORMLite storage for `TypeBean` rows, reached through one shared instance backed by
 * `ShopDbHelper`. Each operation wraps a single DAO call and swallows its exception, so failures
 * are silent: writes do nothing, reads return null or zero.
 */
package com.fennotix.smartorder.database;

import android.content.Context;

import com.fennotix.smartorder.bean.TypeBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class TypeDao {

	/**
	 * Obtained once in the constructor from the helper's type DAO.
	 */
	private Dao<TypeBean, Integer> dao = null;

	private ShopDbHelper dbHelper = null;

	private static TypeDao instance;

	private Context context;

	public TypeDao(Context context) {
		this.context = context;
		dbHelper = ShopDbHelper.getInstance(context);
		try {
			dao = dbHelper.getTypeDao();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The first caller's `Context` is the one kept; later contexts are ignored.
	 */
	public static TypeDao getInstance(Context context) {
		if (instance == null) {
			instance = new TypeDao(context);
		}
		return instance;
	}

	/**
	 * 插入一条数据,数据库中存在这条数据，则忽略本次操作
	 * 
	 * @param be
	 */
	public void insert(TypeBean be) {
		try {
			dao.createIfNotExists(be);
		} catch (SQLException e) {
		}
	}

	/**
	 * 插入多条数据,数据库中存在这条数据，则忽略本次操作
	 * 
	 * @param beans
	 */
	public void insertAll(List<TypeBean> beans) {
		// The loop sits inside the `try`, so one failing row stops the rest from being inserted.
		try {
			if (beans != null && beans.size() > 0) {
				for (TypeBean be : beans) {
					dao.createIfNotExists(be);
				}
			}
		} catch (SQLException e) {
		}
	}

	/**
	 * 插入一条数据,数据库中存在这条数据，则更新此条数据
	 * 
	 * @param be
	 */
	public void save(TypeBean be) {
		try {
			dao.createOrUpdate(be);
		} catch (SQLException e) {
		}
	}

	/**
	 * 更新一条数据
	 * 
	 * @param be
	 */
	public void update(TypeBean be) {
		try {
			dao.update(be);
		} catch (SQLException e) {
		}
	}

	/**
	 * 根据id删除一个对象
	 * 
	 * @param id
	 */
	public void deleteById(int id) {
		try {
			dao.deleteById(id);
		} catch (SQLException e) {
		}
	}

	/**
	 * 删除一条数据
	 * 
	 * @param be
	 */
	public void delete(TypeBean be) {
		try {
			dao.delete(be);
		} catch (SQLException e) {
		}
	}

	/**
	 * 删除本地保存的所有数据
	 */
	public void deleteAll() {
		try {
			// Reads every row first, then deletes that list; `Exception` is caught here, not only
			// `SQLException`.
			dao.delete(getAll());
		} catch (Exception e) {
		}
	}

	/**
	 * 返回本地保存所有数据
	 */
	public List<TypeBean> getAll() {
		try {
			return dao.queryForAll();
		} catch (SQLException e) {
			// Callers must handle null here, distinct from an empty table.
			return null;
		}
	}

	/**
	 * 获取本地保存的数量
	 * 
	 * @return
	 */
	public long count() {
		try {
			return dao.countOf();
		} catch (SQLException e) {
			return 0;
		}
	}

}
