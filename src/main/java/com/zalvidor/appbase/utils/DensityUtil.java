/*
 * Converts dp to pixels and back by the display density, adding 0.5 before truncating; for
 * example, 10 dp at density 1.5 gives 15 px.
 */
package com.zalvidor.appbase.utils;

import android.content.Context;

public class DensityUtil {  
  
    public static int dipToPx(Context context, float dpValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (dpValue * scale + 0.5f);  
    }  
  
    public static int pxToDip(Context context, float pxValue) {  
        final float scale = context.getResources().getDisplayMetrics().density;  
        return (int) (pxValue / scale + 0.5f);  
    }  
	
}
