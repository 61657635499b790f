/*
 * Base for fragments. onCreateView builds the view from the id a subclass returns, passes it
 * through findViews and then calls applyTheme. changeSkin and autoRefresh are empty hooks for
 * subclasses to override. The showToast overloads turn numbers and booleans into text and show a
 * short toast.
 */
package com.zennolor.mobile.newsyun.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public BaseFragment() {

    }

    /**
     * The older fragments name their layout in setConentViewLayoutId; their view is made from it,
     * then findViews and applyTheme run. With none (0) the view is made as usual.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setConentViewLayoutId is called again on the next line, so a subclass must return the
        // same id both times.
        if (setConentViewLayoutId() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // Whatever findViews returns is the fragment's view, so an override may wrap or replace
        // the inflated layout.
        View view = findViews(inflater.inflate(setConentViewLayoutId(), container, false));
        applyTheme();
        return view;
    }

    public int setConentViewLayoutId() {
        return 0;
    }

    public View findViews(View view) {
        return view;
    }

    public void applyTheme() {
    }

    public void changeSkin() {

    }

    public void autoRefresh() {


    }

    public void showToast(String msg) {
        try {
            // Any exception thrown while making or showing the toast is printed, not passed to the
            // caller.
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(int msg) {
        // The number is shown as decimal text, e.g. 42 becomes "42".
        this.showToast("" + msg);
    }

    public void showToast(boolean msg) {
        // Shown as "true" or "false".
        this.showToast("" + msg);
    }

}
