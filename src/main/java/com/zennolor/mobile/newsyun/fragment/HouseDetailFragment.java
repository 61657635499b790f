/*
 * Shows one house listing's details and reacts to taps on its contact and related-listing rows.
 * findViews looks up every widget and registers click listeners. setUpviews then stores the
 * HouseModel and city name and writes the listing's fields into those widgets, so it must run
 * after findViews. onClick reads the stored model to dial the listing's phone number or to open
 * RelateHouseActivity for the same community or agency, so the village and agency rows expect
 * setUpviews to have run first.
 */
package com.zennolor.mobile.newsyun.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.RelateHouseActivity;
import com.zennolor.mobile.newsyun.base.BaseFragment;
import com.zennolor.mobile.newsyun.bean.HouseModel;
import com.zennolor.mobile.newsyun.util.DeviceUtil;
import com.zennolor.mobile.newsyun.util.TimeUtil;
import com.zennolor.mobile.newsyun.views.ShowMoreTextView;

/**
 * @description 房屋详情
 */
public class HouseDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Listing and city name are stored by setUpviews and read later by onClick to build the intent
     * extras.
     */
    private HouseModel houseItem;
    private ShowMoreTextView propertyDescription;
    private TextView address;
    private TextView area;
    private TextView building;
    private TextView floor;
    private ImageView collection;
    private TextView inturduce;
    private ImageView location;
    private TextView method;
    private TextView price;
    private TextView resouceHouse;
    private TextView room;
    private TextView towoard;
    private TextView update_time;
    private TextView villageName;
    private TextView housingArea;
    private TextView housingDecoration;
    private TextView housingCategory;
    private TextView supportingFacilities;
    private TextView villAbout;
    private TextView mediationAbout;
    private TextView villAboutValue;
    private TextView mediationAboutValue;
    private LinearLayout ll_village;
    private LinearLayout ll_mediation;
    private SpannableStringBuilder builder;
    private ForegroundColorSpan redSpan;
    private Context context;
    private ImageView store_phone_iv;
    private String cityName;

    /**
     * Android recreates fragments through a public no-argument constructor; on that path context
     * stays null.
     */
    public HouseDetailFragment() {
    }

    /**
     * context is set only here. The no-argument constructor leaves it null, and the model
     * getters that take a context use it.
     */
    public HouseDetailFragment(Context context) {
        this.context = context;
    }

    @Override
    public int setConentViewLayoutId() {
        return R.layout.fragment_house_detail_infor;
    }

    @Override
    public View findViews(View view) {
        builder = new SpannableStringBuilder();
        // getResources requires the fragment to be attached to a host.
        redSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.house_red));

        propertyDescription = (ShowMoreTextView) view.findViewById(R.id.property_description);
        update_time = (TextView) view.findViewById(R.id.update_time);
        price = (TextView) view.findViewById(R.id.price);
        resouceHouse = (TextView) view.findViewById(R.id.resoure_mediation);

        inturduce = (TextView) view.findViewById(R.id.store_inturduce);
        location = (ImageView) view.findViewById(R.id.store_location);
        collection = (ImageView) view.findViewById(R.id.store_collection);

        method = (TextView) view.findViewById(R.id.method_text);
        villageName = (TextView) view.findViewById(R.id.village_name);
        room = (TextView) view.findViewById(R.id.room_text);
        building = (TextView) view.findViewById(R.id.housing_building);
        floor = (TextView) view.findViewById(R.id.housing_floor);
        housingArea = (TextView) view.findViewById(R.id.housing_area);
        area = (TextView) view.findViewById(R.id.area);
        housingDecoration = (TextView) view.findViewById(R.id.housing_decoration);
        towoard = (TextView) view.findViewById(R.id.housing_toward);
        housingCategory = (TextView) view.findViewById(R.id.housing_category);
        address = (TextView) view.findViewById(R.id.housing_address);
        supportingFacilities = (TextView) view.findViewById(R.id.supporting_facilities);
        mediationAbout = (TextView) view.findViewById(R.id.mediation_about);
        mediationAboutValue = (TextView) view.findViewById(R.id.mediation_about_num);
        villAbout = (TextView) view.findViewById(R.id.village_about);
        villAboutValue = (TextView) view.findViewById(R.id.village_about_num);

        store_phone_iv = (ImageView) view.findViewById(R.id.store_phone_iv);
        ll_village = (LinearLayout) view.findViewById(R.id.ll_village);
        ll_mediation = (LinearLayout) view.findViewById(R.id.ll_mediation);
        // Listeners are attached only after all lookups, because setUpListener dereferences the
        // fields assigned above.
        setUpListener();
        return view;
    }

    @Override
    public void applyTheme() {

    }

    public void setUpListener() {
        // Seven views dispatch to onClick, but only store_phone_iv, ll_village and ll_mediation
        // have a case there; clicks on the others match no case and do nothing.
        location.setOnClickListener(this);
        collection.setOnClickListener(this);
        villAbout.setOnClickListener(this);
        mediationAbout.setOnClickListener(this);
        ll_village.setOnClickListener(this);
        ll_mediation.setOnClickListener(this);
        store_phone_iv.setOnClickListener(this);
    }

    @SuppressLint("ResourceAsColor")
    public void setUpviews(HouseModel houseItem, String cityName) {
        this.houseItem = houseItem;
        this.cityName=cityName;
        update_time.setText(TimeUtil.getItemFormatTime
                (houseItem.getUpdateTime()));
        // Model getters that take context receive the field set by the one-argument constructor.
        method.setText(houseItem.getRentTypeId(context));
        villageName.setText(houseItem.getCommunity());
        room.setText(houseItem.getHouseTypeId(context));
        building.setText(houseItem.getBuildingTime());
        // Floor shows position over total, e.g. 5 and 18 give "5/18".
        floor.setText(houseItem.getFloorLocation() + "/" + houseItem.getFloorTotal());

        // Region and area are joined in two steps: region "A" and area "B" give "A-B". With an
        // empty region the area is appended to whatever text the view already holds; with an empty
        // area the text ends in "A-".
        if (!TextUtils.isEmpty(houseItem.getRegionName())) {
            housingArea.setText(houseItem.getRegionName().concat("-"));
        }
        if (!TextUtils.isEmpty(houseItem.getAreaName())) {
            housingArea.setText(housingArea.getText().toString().concat(houseItem.getAreaName()));
        }
        towoard.setText(houseItem.getDirectionId(context));
        // getLivingSpace must return a non-null string because concat is called on it; "85"
        // becomes "85㎡".
        area.setText(houseItem.getLivingSpace().concat("㎡"));
        housingDecoration.setText(houseItem.getFitmentTypeId(context));
        housingCategory.setText(houseItem.getCategory(context));
        supportingFacilities.setText(houseItem.getFitmentInfo());
        address.setText(houseItem.getAddress());
        inturduce.setText(houseItem.getTitle());
        resouceHouse.setText(houseItem.getFirmName());

        villAbout.setText(houseItem.getCommunity());
        // Each related count is shown minus one, e.g. 4 becomes "3". onClick opens the related
        // list only when the raw count exceeds 1, that is, when this shown value is at least 1.
        villAboutValue.setText("" + (houseItem.getCommunityNum() - 1));
        mediationAbout.setText(houseItem.getFirmName());
        mediationAboutValue.setText("" + (houseItem.getCommunityFirmNum() - 1));
        // priceCode is empty, so price 2500 yields "<font color=#ff0000>2500</font>/" plus the
        // every_month_text string. Html.fromHtml renders the number in red.
        String priceCode = "";
        String value = "<font color=#ff0000>".concat(String.valueOf(houseItem.getPrice())).concat(priceCode).concat("</font>").concat("/");
        value = value.concat(getResources().getString(R.string.every_month_text));

        price.setText(Html.fromHtml(value));
        propertyDescription.setContent(houseItem.getHouseInfo());

    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id.
        switch (view.getId()) {

            case R.id.store_phone_iv:
                // Dialing is skipped until a model has been set and when it has no phone number.
                if (houseItem != null) {
                    String s = houseItem.getTelphone();
                    if (s != null) {
                        DeviceUtil.callPhone(getActivity(), s, true);
                    }
                }

                break;
            case R.id.ll_village:
                // houseItem is dereferenced without a null check, so this row expects setUpviews
                // to have run. The extra keys must match the ones RelateHouseActivity reads.
                if (houseItem.getCommunityNum() > 1) {
                    Intent ints = new Intent();
                    ints.setClass(getActivity(), RelateHouseActivity.class);
                    ints.putExtra("cityId", houseItem.getCityId());
                    ints.putExtra("cityName", cityName);
                    ints.putExtra("houseId", houseItem.getId());
                    ints.putExtra("community", houseItem.getCommunity());
                    startActivity(ints);
                }
                break;
            case R.id.ll_mediation:
                // Same launch as the village row, plus the agency id under "firmid", gated on the
                // agency's count.
                if (houseItem.getCommunityFirmNum() > 1) {


                    Intent intent = new Intent();
                    intent.setClass(getActivity(), RelateHouseActivity.class);
                    intent.putExtra("cityId", houseItem.getCityId());
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("firmid", houseItem.getFirmId());
                    intent.putExtra("houseId", houseItem.getId());
                    intent.putExtra("community", houseItem.getCommunity());
                    startActivity(intent);
                }
                break;
        }
    }

}
