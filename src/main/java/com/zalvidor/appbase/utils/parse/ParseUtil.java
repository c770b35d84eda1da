/*
 * Reads fields from a JSON object with fastjson, either from a root object parsed once by
 * setJsonStr or from a string passed with each call. Getters fall back to 0 or null when no root
 * has been set, and the object and list readers parse a field's text a second time into the
 * requested class.
 */
package com.zalvidor.appbase.utils.parse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ParseUtil<T> {
    private JSONObject rootJObj;

    public ParseUtil() {
    }

    public ParseUtil(String jsonData) {
        setJsonStr(jsonData);
    }


    public void setJsonStr(String jsonData) {
        // The cast assumes the text is an object; a JSON array fails here with a
        // ClassCastException.
        rootJObj = (JSONObject) JSON.parse(jsonData);
    }

    public JSONObject getJSONObject() {
        return rootJObj;
    }

    public int getInt(String name) {
        int result = 0;
        if (rootJObj != null) {
            // getIntValue yields 0 for a missing key, so 0 cannot be told apart from an absent
            // field.
            result = rootJObj.getIntValue(name);
        }
        return result;
    }

    public String getString(String name) {
        String result = null;
        if (rootJObj != null) {
            result = rootJObj.getString(name);
        }
        return result;
    }

    public int getInt(String name, String json) {
        JSONObject jObj = (JSONObject) JSON.parse(json);
        int result = 0;
        if (jObj != null) {
            result = jObj.getIntValue(name);
        }
        return result;
    }

    public String getString(String name, String json) {
        JSONObject jObj = (JSONObject) JSON.parse(json);
        String result = null;
        if (jObj != null) {
            result = jObj.getString(name);
        }
        return result;
    }

    public T getObject(String name, Class<T> clas) {
        // Reparses the field's text; for a root of {"user":{"id":3}} and the name user, {"id":3}
        // is parsed into clas.
        return JSON.parseObject(getString(name), clas);
    }

    public List<T> getList(String name, Class<T> clas) {
        return JSON.parseArray(getString(name), clas);
    }
    public List<T> getListFromJson(String jsonStr,Class<T> clas) {
        return JSON.parseArray(jsonStr, clas);
    }


}
