/*
 * A list of ResultsBean types, each an id and a typeName, with getters and setters on both levels.
 * The list field is named results, unlike the result of the distance and rank models.
 */
package com.zennolor.mobile.newsyun.bean;

import java.util.List;

/**
 * Reply of the restaurant types: each type's name and the id the list request sends.
 */
public class DelicacyMenuTypeModel {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {
        /**
         * The id is a String, so it is sent as text.
         */
        private String id;
        private String typeName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
