package com.zennolor.mobile.newsyun.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

    public BaseFragment() {

    }

    public void changeSkin() {

    }

    public void autoRefresh() {


    }

    public void showToast(String msg) {
        try {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(int msg) {
        this.showToast("" + msg);
    }

    public void showToast(boolean msg) {
        this.showToast("" + msg);
    }

}
