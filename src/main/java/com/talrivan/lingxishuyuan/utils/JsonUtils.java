/*
 * Parses the string form of any JSON-bearing object into klass using fastjson.
 */
package com.talrivan.lingxishuyuan.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtils {
    public static<T> T parse(Object object,Class<T> klass){
        //解析成功返回object
        return JSON.parseObject(String.valueOf(object),klass);
    }
}
