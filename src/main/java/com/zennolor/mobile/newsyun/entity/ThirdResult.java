/*
 * Nests cities in two levels: the reply's msg is a list of MsgBean, one per continent, and each
 * MsgBean's data holds that continent's City entries. Every field is a plain bean property.
 */
package com.zennolor.mobile.newsyun.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;
import java.util.List;

/**
 * Reply of the cities by continent.
 */
public class ThirdResult extends BaseEntity {

    private boolean success;
    private List<MsgBean> msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * Static, so it can be built without an outer ThirdResult. It shares its name with
     * YaoYaoCityEntity.MsgBean, so code that uses both must qualify one.
     */
    public static class MsgBean extends BaseEntity {

        private String continent;
        private List<City> data;

        public String getContinent() {
            return continent;
        }

        public void setContinent(String continent) {
            this.continent = continent;
        }

        public List<City> getData() {
            return data;
        }

        public void setData(List<City> data) {
            this.data = data;
        }
    }
}
