/*
 * Lists countries, cities or companies by name, choosing the list from the flag string, and on a
 * tap returns the chosen item to the screen that opened the host. The lists are held by reference,
 * so in-place changes by the owner show after notifyDataSetChanged. gotoMa puts "from" and the
 * picked entity into a result intent, sets RESULT_OK and finishes the host activity.
 */
package com.zennolor.mobile.newszu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newszu.activity.GlobalEditRegistActivity;
import com.zennolor.mobile.newszu.entity.City;
import com.zennolor.mobile.newszu.entity.Company;
import com.zennolor.mobile.newszu.entity.Country;

import java.util.ArrayList;

public class SearchAdapter extends BaseAdapter {

    private Activity context;
    private ArrayList<Country> countries;
    private ArrayList<City> cities;
    private ArrayList<Company> companies;
    /**
     * Only "country", "city" and "company" are matched. Any other value makes getCount return 0.
     */
    private String flag;//标记是国家还是城市还是公司
    private String from;

    public SearchAdapter(Activity context, ArrayList<Country> countries, ArrayList<City> cities,
                         ArrayList<Company> companies, String flag,String from) {
        this.context = context;
        this.companies = companies;
        this.countries = countries;
        this.cities = cities;
        this.flag = flag;
        this.from = from;
    }

    @Override
    public int getCount() {
        // The count comes from the list for the current flag; a null or empty list counts as 0.
        if ("country".equals(flag))
            if (countries != null && countries.size() > 0)
                return countries.size();
        if ("city".equals(flag))
            if (cities != null && cities.size() > 0)
                return cities.size();
        if ("company".equals(flag))
            if (companies != null && companies.size() > 0)
                return companies.size();
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns no item. getView and gotoMa read rows straight from the lists by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int finalPosition, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A row is inflated only when none is recycled. The holder kept as the tag keeps the
        // lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.item_search_city, null);
            holder = new ViewHolder();
            holder.ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.country_name = (TextView) view.findViewById(R.id.tv_country_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        if ("country".equals(flag))
            holder.name.setText(countries.get(finalPosition).countryName);
        if ("city".equals(flag))
            holder.name.setText(cities.get(finalPosition).cityName);
        if ("company".equals(flag))
            holder.name.setText(companies.get(finalPosition).companyName);
        // A new listener is set on every bind, capturing this row's position, so recycled rows
        // report their current position.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                gotoMa(finalPosition);
            }
        });
        return view;
    }

    class ViewHolder {
        LinearLayout ll_bg;
        TextView name;
        TextView country_name;
    }

    public void gotoMa(int finalPosition) {
        // The intent serves only as result data. setResult delivers it to whichever activity
        // started the host for a result.
        Intent intent = new Intent(context, GlobalEditRegistActivity.class);
        intent.putExtra("from",from);
        if ("country".equals(flag))
            intent.putExtra("country", countries.get(finalPosition));
        if ("city".equals(flag))
            intent.putExtra("city", cities.get(finalPosition));
        if ("company".equals(flag))
            intent.putExtra("company", companies.get(finalPosition));

        context.setResult(Activity.RESULT_OK, intent);
        // Finishing the host hands the result back, using the same exit animation as the host's
        // back button.
        context.finish();
        context.overridePendingTransition(R.anim.hold, R.anim.anim_exit_from_bottom);
    }
}
