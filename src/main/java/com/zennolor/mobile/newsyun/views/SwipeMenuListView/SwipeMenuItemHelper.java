/*
 * Static factories that build SwipeMenuItem objects with solid backgrounds and add them to a
 * SwipeMenu in a fixed order. initSwipeMenuItem makes one dark icon item of a caller-given width.
 * getSwipeMenuItmes adds four such items, and getSwipeMenuItmesForHouse adds three by leaving out
 * the comments icon. getDeleteMenu builds a separate red item 90dp wide.
 */
package com.zennolor.mobile.newsyun.views.SwipeMenuListView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.util.ScreenUtils;

public class SwipeMenuItemHelper {
	/**
	 * 定义菜单Item
	 * 
	 * @param disid
	 *            ICONS
	 * @param context
	 * @return
	 */
	public  static SwipeMenuItem initSwipeMenuItem(int disid, Context context , int width) {
		SwipeMenuItem item = new SwipeMenuItem(context);
		// Every icon item uses the same dark grey (36, 36, 36), so items differ only in icon and
		// width.
		item.setBackground(new ColorDrawable(Color
				.rgb(36, 36, 36)));
		// The caller's width is used as given with no dp conversion, unlike getDeleteMenu.
		item.setWidth(width);
		item.setIcon(disid);
		return item;
	}

	/**
	 * 定义删除图标的Item
	 * 
	 * @param context
	 * @return
	 */
	public  static SwipeMenuItem getDeleteMenu(Context context) {
		// 90dp is converted to pixels so the delete item keeps the same physical width at each
		// screen density.
		int width = ScreenUtils.dpTopx( 90 , context );
		SwipeMenuItem item = new SwipeMenuItem(context);
		item.setBackground(new ColorDrawable(Color
				.rgb(228, 56, 56)));
		item.setWidth(width);
		// Only title colour and size are set; no title text or icon is assigned here.
		item.setTitleColor(Color.WHITE);
		item.setTitleSize(18);
		return item;
	}

	/**
	 * 菜单的Item整体属性
	 *
	 * @param menu
	 */
	public static void getSwipeMenuItmes(SwipeMenu menu, Context context, int width, boolean isMark) {
		// The call order sets each item's position in the menu: location, like, comments, phone.
		menu.addMenuItem(initSwipeMenuItem(R.drawable.list_sliding_location_selector, context , width ));
		// isMark true shows the checked like icon and false the normal one; the choice is fixed
		// when the menu is built.
		menu.addMenuItem(initSwipeMenuItem((isMark?R.drawable.ic_list_sliding_like_checked:R.drawable.ic_list_sliding_like_normal),
				context,width));
		menu.addMenuItem(initSwipeMenuItem( R.drawable.list_sliding_comments_selector, context , width));
		menu.addMenuItem(initSwipeMenuItem(R.drawable.list_sliding_phone_selector, context,width));
	}

	public static void getSwipeMenuItmesForHouse(SwipeMenu menu, Context context, int width, boolean isMark) {
		menu.addMenuItem(initSwipeMenuItem(R.drawable.list_sliding_location_selector, context , width ));
		menu.addMenuItem(initSwipeMenuItem((isMark?R.drawable.ic_list_sliding_like_checked:R.drawable.ic_list_sliding_like_normal),
				context,width));
		// Without the comments item, phone sits third here instead of fourth.
		menu.addMenuItem(initSwipeMenuItem(R.drawable.list_sliding_phone_selector, context,width));
	}



}
