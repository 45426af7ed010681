/*
 * Lets the user pick a nearby place. Once location permission is granted, it subscribes to Tencent
 * location updates, and each successful fix stores the coordinates and queries the Tencent
 * place-search web service for places within 1000 metres. Typing in the search box resets to page
 * 1 and queries again with a keyword. Scrolling to the bottom loads the next page through the
 * refresh footer. Results collect in Listdata, which the network callback fills and the adapter
 * displays. Tapping a row returns its coordinates, title and city with RESULT_OK, while the
 * no-address text returns result code 1 with no data.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.content.Intent;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.easylibrary.BaseActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.Poibean;
import com.zx.edu.aitorganization.organization.teachcricle.adapter.PoiAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GetLocationActivity extends BaseActivity implements TencentLocationListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    /**
     * Both stay 0.0 until the first successful fix, so a search typed before then is centred on
     * 0,0.
     */
    private double latitude;
    private double longitude;
    OkHttpClient okHttpClient;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The same list instance is handed to the adapter, so clearing it or adding to it changes what
     * the adapter shows once it is given the list again.
     */
    List<Poibean.DataBean> Listdata;
    PoiAdapter adapter;
    /**
     * One-based page index sent as page_index. Load-more increments it and every text change
     * resets it to 1.
     */
    int page = 1;
    private TencentLocationManager locationManager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_noaddress)
    TextView tvNoaddress;
    /**
     * Sent as page_size. For example, page 3 with 20 per page asks for results 41 to 60.
     */
    private int pagesize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toinit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_getlocation;
    }

    @Override
    protected void onInitDatas() {
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
    }

    private void toinit() {
        Listdata = new ArrayList<>();
        PermissionUtils.permission("android.permission-group.LOCATION")
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        TencentLocationRequest request = TencentLocationRequest.create();
                        // 100 * 1000 gives 100000, passed as the update interval.
                        request.setInterval(100 * 1000);
                        request.setRequestLevel(4);
                        // The manager is assigned only on this path, which is why onDestroy checks
                        // it for null.
                        locationManager = TencentLocationManager.getInstance(GetLocationActivity.this);
                        locationManager.requestLocationUpdates(request, GetLocationActivity.this);
                    }
                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("用户拒绝");
                    }
                }).request();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh is turned off; the layout is used only for loading further pages at the
        // bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter is raised before the request, so the query asks for the following
                // page.
                page++;
                getPoiList();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Going back to page 1 makes the response handler clear the old results instead of
                // appending to them.
                page = 1;
                getPoiList();
            }
        });
        tvNoaddress.setOnClickListener(v -> {
            // Result code 1 differs from both RESULT_OK (-1) and RESULT_CANCELED (0), so the
            // caller can recognise "no address" as its own case.
            this.setResult(1);
            this.finish();
        });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // An error code of 0 means a valid fix. Any other code shows a toast and leaves the stored
        // coordinates unchanged.
        if (i == 0) {
            latitude = tencentLocation.getLatitude();
            longitude = tencentLocation.getLongitude();
            // Every fix starts a new query from page 1 with the current keyword, so periodic
            // updates refresh the list around the new position.
            page = 1;
            getPoiList();
        } else {
            ToastUtils.showShort("错误");
        }
    }

    private void getPoiList() {
        okHttpClient = new OkHttpClient();
        okHttpClient.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);
        // nearby(lat,lng,1000) sets a 1000-metre radius around the fix. For example, on page 2 the
        // query ends up with page_size=20&page_index=2.
        String url=RetrofitUtils.hostUrl("https://apis.map.qq.com/ws/place/v1/search?boundary=nearby(") + latitude + "," + longitude + ",1000)&page_size="+pagesize+"&page_index="+page+"&key=YOUR_TENCENT_MAP_KEY";
        // The keyword is added only when the box has text, and it is URI-encoded so spaces and
        // non-ASCII input survive in the query string.
        if (!TextUtils.isEmpty(etSearch.getText().toString())){
            url+="&keyword="+Uri.encode(etSearch.getText().toString());
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        // OkHttp runs these callbacks on a background thread, which is why the adapter and
        // RecyclerView are only touched inside runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The view bindings may already be cleared if the response arrives after the
                // activity is gone, hence the null check.
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                ToastUtils.showShort("获取地理信息失败！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("" + response));
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                }
                String res=response.body().string();
                Poibean poibean = new Gson().fromJson(res, Poibean.class);
                // A status of 0 in the JSON body marks success; any other value shows only a
                // toast.
                if (poibean.getStatus() == 0) {
                    List<Poibean.DataBean> data = poibean.getData();
                    runOnUiThread(() -> {
                        // Page 1 replaces the previous results; later pages append to them.
                        if(page==1){
                            Listdata.clear();
                        }
                        Listdata.addAll(data);
                        // The first successful response creates the adapter, the layout manager
                        // and the row click handler, and later responses only hand the list to the
                        // adapter again.
                        if (adapter == null) {
                            adapter = new PoiAdapter();
                            adapter.setNewData(Listdata);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setLayoutManager(new LinearLayoutManager(GetLocationActivity.this));
                            adapter.setOnItemClickListener((adapter,v,position)->{
                                // The position indexes Listdata directly, which works because the
                                // adapter shows that same list.
                                String title = Listdata.get(position).getTitle();
                                double lat = Listdata.get(position).getLocation().getLat();
                                double lng = Listdata.get(position).getLocation().getLng();
                                String city = Listdata.get(position).getAd_info().getCity();
                                Intent intent=new Intent();
                                intent.putExtra("lat",lat);
                                intent.putExtra("lng",lng);
                                intent.putExtra("title",title);
                                intent.putExtra("city",city);
                                // The caller receives "lat", "lng", "title" and "city" as extras
                                // along with RESULT_OK.
                                setResult(RESULT_OK, intent);
                                finish();
                            });
                        } else {
                            adapter.setNewData(Listdata);
                        }
                    });
                }else {
                    ToastUtils.showShort("获取失败！");
                }
            }
        });
    }


    @Override
    protected void onInitEvents() { }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only set once the location permission has been granted
        if (locationManager != null) {
            // Removing this activity as listener stops location callbacks, and the searches they
            // start, after destruction.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    protected void reLoadDatas() {

    }
}
