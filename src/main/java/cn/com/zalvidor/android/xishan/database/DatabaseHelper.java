/*
 * ORMLite SQLite open helper for two database files in the app's files directory. The main file
 * gets Hotspot and TravelSpot tables when SQLite first creates it. The city file is copied from
 * the bundled chinaCity.db asset the first time getCityDbHelper runs. getBaseDBHelper and
 * getTravalspotHelper each cache, in a static field, whatever OpenHelperManager returns for this
 * class and the application context. The city helper is built directly with its file path. Each
 * instance creates its DAOs lazily on its own connection source.
 */
package cn.com.zalvidor.android.xishan.database;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.sqlite.SQLiteDatabase;

import cn.com.zalvidor.android.xishan.database.dao.HotspotDao;
import cn.com.zalvidor.android.xishan.database.dao.HotspotDaoImpl;
import cn.com.zalvidor.android.xishan.database.dao.TravelSpotDao;
import cn.com.zalvidor.android.xishan.database.dao.TravelspotDaoImpl;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.beans.Hotspot;
import com.zalvidor.appbase.beans.TravelSpot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper{

    /**
     * Both paths are computed when the class loads, so BaseApplication must already hold its
     * context before anything touches DatabaseHelper.
     */
    public static final String BASE_DB_NAME = BaseApplication.getBaseAppContext().getFilesDir().getAbsolutePath() + "/xishan.db";
    public static final String CITY_DB_NAME = BaseApplication.getBaseAppContext().getFilesDir().getAbsolutePath() + "/chinaCity.db";


    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing main databases, which drops
     * and recreates both tables and so loses stored rows. The city helper passes the same version,
     * so its copied file is checked against it too.
     */
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper databaseHelper;
    private static DatabaseHelper travalspotHelper;
    private HotspotDao hotspotDao;
    private TravelSpotDao travelspotDao;

    public static DatabaseHelper getBaseDBHelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(BaseApplication.getBaseAppContext(), DatabaseHelper.class);
        }
        return databaseHelper;
    }

    public static DatabaseHelper getTravalspotHelper() {
        if (travalspotHelper == null) {
            travalspotHelper = OpenHelperManager.getHelper(BaseApplication.getBaseAppContext(), DatabaseHelper.class);
        }
        return travalspotHelper;
    }

    private static DatabaseHelper cityDbHelper = null;


    //加载城市数据库的时再把数据库文件复制到本地文件中
    public static DatabaseHelper getCityDbHelper() {

        // An existing file is never replaced, so a changed asset reaches the device only after the
        // old file is removed. A failed copy removes its partial file and is thrown on, so the
        // helper is not opened on it and the next call copies again.
        File jhPath = new File(CITY_DB_NAME);
        //查看数据库文件是否存在
        if (!jhPath.exists()) {

            AssetManager am = BaseApplication.getBaseAppContext().getAssets();//获得该应用的AssetManager

            try (InputStream is = am.open("chinaCity.db");//拿到数据库文件
                 FileOutputStream bos = new FileOutputStream(jhPath)) {//将数据库文件输出
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // count bytes actually read, so a short final chunk is not padded.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    bos.write(buffer, 0, count);
                }
                bos.flush();
                bos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                jhPath.delete();
                throw new IllegalStateException(e);
            }

        }


        // Built with the two-argument constructor rather than through OpenHelperManager, so the
        // manager's release does not apply to this instance.
        if (cityDbHelper == null) {
            cityDbHelper = new DatabaseHelper(BaseApplication.getBaseAppContext(),CITY_DB_NAME);

        }
        return cityDbHelper;
    }

    /**
     * Opens BASE_DB_NAME; this Context-only constructor is the one OpenHelperManager uses when it
     * builds the helper.
     */
    public DatabaseHelper(Context context) {
        super(context, BASE_DB_NAME, null, DATABASE_VERSION);

    }

    public DatabaseHelper(Context context,String databaseName) {
        super(context, databaseName, null, DATABASE_VERSION);

    }

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * Created once per helper instance, bound to that instance's connection source; the city
     * helper would get its own DAO against the city file.
     */
    public HotspotDao getHotspotDao() throws SQLException {
        if (hotspotDao == null) {
            hotspotDao = new HotspotDaoImpl(getConnectionSource(), Hotspot.class);
        }
        return hotspotDao;
    }

    public TravelSpotDao getTravelspotDao() throws SQLException {
        if (travelspotDao == null) {
            travelspotDao = new TravelspotDaoImpl(getConnectionSource(), TravelSpot.class);
        }
        return travelspotDao;
    }



    /**
     * Creates both tables in turn. Each step catches and prints its own SQLException, so a failure
     * on the first table still lets the second be tried, and onCreate never throws.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        creatHotspotTable(connectionSource,false);
        createTravelspotTable(connectionSource, false);

    }

    /**
     * oldVersion and newVersion are ignored: every upgrade drops both tables and recreates them
     * empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

        creatHotspotTable(connectionSource,true);
        createTravelspotTable(connectionSource,true);

    }

    private void creatHotspotTable(ConnectionSource connectionSource,boolean isUpdate) {
        try {
            // dropTable is called with ignoreErrors false. If the drop fails, for example because
            // the table is absent, control jumps to the catch before createTable runs, and that
            // table is left missing.
            if (isUpdate) {
                TableUtils.dropTable(connectionSource, Hotspot.class, false);
            }
            TableUtils.createTable(connectionSource, Hotspot.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    private void createTravelspotTable(ConnectionSource connectionSource, boolean isUpdate) {

        try {
            if (isUpdate) {
                TableUtils.dropTable(connectionSource, TravelSpot.class, false);
            }
            TableUtils.createTable(connectionSource, TravelSpot.class);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
