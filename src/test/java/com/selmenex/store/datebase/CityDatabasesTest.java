/*
 * Checks the three city database helpers through their add, update, clear and list calls, each on
 * the database behind its singleton. The names helper pulls the name column out of the returned
 * row maps and keeps their order, so each assertion pins both content and order.
 */
package com.selmenex.store.datebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmenex.store.datebase.gongjijincity.GongjijinCity;
import com.selmenex.store.datebase.gongjijincity.GongjjCityDBHelper;
import com.selmenex.store.datebase.offlinecity.OfflineCity;
import com.selmenex.store.datebase.offlinecity.OfflineCityDBHelper;
import com.selmenex.store.datebase.offlinecityzzd.OfflineCityZZDDBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each helper keeps its database open in a static, so each is used by one test only. */
@RunWith(RobolectricTestRunner.class)
public class CityDatabasesTest {

    private static List<String> names(List<HashMap<String, String>> rows) {
        List<String> names = new ArrayList<>();
        for (HashMap<String, String> row : rows) {
            names.add(row.get("name"));
        }
        return names;
    }

    @Test
    public void housingFundCitiesAnswerProvincesAndTheirCities() {
        GongjjCityDBHelper db = GongjjCityDBHelper.getInstance();
        // The third argument marks the level, 1 for provinces and 2 for cities, and the fourth is
        // the code.
        db.addAllProvinces(Arrays.asList(
                new GongjijinCity("浙江", "zhejiang", "1", "33"),
                new GongjijinCity("北京", "beijing", "1", "11"),
                new GongjijinCity("杭州", "hangzhou", "2", "330100"),
                new GongjijinCity("宁波", "ningbo", "2", "330200"),
                new GongjijinCity("海淀", "haidian", "2", "110108")));
        // Only level 1 rows are listed as provinces, and Beijing (code 11) comes first although it
        // was added second.
        assertEquals(Arrays.asList("北京", "浙江"), names(db.getProvinceInfoList()));
        assertEquals("11", db.getProvinceInfoList().get(0).get("code"));
        // Asking for 33 gives the two cities whose codes start with 33, and 110108 is left out.
        assertEquals(Arrays.asList("杭州", "宁波"), names(db.getCityInfoList("33")));

        // Update replaces every row, not only the matching ones.
        db.updateAllProvinces(Arrays.asList(new GongjijinCity("上海", "shanghai", "1", "31")));
        assertEquals(Arrays.asList("上海"), names(db.getProvinceInfoList()));
        // An empty list leaves the previous rows, so one province is still there.
        db.updateAllProvinces(new ArrayList<>());
        assertEquals(1, db.getProvinceInfoList().size());
        db.clearAllProvinces();
        assertTrue(db.getProvinceInfoList().isEmpty());
    }

    @Test
    public void offlineCitiesAreGroupedByNameAndOrderedByLetter() {
        OfflineCityDBHelper db = OfflineCityDBHelper.getInstance();
        // The two identical Beijing rows come back as one, and rows are ordered by the spell
        // letter, B before S.
        db.addAllProvinces(Arrays.asList(new OfflineCity("S", "上海", "021"), new OfflineCity("B", "北京", "010"),
                new OfflineCity("B", "北京", "010")));
        List<HashMap<String, String>> rows = db.getOfflineCityList();
        assertEquals(Arrays.asList("北京", "上海"), names(rows));
        assertEquals("B", rows.get(0).get("spell"));
        assertEquals("010", rows.get(0).get("code"));
        db.updateAllCitys(Arrays.asList(new OfflineCity("G", "广州", "020")));
        assertEquals(Arrays.asList("广州"), names(db.getOfflineCityList()));
        db.clearAllCitys();
        assertTrue(db.getOfflineCityList().isEmpty());
    }

    @Test
    public void zzdCitiesLiveInTheirOwnTable() {
        // The same calls work on its own table, and C sorts before S as in the other offline list.
        OfflineCityZZDDBHelper db = OfflineCityZZDDBHelper.getInstance();
        db.addAllProvinces(Arrays.asList(new OfflineCity("S", "深圳", "0755"), new OfflineCity("C", "成都", "028")));
        assertEquals(Arrays.asList("成都", "深圳"), names(db.getOfflineCityList()));
        db.updateAllCitys(Arrays.asList(new OfflineCity("W", "武汉", "027")));
        assertEquals(Arrays.asList("武汉"), names(db.getOfflineCityList()));
        db.clearAllCitys();
        assertTrue(db.getOfflineCityList().isEmpty());
    }
}
