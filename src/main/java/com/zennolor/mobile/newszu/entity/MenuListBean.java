/*
 * A data class for one menu of the editors' home screen: a menu id, a count and its entries, each
 * entry with a name and its own count. Every field is private and is read and written only through
 * its getter and setter.
 */
package com.zennolor.mobile.newszu.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.List;

/**
 * A menu of the editors' home: its id, its count and its entries with their counts.
 */
public class MenuListBean extends BaseEntity {

    private int menuId;
    /**
     * The count is kept as text, exactly as it is set.
     */
    private String number;
    private List<ListBean> list;

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int menuId) {
        this.menuId = menuId;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the menu; like the menu, it keeps its count as a string.
     */
    public static class ListBean extends BaseEntity {

        private String menuName;
        private String number;

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
