/*
 * Each query method either builds an ORMLite QueryBuilder or uses a stock DAO call, and returns
 * the matching rows at once. The batch save runs every createOrUpdate inside one batch task and
 * rethrows any failure as SQLException.
 */
package cn.com.zalvidor.android.xishan.database.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The ORMLite DAO with the paged, batch and condition queries of BaseDao. A null sortBy keeps the
 * table's order.
 */
public class BaseDaoImpl<T, ID> extends com.j256.ormlite.dao.BaseDaoImpl<T, ID> implements BaseDao<T, ID> {

	public BaseDaoImpl(Class<T> dataClass) throws SQLException {
		super(dataClass);
	}

	public BaseDaoImpl(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	@Override
	public List<T> queryList(T entity, long start, long limit, String sortBy) throws SQLException {
		QueryBuilder<T, ID> builder = queryBuilder();
		if (sortBy != null) {
			builder.orderBy(sortBy, true);
		}
		return builder.offset(start).limit(limit).query();
	}

	@Override
	public void saveOrUpdateAll(final List<T> batchs) throws SQLException {
		try {
			// The whole loop runs as one batch. An empty list does nothing, and any exception from
			// the callable comes out wrapped in SQLException.
			callBatchTasks(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					for (T item : batchs) {
						createOrUpdate(item);
					}
					return null;
				}
			});
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}

	@Override
	public List<T> queryQuerys(T entity, String sortBy) throws SQLException {
		// Matches on the entity's set fields through queryForMatching; sortBy is not applied here.
		return queryForMatching(entity);
	}

	@Override
	public List<T> queryQuerys(Map<String, Object> map, String sortBy) throws SQLException {
		QueryBuilder<T, ID> builder = queryBuilder();
		if (!map.isEmpty()) {
			Where<T, ID> where = builder.where();
			// Each entry becomes a column = value test, and and(n) joins the last n tests with
			// AND, so {a:1, b:2} gives a = 1 AND b = 2. An empty map adds no WHERE, so all rows
			// come back.
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				where.eq(entry.getKey(), entry.getValue());
			}
			where.and(map.size());
		}
		if (sortBy != null) {
			builder.orderBy(sortBy, true);
		}
		return builder.query();
	}
}
