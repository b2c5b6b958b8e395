/*
 * Converts JSON text into Java collections. Objects become HashMaps, arrays of objects become
 * lists of maps, arrays whose first element is a string become lists of strings, and JSON nulls
 * become Java nulls. formatMapJSON drives the recursion: it calls itself for nested objects and
 * hands arrays to the two list methods, each of which re-parses the text of its part. Malformed
 * JSON surfaces as an exception from the parse.
 */
package com.selmenex.specter.utils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 功能描述：对参数进行格式化处理
 */

public class FormatParamUtils {


    public static Map<String, Object> formatMapJSON(String mapJsonStr) throws Exception {
        Map<String, Object> resultMap = new HashMap<String, Object>();
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(mapJsonStr);
        for (Iterator iterator = jsonObject.keys(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            Object value = jsonObject.get(key);
            if (value instanceof String) {
                resultMap.put(key, value);
            } else if (value instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) value;
                if (null != jsonArray && jsonArray.length() > 0) {
                    // The first element alone decides the list kind. ["a",1] goes to
                    // formatSimpleListJSON and yields ["a","1"], while [1,2] goes to
                    // formatListJSON, where every element must itself be an object.
                    if ((jsonArray.get(0) instanceof String)) {
                        resultMap.put(key, formatSimpleListJSON(value.toString()));
                    } else {
                        resultMap.put(key, formatListJSON(value.toString()));
                    }
                } else {
                    // An empty array is stored as null, not as an empty list.
                    resultMap.put(key, null);
                }

            } else if (value instanceof JSONObject) {
                resultMap.put(key, formatMapJSON(jsonObject.get(key).toString()));
            } else {
                // Numbers and booleans are kept as parsed, and JSONObject.NULL, whose text is
                // "null", becomes a Java null. A string "null" was caught by the first branch and
                // stays a string.
                if (null != value && "null".equals((value.toString().toLowerCase()))) {
                    resultMap.put(key, null);
                } else {
                    resultMap.put(key, value);
                }

            }
        }
        return resultMap;
    }

    public static List<Map<String, Object>> formatListJSON(String listJsonStr) throws Exception {
        List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();
        JSONArray jsonArray = NBSJSONArrayInstrumentation.init(listJsonStr);
        for (int i = 0; i < jsonArray.length(); i++) {
            // getString renders each element back to JSON text for the recursive call, so an
            // element that is not an object fails there.
            resultList.add(formatMapJSON(jsonArray.getString(i)));
        }
        return resultList;
    }


    public static List<Object> formatSimpleListJSON(String listJsonStr) throws Exception {
        List<Object> resultList = new ArrayList<Object>();
        JSONArray jsonArray = NBSJSONArrayInstrumentation.init(listJsonStr);
        for (int i = 0; i < jsonArray.length(); i++) {
            // getString turns non-string elements into text, e.g. 1 becomes "1", and a nested
            // object becomes its JSON.
            String value = jsonArray.getString(i);
            resultList.add(value);
        }
        return resultList;
    }


}
