/*
 * Loads a network image into a SimpleDraweeView through a Fresco controller, with animated images
 * set to play as soon as they load. The three public methods build the same controller and differ
 * only in the drawable used on failure: pic_5_4, pic_5_2 or pic_16_9. Only onFailure acts; the
 * other listener callbacks are left empty.
 */
package com.zennolor.mobile.newsyun.util;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zennolor.mobile.newsyun.R;

public class FrescoUtils {
	
	private static String TAG = FrescoUtils.class.getSimpleName();
	
	//设置首页网络图片，加载失败时显示默认背景
	public static void setIndexSimpleImage(String imageUrl, final SimpleDraweeView sdv,final Context ctx) {
		// Uri.parse does not validate the string, so a malformed or unreachable URL surfaces later
		// through onFailure, not as an exception here.
		Uri uri = Uri.parse(imageUrl);
		DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true)
				.setControllerListener(new ControllerListener<ImageInfo>() {
					
					
			@Override
			public void onFailure(String arg0, Throwable arg1) {
				
				// The fallback goes on the view's background, not in the drawee's own image slot.
				sdv.setBackground(ctx.getResources().getDrawable(R.drawable.pic_5_4));;
			}

			// The remaining callbacks are required by the ControllerListener interface and do
			// nothing here.
			@Override
			public void onFinalImageSet(String arg0, ImageInfo arg1,Animatable arg2) {
				

			}

			@Override
			public void onIntermediateImageFailed(String arg0, Throwable arg1) {

			}

			@Override
			public void onIntermediateImageSet(String arg0, ImageInfo arg1) {


			}

			@Override
			public void onRelease(String arg0) {
			

			}

			@Override
			public void onSubmit(String arg0, Object arg1) {
			
			}
		}).build();
		// Setting the controller replaces any earlier one on this view, so a reused view switches
		// to the new URL.
		sdv.setController(controller);
	}

	/**
	 * Same steps as setIndexSimpleImage; only the fallback drawable differs.
	 */
	public static void setBannerSimpleImage(String imageUrl, final SimpleDraweeView sdv,final Context ctx){
		Uri uri = Uri.parse(imageUrl);
		DraweeController controller = Fresco.newDraweeControllerBuilder()
				
				.setUri(uri).setAutoPlayAnimations(true)
				.setControllerListener(new ControllerListener<ImageInfo>() {
			@Override
			public void onFailure(String arg0, Throwable arg1) {
				
				sdv.setBackground(ctx.getResources().getDrawable(R.drawable.pic_5_2));;
				
			}

			@Override
			public void onFinalImageSet(String arg0, ImageInfo arg1,
					Animatable arg2) {
			

			}

			@Override
			public void onIntermediateImageFailed(String arg0, Throwable arg1) {
			
			}

			@Override
			public void onIntermediateImageSet(String arg0, ImageInfo arg1) {
				

			}

			@Override
			public void onRelease(String arg0) {
			

			}

			@Override
			public void onSubmit(String arg0, Object arg1) {
				

			}
		}).build();
		sdv.setController(controller);
	}
	
	//加载原图，加载失败时显示默认背景
	public static void setOriginalSimpleImage(String imageUrl, final SimpleDraweeView sdv,final Context ctx) {
		Uri uri = Uri.parse(imageUrl);
		DraweeController controller = Fresco.newDraweeControllerBuilder()
				
				.setUri(uri).setAutoPlayAnimations(true)
				.setControllerListener(new ControllerListener<ImageInfo>() {
					@Override
					public void onFailure(String arg0, Throwable arg1) {
						sdv.setBackground(ctx.getResources().getDrawable(R.drawable.pic_16_9));;
					}

					@Override
					public void onFinalImageSet(String arg0, ImageInfo arg1,
							Animatable arg2) {

					}

					@Override
					public void onIntermediateImageFailed(String arg0, Throwable arg1) {

					}

					@Override
					public void onIntermediateImageSet(String arg0, ImageInfo arg1) {


					}

					@Override
					public void onRelease(String arg0) {


					}

					@Override
					public void onSubmit(String arg0, Object arg1) {


					}
				}).build();
		sdv.setController(controller);
	}
}
