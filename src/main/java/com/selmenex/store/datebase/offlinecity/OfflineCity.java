/*
 * Holds one row of the OFFLINE_CITY table as three strings, which OfflineCityDao binds and reads
 * in the order char, name, value. The three-argument constructor takes them in that same order,
 * and readEntity relies on it. None of the three may be null at insert time, because every column
 * is NOT NULL and Android's bindString rejects null.
 */
package com.selmenex.store.datebase.offlinecity;

public class OfflineCity {

    private String param_city_char;
    private String param_city_name;
    private String param_city_value;

    public OfflineCity() {
    }

    public OfflineCity(String param_city_char, String param_city_name, String param_city_value) {
        this.param_city_char = param_city_char;
        this.param_city_name = param_city_name;
        this.param_city_value = param_city_value;
    }

    public String getParam_city_char() {
        return param_city_char;
    }

    public void setParam_city_char(String param_city_char) {
        this.param_city_char = param_city_char;
    }

    public String getParam_city_name() {
        return param_city_name;
    }

    public void setParam_city_name(String param_city_name) {
        this.param_city_name = param_city_name;
    }

    public String getParam_city_value() {
        return param_city_value;
    }

    public void setParam_city_value(String param_city_value) {
        this.param_city_value = param_city_value;
    }

}
