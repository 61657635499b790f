/*
 * Keeps a city search history of three rows in the LitePal City table. Both methods read all rows
 * once. They delete rows that share the new city's englishName or, when the table is full and the
 * city is new, the first row returned. Then they save the city; saveThrows raises an exception if
 * the insert fails.
 */
package com.zennolor.mobile.newsyun.util;

import com.zennolor.mobile.newsyun.bean.City;

import java.util.List;

import org.litepal.crud.DataSupport;

public class HistoryCityUtil {

    /**
     * 保存3个搜索历史City
     *
     */
    public static void saveCity(City city)
    {

        List<City> citys = DataSupport.findAll(City.class);
        // citys is read once and never refreshed, so its size picks exactly one of the two
        // branches below.
        if(citys.size()<3)
        {
            String englishName = city.englishName;
            for(City t:citys){
                if(englishName.equals(t.englishName)){
                    DataSupport.delete(City.class,t.id);
                }
            }
            city.saveThrows();
        }

        if(citys.size()>=3)
        {
            // contains relies on City's equality; with no match, the first row returned is deleted
            // and no name check runs.
            if(!citys.contains(city))
            {
                DataSupport.delete(City.class,citys.get(0).id);
                city.saveThrows();
            }else{
                String englishName = city.englishName;
                for(City t:citys){
                    if(englishName.equals(t.englishName)){
                        DataSupport.delete(City.class,t.id);
                    }
                }
                city.saveThrows();
            }
        }

    }

    /**
     * 点击定位保存至城市搜索历史
     *
     */
    public static void saveLocationCityToHistory(City city) {
        String t;
        List<City> citys = DataSupport.findAll(City.class);
        t = city.englishName;
        if(citys.size()<3)
            {
                for(City cityTemp:citys){
                    if(t.equals(cityTemp.englishName)){
                        DataSupport.delete(City.class,cityTemp.id);
                    }
                }
                city.saveThrows();
            }

            if(citys.size()>=3)
            {
                for(City cityTemp:citys){
                    if(t.equals(cityTemp.englishName)){
                        DataSupport.delete(City.class,cityTemp.id);
                    }
                }
                // The list still holds the rows just deleted, so num counts the same-name rows.
                // With rows A, B, C, saving B deletes B, num is 1, and B is saved again. Saving D
                // gives num 0, so A is deleted.
                int num = 0;
                for(City cityTemp:citys){
                    if(t.equals(cityTemp.englishName)){
                        num++;
                    }
                }
                // 没有同名城市时删除最早的一条记录
                if(num == 0) {
                    DataSupport.delete(City.class,citys.get(0).id);
                }
                city.saveThrows();
            }
    }

}
