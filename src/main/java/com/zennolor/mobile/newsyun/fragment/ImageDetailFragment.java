package com.zennolor.mobile.newsyun.fragment;

/**
 * A page of PhotoDetailActivity: the zoomable picture with its caption, as PhotoViewFragment shows
 * it. The picture's type needs nothing else: an animated one plays by itself.
 */
public class ImageDetailFragment extends PhotoViewFragment {

    public static ImageDetailFragment newInstance(String url, String desc, int type, int from) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        fragment.setArguments(PhotoViewFragment.newInstance(0, url, desc, from).getArguments());
        return fragment;
    }
}
