/*
 * Builds the rows of a sticky-header country list from the JSON that Utils.getPhoneCountryList
 * returns for "country.json", parsed with fastjson2. Each country is tagged with the first pinyin
 * letter of its Chinese name's first character, and the list is then sorted by that tag.
 * getHeaderView and getHeaderId both read the tag, so one header covers each run of equal letters.
 * A tap on a row sets the result on the host activity and finishes it.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.model.CountryBean;
import com.zennolor.mobile.newsyun.utils.Utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The country picker of the older register screens: the app's country list under sticky letters
 * of the names' pinyin. A tap hands the country and its area code back to the screen that asked
 * (result 10002, extras "country" and "number").
 */
public class ChooseCountryAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private final Activity activity;
    private final List<CountryBean> countries;

    public ChooseCountryAdapter(Activity activity) {
        this.activity = activity;
        // A null or empty string gives an empty list, so the adapter shows no rows.
        String json = Utils.getPhoneCountryList(activity, "country.json");
        countries = TextUtils.isEmpty(json) ? new ArrayList<CountryBean>()
                : JSONObject.parseObject(json, new TypeReference<List<CountryBean>>() {
                });
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // Uppercase output makes the tags capital letters, which also sort together.
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        for (CountryBean country : countries) {
            String[] pinyin = null;
            try {
                // Only the first character is converted. For a character with several readings the
                // first one is used, and a non-Chinese character yields no array.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(country.getChineseName().charAt(0), format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            // For example, a name starting with 美 gives readings beginning with M, so the tag is
            // "M". Names without a reading fall under "#".
            country.setBaseIndexTag(pinyin != null && pinyin.length > 0 ? pinyin[0].substring(0, 1) : "#");
        }
        // Collections.sort is stable, so countries with equal tags keep their JSON order under
        // their letter.
        Collections.sort(countries, (a, b) -> a.getSuspensionTag().compareTo(b.getSuspensionTag()));
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public CountryBean getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_country, parent, false);
        }
        final CountryBean country = countries.get(position);
        ((TextView) convertView.findViewById(R.id.country_name)).setText(country.getChineseName());
        ((TextView) convertView.findViewById(R.id.country_code)).setText("+" + country.getCode());
        // The listener is set again on every bind so a recycled row returns its current country.
        convertView.setOnClickListener(v -> {
            activity.setResult(10002, new Intent().putExtra("country", country.getChineseName())
                    .putExtra("number", country.getCode()));
            activity.finish();
        });
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A recycled header is reused only if it is a TextView; otherwise a new one is made.
        TextView letter = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // Padding is given in raw pixels.
        letter.setPadding(40, 8, 40, 8);
        letter.setText(countries.get(position).getSuspensionTag());
        return letter;
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the character code of the tag's first letter, for example 'M' gives 77.
        // Rows with equal ids share one sticky header.
        return countries.get(position).getSuspensionTag().charAt(0);
    }
}
