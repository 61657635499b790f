/*
 * Lists all media channels in a vertical RecyclerView above a tab strip with one tab per channel,
 * and keeps the two in step. Tapping a tab scrolls its row to the top. Each scroll-state change
 * selects the tab of the first visible row and pauses or resumes Glide image loading. The channels
 * come from a single request made at the end of initView. New ones are appended to the list behind
 * the adapter, passed to App.setHuaMeiList, and used to rebuild the tabs. Tapping the subscribed
 * area opens the HuaMei search screen.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cns.workspace.lib.androidsdk.httputils.listener.DisposeDataListener;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.SearchHuaMeiActivity;
import com.zennolor.mobile.newsyun.adapter.lanmu.MoreChannelMediaAdapter;
import com.zennolor.mobile.newsyun.entity.MediaChannel;
import com.zennolor.mobile.newsyun.entity.MediaChannelResult;
import com.zennolor.mobile.newsyun.entity.update.TabEntity;
import com.zennolor.mobile.newsyun.fragment.base.BaseAcFragment;
import com.zennolor.mobile.newsyun.http.RequestCenter;

import java.util.ArrayList;
import java.util.List;

public class HuaMeiFragment extends BaseAcFragment implements View.OnClickListener {
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  private TextView main_include_loc_tv, tv_title;
  private RecyclerView listView;
  /**
   * The adapter, the tab titles and App.setHuaMeiList all use this one list, so tab index i and
   * row index i name the same channel.
   */
  private List<MediaChannel> list = new ArrayList<>();
  private MoreChannelMediaAdapter adapter;
  private LinearLayout personal_subscribed_ll;
  private CommonTabLayout tab_huamei;
  /**
   * Marks that Glide requests were paused, so resumeRequests only runs on the idle that follows a
   * pause.
   */
  private boolean sIsScrolling;


  private String mParam1;
  private String mParam2;

  private OnFragmentInteractionListener mListener;

  public HuaMeiFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param param1 Parameter 1.
   * @param param2 Parameter 2.
   * @return A new instance of fragment HuaMeiFragment.
   */
  public static HuaMeiFragment newInstance(String param1, String param2) {
    // The parameters go into the arguments Bundle, which onCreate reads back into mParam1 and
    // mParam2.
    HuaMeiFragment fragment = new HuaMeiFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PARAM1, param1);
    args.putString(ARG_PARAM2, param2);
    fragment.setArguments(args);
    return fragment;
  }
  /**
   * Sets no arguments, so onCreate leaves mParam1 and mParam2 null.
   */
  public static HuaMeiFragment newInstance() {
    HuaMeiFragment fragment = new HuaMeiFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      mParam1 = getArguments().getString(ARG_PARAM1);
      mParam2 = getArguments().getString(ARG_PARAM2);
    }
  }
  @Override
  protected void initView() {
    main_include_loc_tv = (TextView) ptrView.findViewById(R.id.main_include_loc_tv);
    tv_title = (TextView) ptrView.findViewById(R.id.tv_title);
    personal_subscribed_ll = (LinearLayout) ptrView.findViewById(R.id.personal_subscribed_ll);
    tv_title.setText("华媒");
    main_include_loc_tv.setVisibility(View.GONE);
    personal_subscribed_ll.setOnClickListener(this);
    tab_huamei = (CommonTabLayout) ptrView.findViewById(R.id.tab_huamei);
    listView = (RecyclerView) ptrView.findViewById(R.id.listView);

    // Declared final because both anonymous listeners below capture it.
    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
    listView.setLayoutManager(linearLayoutManager);//垂直时默认是垂直布局
    adapter = new MoreChannelMediaAdapter(mActivity, this, list);
    listView.setAdapter(adapter);

    listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // This runs on each scroll-state change, not on every scrolled pixel, so the tab follows
        // at drag start, during settling and at idle. The size check skips this while no channels
        // are loaded.
        if (list != null && list.size() > 0) {
          tab_huamei.setCurrentTab(linearLayoutManager.findFirstVisibleItemPosition());
        }
        // pause image loading while scrolling, resume when idle
        switch (newState) {
          case RecyclerView.SCROLL_STATE_DRAGGING:
          case RecyclerView.SCROLL_STATE_SETTLING:
            sIsScrolling = true;
            // isRemoving() keeps Glide from being called on this fragment while it is being
            // removed.
            if (!isRemoving()) {
              Glide.with(HuaMeiFragment.this).pauseRequests();
            }
            break;
          case RecyclerView.SCROLL_STATE_IDLE:
            if (sIsScrolling && !isRemoving()) {
              Glide.with(HuaMeiFragment.this).resumeRequests();
            }
            sIsScrolling = false;
            break;
        }
      }
    });
    tab_huamei.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // An offset of 0 puts the chosen channel's row at the very top.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
      }

      @Override
      public void onTabReselect(int position) {

      }
    });

    // The request is sent last, after the adapter and both listeners are attached.
    getAllChannel();
  }

  class HistoryFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> list;

    public HistoryFragmentStatePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    public HistoryFragmentStatePagerAdapter(FragmentManager fm, List<Fragment> list) {
      super(fm);
      this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
      // Pages come straight from the supplied list by index, and getCount is its size.
      return list.get(position);
    }

    @Override
    public int getCount() {
      return list.size();
    }
  }

  private void initDataTabLayout() {
    ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
    // Tab i takes the name of list.get(i), which keeps tab positions equal to adapter positions.
    for (int i = 0; i < list.size(); i++) {
      TabEntity tabEntity = new TabEntity(list.get(i).getName());
      customTabEntities.add(tabEntity);
    }
    tab_huamei.setTabData(customTabEntities);
  }

  /**
   * 获取所有的频道媒体
   */
  private void getAllChannel() {
    RequestCenter.getAllMedia(new DisposeDataListener() {
      @Override
      public void onSuccess(Object responseObj) {
        MediaChannelResult responseByJson = (MediaChannelResult) responseObj;
        if (responseByJson.isSuccess()) {
          // An empty channel list leaves the rows, the tabs and App unchanged.
          if (responseByJson.getMsg().size() > 0){
            for (MediaChannel mediaChannel : responseByJson.getMsg()) {
              // Channels already in the list by equals() are skipped, so a repeated call does not
              // add duplicates.
              if (!list.contains(mediaChannel)) {
                list.add(mediaChannel);
              }
            }
            App.setHuaMeiList(list);
            adapter.notifyDataSetChanged();

            // Tabs are rebuilt from the whole list after the new channels have been added.
            initDataTabLayout();
              }
        }
      }

      @Override
      public void onFailure(Object reasonObj) {
      }
    });
  }

  public void onButtonPressed(Uri uri) {
    // The uri is forwarded only when a listener is present. onDetach sets mListener back to null.
    if (mListener != null) {
      mListener.onFragmentInteraction(uri);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.personal_subscribed_ll:
        Intent intent = new Intent(mActivity, SearchHuaMeiActivity.class);
        // Opens the search screen with request code 0.
        startActivityForResult(intent, 0);
        break;
    }
  }

  /**
   * This interface must be implemented by activities that contain this
   * fragment to allow an interaction in this fragment to be communicated
   * to the activity and potentially other fragments contained in that
   * activity.
   */
  public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Uri uri);
  }

  @Override
  protected void setListenerEvent() {

  }

  @Override
  protected void processBaseData() {

  }

  @Override
  protected void processLogic() {

  }

  @Override
  public int initLayoutResId() {
    return R.layout.activity_newmorechannel;
  }
}
