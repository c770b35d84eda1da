/*
 * Declares the data access interface for TravelSpot rows keyed by Integer ids.
 */
package cn.com.zalvidor.android.xishan.database.dao;

import com.zalvidor.appbase.beans.TravelSpot;

public interface TravelSpotDao extends BaseDao<TravelSpot, Integer>{

}
