/*
 * Null-safe emptiness checks: each overload returns true only for a non-null argument holding at
 * least one element.
 */
package com.zalvidor.appbase.utils;

import java.util.List;
import java.util.Map;

public class CollectionUtils {


    public static boolean isNonempty(Object[] array){

        return array!=null && array.length!=0;
    }


    public static boolean isNonempty(List<?> list){

        return list!=null && list.size()!=0;
    }

    public static boolean isNonempty(Map<?,?> map){

        return map!=null && map.size()!=0;
    }

}
