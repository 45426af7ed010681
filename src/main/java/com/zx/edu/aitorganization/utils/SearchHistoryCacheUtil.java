/*
 * Keeps search history in its own SPUtils store. Each search term is a key, and its value is the
 * time it was last added, in milliseconds. getHistory sorts entries newest first, deletes all but
 * the 16 newest from storage and returns their keys. addHistory inserts a term or refreshes its
 * timestamp.
 */
package com.zx.edu.aitorganization.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.example.easylibrary.utils.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class SearchHistoryCacheUtil {
    private static final String SEARCH_HISTORY_KEY = "search_history";
    private final SPUtils sp;
    private final Gson gson = new GsonBuilder().create();

    private static SearchHistoryCacheUtil sInstance;
    /**
     * Creating the instance inside the class lock stops two threads from each building their own.
     */
    public static SearchHistoryCacheUtil getsInstance() {
        synchronized (SearchHistoryCacheUtil.class){
            if (sInstance==null){
                sInstance=new SearchHistoryCacheUtil();
            }
        }
        return sInstance;
    }
    private SearchHistoryCacheUtil(){
        sp = SPUtils.getInstance(SEARCH_HISTORY_KEY);
    }
    public List<String> getHistory(){
        List<String> historyKeys = new ArrayList<>();
        Map<String, ?> all = sp.getAll();
        List<Map.Entry<String, ?>> list1 = new ArrayList<>(all.entrySet());
        // Sorts by timestamp, newest first. If either value does not parse as a long, the pair
        // compares as equal.
        Collections.sort(list1, new Comparator<Map.Entry<String, ?>>() {
            @Override
            public int compare(Map.Entry<String, ?> o1, Map.Entry<String, ?> o2) {
                   try {
                       Long time1 = Long.parseLong(o1.getValue().toString());
                       Long time2 = Long.parseLong(o2.getValue().toString());
                       return time2.compareTo(time1);
                   } catch (NumberFormatException e) {
                       e.printStackTrace();
                   }
                return 0;
            }



        });
        // keep only the 16 newest entries
        if (list1.size()>16){
            // Walks backward so that removing index i does not shift entries not yet visited. With
            // 20 entries, indices 19 down to 16 are removed from both storage and the list,
            // leaving 16.
            for (int i = list1.size() - 1; i >= 16; i--) {
                sp.remove(list1.get(i).getKey());
                list1.remove(i);

            }
        }

        for (Map.Entry<String, ?> stringMap : list1) {
            historyKeys.add(stringMap.getKey());
        }
        return historyKeys;
    }
    public boolean addHistory(String searchKey){
        // An empty or null term is ignored and reported as true, the same result an existing term
        // gives.
        if (TextUtils.isEmpty(searchKey))return true;
        // The check runs before put, so the result says whether the term was already stored.
        // Re-adding a term gives it a fresh timestamp and moves it to the top.
        boolean containsKey = sp.getAll().containsKey(searchKey);
        sp.put(searchKey, TimeUtils.getNowMills());
        return containsKey;
    }
    public void clearHistory(){
        sp.clear();
    }
}
