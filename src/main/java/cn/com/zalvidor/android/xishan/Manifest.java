/*
 * Declares the application's custom message permission name as a string constant for code
 * references.
 */
package cn.com.zalvidor.android.xishan;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "cn.com.zalvidor.android.jpush.JPUSH_MESSAGE";
    }
}
