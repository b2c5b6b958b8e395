/*
 * Entity for one city row: name, alphabetic, level and cityCode, all strings. It has an empty
 * constructor, a full constructor, and a getter and setter for each field.
 */
package com.selmenex.store.datebase.gongjijincity;

/**
 * Entity for the GONGJIJIN_CITY table (公积金城市); every column is NOT NULL.
 */
public class GongjijinCity {

    private String name;
    private String alphabetic;
    // 1 为省
    private String level;
    private String cityCode;

    public GongjijinCity() {
    }

    /**
     * Takes the values in column order; nothing here rejects null, even though every column is NOT
     * NULL.
     */
    public GongjijinCity(String name, String alphabetic, String level, String cityCode) {
        this.name = name;
        this.alphabetic = alphabetic;
        this.level = level;
        this.cityCode = cityCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlphabetic() {
        return alphabetic;
    }

    public void setAlphabetic(String alphabetic) {
        this.alphabetic = alphabetic;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
