/*
 * Shows the details of one invoice record. The record id comes from the launching intent's extras,
 * and one request fetches the record. Its success callback fills the header text views, the
 * addressee fields, the two express fields and the goods list. The request runs on the io
 * scheduler and delivers on the ui scheduler. It is tied to the activity's lifecycle through
 * AutoDispose, so the callbacks stop once that scope ends.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.InvoiceDetailModel;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter.InvoiceDetailsItemAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import java.util.List;

public class InvoiceRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.mText_invoiceType)
    TextView mTextInvoiceType;
    @BindView(R.id.mText_invoiceHead)
    TextView mTextInvoiceHead;
    @BindView(R.id.mText_invoiceContent)
    TextView mTextInvoiceContent;
    @BindView(R.id.mText_invoicePrice)
    TextView mTextInvoicePrice;
    @BindView(R.id.mText_invoiceSh)
    TextView mText_invoiceSh;
    @BindView(R.id.ll_shuihao)
    LinearLayout ll_shuihao;
    @BindView(R.id.mRecycleView)
    RecyclerView mRecycleView;

    @BindView(R.id.mEdit_receiveMan)
    EditText mEditReceiveMan;
    @BindView(R.id.mEdit_linkPhone)
    EditText mEditLinkPhone;
    @BindView(R.id.mEdit_currentAddress)
    TextView mEditCurrentAddress;
    @BindView(R.id.mLinear_currentAddress)
    LinearLayout mLinearCurrentAddress;
    @BindView(R.id.mEdit_detailAddress)
    EditText mEditDetailAddress;
    @BindView(R.id.mEdit_kdgs)
    EditText mEditKdgs;
    @BindView(R.id.mEdit_kddh)
    EditText mEditKddh;

    /**
     * Created in initRecycleview and later handed the goods list in onSuccess, so it is null until
     * onCreate has run.
     */
    private BaseQuickAdapter adapter;
    /**
     * Stays 0 when the intent has no extras or no "id" key, and getData still sends the request
     * with that 0.
     */
    private int id = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_record_details;
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras returns null for an intent started without extras, hence the null check before
        // reading the id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getInt("id", 0);
        }
        // The adapter must exist before getData, because the success callback calls
        // adapter.setNewData and would hit a null field otherwise.
        initRecycleview();
        getData();
    }

    private void initRecycleview() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InvoiceDetailsItemAdapter(R.layout.item_invoice_details);
        mRecycleView.setAdapter(adapter);
    }

    private void getData() {
        // The chain fetches on the io scheduler and switches to the ui scheduler before onSuccess
        // or onFailure touch any view. It is disposed by the lifecycle scope taken from
        // getLifecycle.
        RetrofitUtils.getApiService().getInvoiceDetails(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(getLifecycle())))
                .subscribe(new LiveObserver<InvoiceDetailModel>(null) {
                    @Override
                    public void onSuccess(InvoiceDetailModel model) {
                        mTextInvoiceHead.setText(EmptyObject.filterEmpty(model.getTitle()));
                        mTextInvoiceContent.setText(EmptyObject.filterEmpty(model.getContent()));
                        mTextInvoicePrice.setText(EmptyObject.filterEmpty(model.getFee()));
                        // Only a title_type of 1 shows the ll_shuihao row, filled from getTax_no.
                        // Any other value, for example 0 or 2, hides it with GONE, so it takes no
                        // space.
                        if (model.getTitle_type() == 1) {
                            ll_shuihao.setVisibility(View.VISIBLE);
                            mText_invoiceSh.setText(EmptyObject.filterEmpty(model.getTax_no()));
                        } else {
                            ll_shuihao.setVisibility(View.GONE);
                        }
                        InvoiceDetailModel.AddresseeBean addresseeBean = model.getAddressee();
                        // A null addressee leaves the receiver, phone and both address views with
                        // whatever the layout gave them.
                        if (addresseeBean != null) {
                            mEditReceiveMan.setText(EmptyObject.filterEmpty(addresseeBean.getName()));
                            mEditLinkPhone.setText(EmptyObject.filterEmpty(addresseeBean.getPhone()));
                            InvoiceDetailModel.AddresseeBean.ProvBean provBean = addresseeBean.getProv();
                            InvoiceDetailModel.AddresseeBean.CityBean cityBean = addresseeBean.getCity();
                            // The current-address text is set only when both prov and city are
                            // present, and even then it shows just the city label.
                            if (provBean != null && cityBean != null) {
                                mEditCurrentAddress.setText(cityBean.getLabel());
                            }
                            // Unlike the other fields, the address is passed straight to setText
                            // without EmptyObject.filterEmpty.
                            mEditDetailAddress.setText(addresseeBean.getAddress());
                        }
                        // A null or empty express value shows the fixed placeholder text in grey.
                        // The same rule applies to the express code below.
                        if (TextUtils.isEmpty(model.getExpresses())) {
                            mEditKdgs.setText("开票中");
                            mEditKdgs.setTextColor(Color.parseColor("#9D9D9D"));
                        } else {
                            mEditKdgs.setText(model.getExpresses());
                        }
                        if (TextUtils.isEmpty(model.getExpresses_code())) {
                            mEditKddh.setText("开票中");
                            mEditKddh.setTextColor(Color.parseColor("#9D9D9D"));
                        } else {
                            mEditKddh.setText(model.getExpresses_code());
                        }
                        List<InvoiceDetailModel.GoodsBean> goodsBeans = model.getGoods();
                        // A null or empty goods list leaves the adapter with the empty data it was
                        // built with, so no rows appear.
                        if (goodsBeans != null && !goodsBeans.isEmpty()) {
                            adapter.setNewData(goodsBeans);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // Any failure is shown only as a dialog with the message passed in by
                        // LiveObserver; no fields are cleared.
                        showErrorDialog(errorMsg);
                    }
                });
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void reLoadDatas() {

    }
}
