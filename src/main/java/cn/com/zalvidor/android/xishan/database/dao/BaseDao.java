package cn.com.zalvidor.android.xishan.database.dao;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Adds paged, batch and condition queries on top of the ORMLite Dao. T is the entity type and ID
 * its primary key type.
 */
public interface BaseDao<T , ID> extends Dao<T, ID> {
	/**
	 * 分页查询
	 * 
	 * @param entity
	 * @param start
	 * @param limit
	 * @param sortBy
	 * @return
	 * @throws SQLException
	 */
	public List<T> queryList(T entity, long start, long limit,	String sortBy) throws SQLException;
	/**
	 * 批量保存或者修改
	 * 
	 * @param batchs
	 * @throws SQLException
	 */
	public void saveOrUpdateAll(List<T> batchs)throws SQLException;
	
	
	/**
	 * 查询 当字段比较多，进行有条件查询的时候使用 
	 * 
	 * @param entity
	 * @param sortBy
	 * @return
	 * @throws SQLException
	 */
	public List<T> queryQuerys(T entity,String sortBy) throws SQLException;

	
	public List<T> queryQuerys(Map<String, Object> map,String sortBy) throws SQLException;
}
