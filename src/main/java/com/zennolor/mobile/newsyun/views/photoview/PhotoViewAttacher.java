package com.zennolor.mobile.newsyun.views.photoview;

/**
 * The zoom of a picture view. PhotoDetailActivity only declares one; its pages zoom through
 * the picture fragments' own views.
 */
public class PhotoViewAttacher {
}
