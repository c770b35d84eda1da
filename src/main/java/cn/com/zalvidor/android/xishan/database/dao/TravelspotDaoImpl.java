/*
 * Concrete TravelSpot DAO that adds nothing of its own: both constructors forward to BaseDaoImpl,
 * one with only the entity class and one that also takes the ORMLite ConnectionSource.
 */
package cn.com.zalvidor.android.xishan.database.dao;

import com.j256.ormlite.support.ConnectionSource;
import com.zalvidor.appbase.beans.TravelSpot;

import java.sql.SQLException;

public class TravelspotDaoImpl extends BaseDaoImpl<TravelSpot, Integer> implements TravelSpotDao {

	public TravelspotDaoImpl(Class<TravelSpot> dataClass) throws SQLException {
		super(dataClass);
		
	}

	public TravelspotDaoImpl(ConnectionSource connectionSource,
			Class<TravelSpot> dataClass) throws SQLException {
		super(connectionSource, dataClass);
		
	}

}
