/*
 * Empty serializable base type that fixes one serialization version for subclasses.
 */
package com.zennolor.mobile.newsyun.base;

import java.io.Serializable;

public class BaseModel implements Serializable {

	private static final long serialVersionUID = 8563787573402562367L;

}
