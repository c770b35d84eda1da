/*
 * Turns JSON text into a single object or a list of the given class with fastjson, returning null
 * or an empty list for null or empty text instead of parsing it.
 */
package com.zalvidor.appbase.utils.parse;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class Parser<T> {
    public T parseObjectFromJson(String jsonData, Class<T> clas){
        T obj = null;
        if (!TextUtils.isEmpty(jsonData)) {
            obj= JSON.parseObject(jsonData, clas);
        }
        return obj;
    }
    public List<T> parseListFromJson(String jsonData, Class<T> clas) {
        // This empty default, with capacity 0, is returned as is for empty input.
        List<T> objs = new ArrayList<>(0);
        if (!TextUtils.isEmpty(jsonData)) {
            objs = JSON.parseArray(jsonData, clas);
        }
        return objs;
    }
}
