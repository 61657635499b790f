/*
 * Displays a single image: newInstance packs imgUrl, id and rank into the arguments bundle,
 * onCreate reads imgUrl and id back, onAttach keeps the context, and onCreateView inflates the
 * layout, sizes the ImageView through NewsyunUtils and starts ImageLoader on the host-prefixed
 * URL. The lifecycle order matters because onCreateView uses both ctx and imgUrl, which are set in
 * the earlier callbacks.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.http.HttpConstants;
import com.zennolor.mobile.newsyun.ImgLoadConfig;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.NewsyunUtils;

public class DelicacyDetailImageFragment extends Fragment {
	private static final String TAG = DelicacyDetailImageFragment.class.getSimpleName();

	private int rank;

	private String imgUrl;

	private ImageView ivDelicacyDetailViewPager;

	private Context ctx;

	private String id;

	/**
	 * Empty public constructor, needed because the framework recreates fragments through it; use
	 * newInstance to supply arguments.
	 */
	public DelicacyDetailImageFragment() {

	}

	public static DelicacyDetailImageFragment newInstance(String imgUrl, String id, int rank) {
		DelicacyDetailImageFragment fragmeng = new DelicacyDetailImageFragment();
		Bundle bundle = new Bundle();
		bundle.putString("imgUrl", imgUrl);
		bundle.putString("id", id);
		bundle.putInt("rank", rank);
		fragmeng.setArguments(bundle);
		return fragmeng;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		ctx = context;
		Activity activity = getActivity() != null ? getActivity() : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_delicacy_detail_layout, container, false);
		ivDelicacyDetailViewPager = (ImageView) view.findViewById(R.id.iv_delicacy_detail);
		NewsyunUtils.setImageViewParams(ivDelicacyDetailViewPager, ctx);
		// imgUrl is joined to HttpConstants.YAO_HOST_IP with "/", so it must be a path relative to that
		// host.
		ImageLoader.getInstance().displayImage(HttpConstants.YAO_HOST_IP + "/" + imgUrl, ivDelicacyDetailViewPager, ImgLoadConfig.getDisplayImageOptions());
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both values stay null when the fragment has no arguments, and a null imgUrl is still
		// joined to the host prefix as the text null.
		imgUrl = getArguments() == null ? null : getArguments().getString("imgUrl");
		id = getArguments() != null ? getArguments().getString("id") : null;
	}


	/**
	 * 设置图片的大小.
	 *
	 * @param image
	 */
	private void setImageParams(ImageView image) {
		ViewGroup.LayoutParams mParams = image.getLayoutParams();
		int width = DeviceUtil.getScreenWidth(getActivity());
		mParams.width = width;
		mParams.height = width * 9 / 16;
		image.setLayoutParams(mParams);
	}
}
