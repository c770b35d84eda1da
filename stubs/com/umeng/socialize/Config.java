// Stand-in for the Umeng social SDK's global share settings (com.umeng.socialize.Config).
package com.umeng.socialize;

public class Config {

    /** Whether a share opens the platform's editor first; no platform app exists here, so nothing reads it. */
    public static boolean OpenEditor = false;
}
