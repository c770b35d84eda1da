/*
 * String key names shared through an interface; its fields are implicitly public static final, so
 * implementers use them unqualified.
 */
package com.zalvidor.appbase;

public interface BaseConstant {
    String SPKEY_LASTVERSION_CODE = "last_version";
    String SPKEY_LASTVERSION_NAME = "last_version_name";

    String USER_LOCATE_CITY = "user_locate_city";
    String USER_LOCATE_DISTR = "user_locate_distr";

    String USER_LAT = "user_lat";

    String USER_LNG = "user_lng";

}
