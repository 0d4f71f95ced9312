/*
 * Carries one history row between HistoryBeanSqlUtil and the screens; id is null for a row not yet
 * inserted, and HistoryBeanSqlUtil reads the package-private fields directly.
 */
package com.velmetia.kyscanfile.Bean.SQL;

public class HistoryBean {
    Long id;
    String imgPath;
    String resultPath;
    String time;
    int sortNum;

    public HistoryBean(Long id, String imgPath, String resultPath, String time, int sortNum) {
        this.id = id;
        this.imgPath = imgPath;
        this.resultPath = resultPath;
        this.time = time;
        this.sortNum = sortNum;
    }

    public String getResultPath() {
        return resultPath;
    }

    public String getTime() {
        return time;
    }
}
