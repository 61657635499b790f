package com.zennolor.mobile.newsyun.entity.base;

/**
 * Reply that tells only whether it succeeded.
 */
public class BaseSuccessMsg extends BaseSuccess {
}
