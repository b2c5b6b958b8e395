package com.selmenex.specter.config;

/**
 * Both paths are empty, so appending either one to the base URL leaves the base URL unchanged.
 */
public class UrlConfig {
    public static final String sendDeviceData = "";
    public static final String sendBusinessData = "";
}
