/*
 * Declares the data access interface for Hotspot rows keyed by Integer ids.
 */
package cn.com.zalvidor.android.xishan.database.dao;

import com.zalvidor.appbase.beans.Hotspot;

public interface HotspotDao extends BaseDao<Hotspot, Integer>{

}
