/*
 * Lazily creates one shared VideoPlayView on the application context; the holder class is
 * initialized on the first getInstance call, which builds the view exactly once.
 */
package com.zennolor.mobile.newsyun.util;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.media.VideoPlayView;

public class VideoPlayerManager {
	
	public static VideoPlayView getInstance(){
		return singleTop.sInstance;
	}

	private static class singleTop {
		public static final VideoPlayView sInstance = new VideoPlayView(
				App.getInstance());
	}
}
