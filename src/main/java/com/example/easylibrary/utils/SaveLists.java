/*
 * Stores any value as a Gson JSON string in a private SharedPreferences file named by the
 * constructor. getLists needs the full generic Type, for example from a Gson TypeToken, because
 * the class's T is erased at runtime and cannot tell Gson what to build. Values saved with one
 * type should be read back with the same Type.
 */
package com.example.easylibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class SaveLists<T> {
    Context mContext;
    SharedPreferences sharedPreferences;
    Gson gson;

    public SaveLists(Context mContext, String userInformation) {
        this.mContext = mContext;
        sharedPreferences = mContext.getSharedPreferences(userInformation, Context.MODE_PRIVATE);
        gson=new Gson();
    }

    public void saveLists(String key, T listNews) {
        SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();//获取编辑器
        sharedPreferencesEditor.putString(key,gson.toJson(listNews));
        // commit() writes to disk synchronously on the calling thread, and its success result is
        // ignored.
        sharedPreferencesEditor.commit();//提交修改
    }

    public T getLists(String key, Type typeToken) {
        String json = sharedPreferences.getString(key, "");
        // A missing key reads as the empty string, so getLists returns null rather than an empty
        // collection.
        return EmptyObject.noEmptyString(json) ? gson.fromJson(json, typeToken) : null;
    }
}
