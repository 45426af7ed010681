/*
 * Saves and reads plain strings in a private SharedPreferences file whose name is given to the
 * constructor.
 */
package com.example.easylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SaveUserInfo {
    Context mContext;
    SharedPreferences sharedPreferences;

    public SaveUserInfo(Context mContext, String userInformation) {
        this.mContext = mContext;
        sharedPreferences = mContext.getSharedPreferences(userInformation, Context.MODE_PRIVATE);
    }

    public void saveVipLevel(String key, String level) {
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();//获取编辑器
        sharedPreferencesEditor.putString(key, level);
        // commit() blocks until the write finishes, so a following getVipLevel sees the new value.
        sharedPreferencesEditor.commit();//提交修改
    }

    public String getVipLevel(String key) {
        // An absent key yields an empty string, never null.
        return sharedPreferences.getString(key, "");
    }


}
