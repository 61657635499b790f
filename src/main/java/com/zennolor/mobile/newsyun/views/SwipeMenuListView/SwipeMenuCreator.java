/*
 * Builds a SwipeMenu per int type and refreshes an existing SwipeMenuLayout.
 */
package com.zennolor.mobile.newsyun.views.SwipeMenuListView;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu,int type);

	void updateMenu(SwipeMenuLayout swipeMenuLayout , int type);
}
