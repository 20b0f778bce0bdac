/*
 * Provides one ObjectMapper for the whole app. It is created at class load and configured to
 * ignore unknown JSON properties instead of failing on them.
 */
package com.evrobex.app.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON解析工具：全局共用一个ObjectMapper，服务器多返回的字段直接忽略
 */
public class JsonUtil {

    private static final ObjectMapper mObjectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper getObjectMapper() {
        return mObjectMapper;
    }
}
