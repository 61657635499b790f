/*
 * A data class for one page of a manuscript list: totalPage gives how many pages exist and list
 * holds the rows of this page. Each row carries its id, top_lx_id, title, supplier name, release
 * date and status, plus a selected flag. Every field is private and is reached only through its
 * getter and setter.
 */
package com.zennolor.mobile.newszu.entity;

import com.zennolor.mobile.newsyun.entity.base.BaseEntity;

import java.util.List;

/**
 * One page of manuscripts, with the page count.
 */
public class MyListBean extends BaseEntity {

    /**
     * The number of pages there are, not the number of rows on this one.
     */
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One manuscript row; releaseDate and status are kept as text, as they are set.
     */
    public static class ListBean extends BaseEntity {

        private int id;
        private int top_lx_id;
        private String title;
        private String companyName;
        private String releaseDate;
        private String status;
        /**
         * A per-row flag with its own setter; it is false until setSelected(true) is called.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTop_lx_id() {
            return top_lx_id;
        }

        public void setTop_lx_id(int top_lx_id) {
            this.top_lx_id = top_lx_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
