/*
 * Wraps one named private SharedPreferences file holding a single "user" string. Each write
 * commits synchronously, and reads return an empty string when nothing is stored.
 */
package com.zennolor.mobile.newsyun.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
    private SharedPreferences.Editor editor;
    private SharedPreferences sp;
    
    public SharePreferenceUtil(Context cxt, String sp_title){
        super();
        sp=cxt.getSharedPreferences(sp_title, Context.MODE_PRIVATE);
        this.editor = sp.edit();
    }
    
    public void setUser(String user){
        editor.putString("user", user);
        editor.commit();
    }
    public String getUser(){
        String user = sp.getString("user", "");
        return user;
    }

}
