/*
 * Serializable wrapper around a list of OfflineCity entries; the setter keeps the given list
 * reference and the getter returns it, null until set.
 */
package com.selmenex.loan.model.bean;

import com.selmenex.store.datebase.offlinecity.OfflineCity;

import java.io.Serializable;
import java.util.List;

public class OfflineCityInfo implements Serializable {

    private List<OfflineCity> city_list;

    public List<OfflineCity> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<OfflineCity> city_list) {
        this.city_list = city_list;
    }


}
