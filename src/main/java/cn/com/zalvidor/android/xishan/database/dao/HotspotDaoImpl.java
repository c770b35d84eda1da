/*
 * Concrete Hotspot DAO that adds nothing of its own: both constructors forward to BaseDaoImpl, one
 * with only the entity class and one that also takes the ORMLite ConnectionSource.
 */
package cn.com.zalvidor.android.xishan.database.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.zalvidor.appbase.beans.Hotspot;

import java.sql.SQLException;

public class HotspotDaoImpl extends BaseDaoImpl<Hotspot, Integer> implements HotspotDao {

	public HotspotDaoImpl(Class<Hotspot> dataClass) throws SQLException {
		super(dataClass);
		
	}

	public HotspotDaoImpl(ConnectionSource connectionSource,
			Class<Hotspot> dataClass) throws SQLException {
		super(connectionSource, dataClass);
		
	}

}
