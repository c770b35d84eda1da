/*
 * Wraps android.util.Log. One-argument methods log under the fixed TAG and two-argument ones under
 * a caller tag. Every message is built as "" + msg, so a null prints as "null" instead of failing.
 */
package com.zalvidor.appbase.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class Log
{
    public static final String TAG = "myLog"; // log tag
    private Log(){
        // Throwing here blocks creation even through reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }
    public static void i(Object msg)
    {
    	android.util.Log.i(TAG, "" + msg);
    }
    public static void w(Object msg)
    {
    	android.util.Log.w(TAG, "" + msg);
    }
    public static void e(Object msg) 
    {
    	android.util.Log.e(TAG, "" + msg);
    }
    
    public static void v(String tag, Object msg){
    	android.util.Log.v(tag, "" + msg);
    }
    
    public static void d(String tag, Object msg){
    	android.util.Log.d(tag, "" + msg);
    }
    
    public static void i(String tag, Object msg){
        android.util.Log.i(tag, "" + msg);

    }
    
    public static void w(String tag, Object msg){
        
    	android.util.Log.w(tag, "" + msg);
    }
    
    public static void e(String tag, Object msg){
        
    	android.util.Log.e(tag, "" + msg);
    }
    public static void e(Exception e) {
        // Prints the full stack trace into a string and logs it at error level under TAG.
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        e(TAG, "Exception：\n" + sw.toString());
    }
}
