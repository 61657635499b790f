/*
 * Empty class with no fields or methods.
 */
package com.zennolor.mobile.newsyun.bean;

public class ShopListParameters {

}
