/*
 * Plain holder pairing a channel string with a package name; the constructor fills only those two,
 * so isExist starts false.
 */
package com.zennolor.mobile.newsyun.model;

public class Appinfomation {
    public boolean isExist;
    public String channel;

    public Appinfomation(String channel, String packageName) {
        this.channel = channel;
        this.packageName = packageName;
    }

    public String packageName;

}
