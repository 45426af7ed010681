/*
 * Collects invoice details for the orders passed in and submits an invoice request. onCreate loads
 * saved invoice defaults from the server and attaches watchers that re-run checkInputContent on
 * every edit, so the commit button is enabled only while the required fields are filled. It also
 * reads the order ids and the amount from the launching intent. The company and non-company rows
 * switch selectType, which decides whether the tax number row is shown and sent, and the region
 * row loads cities into a two-level picker that sets areaId. Commit validates the fields one by
 * one and shows a confirmation popup, whose callback openInvoice posts the request and then opens
 * the invoice list.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CityModel;
import com.zx.edu.aitorganization.entity.PublicViewModel;
import com.zx.edu.aitorganization.entity.beans.InvoiceInitModel;
import com.zx.edu.aitorganization.entity.beans.OpenInvoiceModel;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.popwindow.AffirmInvoiceInfoPopup;
import com.zx.edu.aitorganization.utils.FormatUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

public class InvoiceDetailActivity extends BaseActivity {


    @BindView(R.id.mEdit_type)
    EditText mEditType;
    @BindView(R.id.mImage_company)
    ImageView mImageCompany;
    @BindView(R.id.mEdit_company)
    TextView mEditCompany;
    @BindView(R.id.mLinear_company)
    LinearLayout mLinearCompany;
    @BindView(R.id.mImage_noCompany)
    ImageView mImageNoCompany;
    @BindView(R.id.mEdit_noCompany)
    TextView mEditNoCompany;
    @BindView(R.id.mLinear_noCompany)
    LinearLayout mLinearNoCompany;
    @BindView(R.id.mEdit_head)
    EditText mEditHead;
    @BindView(R.id.mEdit_taxNum)
    EditText mEditTaxNum;
    @BindView(R.id.mEdit_content)
    EditText mEditContent;
    @BindView(R.id.mEdit_price)
    EditText mEditPrice;
    @BindView(R.id.mEdit_model)
    EditText mEditModel;
    @BindView(R.id.mEdit_receiveMan)
    EditText mEditReceiveMan;
    @BindView(R.id.mEdit_linkPhone)
    EditText mEditLinkPhone;
    @BindView(R.id.mEdit_currentAddress)
    TextView mEditCurrentAddress;
    @BindView(R.id.mEdit_detailAddress)
    EditText mEditDetailAddress;
    @BindView(R.id.mText_commit)
    TextView mTextCommit;
    @BindView(R.id.mLinear_taxNum)
    LinearLayout mLinearTaxNum;
    private PublicViewModel mPublicViewModel;
    /**
     * 1 is the company option, which needs a tax number, and 2 is the non-company option. It is
     * changed by the two rows or by the server's saved title type.
     */
    private int selectType = 1; //发票类型
    //商品订单号
    private String orders = "";
    /**
     * Amount from the launching intent, shown formatted in the price field. It stays 0 when no
     * extras were passed.
     */
    private double amount  = 0;
    /**
     * Region id sent with the request. It is filled from the saved address in getInvoiceInit or
     * from the city picker, and stays empty if neither has set it.
     */
    private String areaId = ""; //地区id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPublicViewModel = ViewModelProviders.of(this).get(PublicViewModel.class);
        getInvoiceInit();
        // Each watched field re-runs checkInputContent after every change. The region text is not
        // watched because only the picker sets it, and that path calls checkInputContent itself.
        EditChangeListener(mEditType);
        EditChangeListener(mEditHead);
        EditChangeListener(mEditTaxNum);
        EditChangeListener(mEditPrice);
        EditChangeListener(mEditReceiveMan);
        EditChangeListener(mEditLinkPhone);
        EditChangeListener(mEditDetailAddress);

        Bundle bundle = getIntent().getExtras();
        if (bundle!= null) {
            orders = bundle.getString("orders", "");
            amount = bundle.getDouble("amount", 0);
            // The watchers are already attached at this point, so this setText also runs
            // checkInputContent once.
            mEditPrice.setText(FormatUtils.doubleFormat(amount));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invoice_detail;
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    /**
     * Handles the four clickable views bound in the ViewBinding. Switching type refreshes the
     * icons and the tax row before rechecking, because the tax number requirement depends on
     * selectType.
     */
    @OnClick({R.id.mLinear_company, R.id.mLinear_noCompany, R.id.mLinear_currentAddress, R.id.mText_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLinear_company:
                selectType = 1;
                selectChangeType();
                checkInputContent();
                break;
            case R.id.mLinear_noCompany:
                selectType = 2;
                selectChangeType();
                checkInputContent();
                break;
            case R.id.mLinear_currentAddress:
                getCities();
                break;
            case R.id.mText_commit:
                showPopupView();
                break;
        }
    }

    /**
     * Enables the commit button only when every required field is non-empty after trimming, and
     * greys it out otherwise. The tax number counts only for type 1, and content and model are
     * fixed labels rather than field values. For example, type 2 with an empty tax number can
     * still enable the button.
     */
    private void checkInputContent() {
        String type = mEditType.getText().toString().trim();
        String head = mEditHead.getText().toString().trim();
        String taxNum = mEditTaxNum.getText().toString().trim();
        String content = "信息服务费";
        String price = mEditPrice.getText().toString().trim();
        String model = "信息服务费";
        String receiveMan = mEditReceiveMan.getText().toString().trim();
        String linkPhone = mEditLinkPhone.getText().toString().trim();
        String address = mEditCurrentAddress.getText().toString().trim();
        String detailAddress = mEditDetailAddress.getText().toString().trim();
        if (type.isEmpty() || head.isEmpty() || (selectType == 1 && taxNum.isEmpty()) ||
                content.isEmpty() || price.isEmpty() || model.isEmpty() || receiveMan.isEmpty() ||
                linkPhone.isEmpty() || address.isEmpty() || detailAddress.isEmpty()){
            mTextCommit.setBackgroundColor(ContextCompat.getColor(this, R.color.color_C1C1C1));
            mTextCommit.setEnabled(false);
        } else {
            mTextCommit.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F3904D));
            mTextCommit.setEnabled(true);
        }

    }

    /**
     * Toggles the two icons so exactly one shows as selected, and shows the tax number row only
     * for type 1. Hiding the row does not clear its text.
     */
    private void selectChangeType() {
        mImageCompany.setImageResource(selectType == 1 ? R.mipmap.ic_selected : R.mipmap.ic_unselected);
        mImageNoCompany.setImageResource(selectType == 1 ? R.mipmap.ic_unselected : R.mipmap.ic_selected);
        mLinearTaxNum.setVisibility(selectType == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches saved invoice defaults, showing a progress indicator on subscribe and hiding it when
     * the request finishes. AutoDispose ties the subscription to the activity lifecycle and
     * disposes it when that scope ends.
     */
    private void getInvoiceInit(){
        RetrofitUtils.getApiService().getInvoiceInit()
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(RxSchedulers.ui)
                .doFinally(this::hideProgress)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<InvoiceInitModel>(null) {
                    @Override
                    public void onSuccess(InvoiceInitModel beans) {
                        Log.d("chh", beans.toString());
                        InvoiceInitModel.AddressBean addressBean = beans.getAddress();
                        // areaId is taken from the saved city only when both the province and the
                        // city are present. The region text field is not filled here.
                        if (addressBean != null) {
                            InvoiceInitModel.AddressBean.ProvBean provBean = addressBean.getProv();
                            InvoiceInitModel.AddressBean.CityBean cityBean = addressBean.getCity();
                            if (provBean != null && cityBean != null) {
                                areaId = cityBean.getValue();
                            }
                        }

                        InvoiceInitModel.ReceiptBean receiptBean = beans.getReceipt();
                        // setText on the head and tax fields fires their text watchers, if
                        // attached, which re-runs checkInputContent. Only title type 2 changes
                        // selectType; any other value leaves the default 1.
                        if (receiptBean != null) {
                            mEditHead.setText(receiptBean.getTitle());
                            int titleType = receiptBean.getTitle_type();
                            if (titleType == 2) {
                                selectType = 2;
                                selectChangeType();
                            }
                            mEditTaxNum.setText(EmptyObject.filterEmpty(receiptBean.getTax_no()));
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        // Server or network failures appear as an error dialog with the observer's
                        // message.
                        showErrorDialog(msg);
                    }
                });
    }

    /**
     * Checks the fields in a fixed order and reports only the first missing one. For example, a
     * filled head with an empty receiver shows the receiver message. Type and price are not
     * checked here. When all checks pass, the values are bundled for AffirmInvoiceInfoPopup, which
     * is given openInvoice as its callback.
     */
    private void showPopupView() {
        String type = mEditType.getText().toString().trim();
        String head = mEditHead.getText().toString().trim();
        String taxNum = mEditTaxNum.getText().toString().trim();
        String content = "信息服务费";
        String price = mEditPrice.getText().toString().trim();
        String model = "信息服务费";
        String receiveMan = mEditReceiveMan.getText().toString().trim();
        String linkPhone = mEditLinkPhone.getText().toString().trim();
        String address = mEditCurrentAddress.getText().toString().trim();
        String detailAddress = mEditDetailAddress.getText().toString().trim();
        if (head.isEmpty()) {
            showErrorDialog("请填写发票抬头");
        } else if (selectType == 1 && taxNum.isEmpty()) {
            showErrorDialog("请填写纳税人识别号");
        } else if (content.isEmpty()) {
            showErrorDialog("请填写发票内容");
        } else if (model.isEmpty()) {
            showErrorDialog("请填写规格型号");
        } else if (receiveMan.isEmpty()) {
            showErrorDialog("请填写收件人");
        } else if (linkPhone.isEmpty()) {
            showErrorDialog("请填写联系方式");
        } else if (address.isEmpty()) {
            showErrorDialog("请选择所在地区");
        } else if (detailAddress.isEmpty()) {
            showErrorDialog("请填写详细地址");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("invoiceType", type);
            bundle.putString("invoiceHead", head);
            bundle.putString("invoiceContent", content);
            bundle.putString("receivePersonal", receiveMan);
            bundle.putString("linkType", linkPhone);
            bundle.putString("TaxNum", taxNum);
            bundle.putInt("selectType", selectType);
            // The region label and the detail are joined with no separator, so a label "X" and a
            // detail "Y" give "XY".
            bundle.putString("address", address + detailAddress);
            new AffirmInvoiceInfoPopup(this, bundle, this::openInvoice).setAllowDismissWhenTouchOutside(false)
                    .showPopupWindow();
        }

    }

    /**
     * Re-reads the fields rather than the popup's bundle, so the request uses whatever the fields
     * hold when it runs. The type is sent as "1" or "2", and the tax number is blanked for type 2
     * even if the hidden field still has text.
     */
    private void openInvoice() {
        String type = mEditType.getText().toString().trim();
        String head = mEditHead.getText().toString().trim();
        String taxNum = mEditTaxNum.getText().toString().trim();
        String content = "信息服务费";
        String price = mEditPrice.getText().toString().trim();
        String model = "信息服务费";
        String receiveMan = mEditReceiveMan.getText().toString().trim();
        String linkPhone = mEditLinkPhone.getText().toString().trim();
        String address = mEditCurrentAddress.getText().toString().trim();
        String detailAddress = mEditDetailAddress.getText().toString().trim();
        RetrofitUtils.getApiService().openInvoice(String.valueOf(selectType), head, selectType != 1 ? "" : taxNum,
                content, model, orders, receiveMan, linkPhone, areaId, detailAddress)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<OpenInvoiceModel>(null) {
                    @Override
                    public void onSuccess(OpenInvoiceModel openInvoiceModel) {
                        Log.d("chh", openInvoiceModel.toString());
                        //申请成功
                        showSuccessDialog("申请成功");
                        // After 2000 ms the invoice list opens with refresh=true. This activity is
                        // not finished here, so it stays on the back stack.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(InvoiceDetailActivity.this, InvoiceActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("refresh", true);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        },2000);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                        showErrorDialog(msg);
                    }
                });
    }

    /**
     * Only afterTextChanged does any work: each edit re-evaluates the commit button.
     */
    private void EditChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkInputContent();
            }
        });
    }

    /**
     * Loads the region tree through the shared view model and shows a progress indicator while it
     * loads. Failures are ignored, so the picker simply does not appear.
     */
    private void getCities() {
        mPublicViewModel.getCities()
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(disposable -> showProgress())
                .observeOn(RxSchedulers.ui)
                .doFinally(this::hideProgress)
                .subscribe(new LiveObserver<List<CityModel>>(null) {
                    @Override
                    public void onSuccess(List<CityModel> cityModels) {
                        showCityPicker(cityModels);
                    }

                    @Override
                    public void onFailure(Throwable t, String msg) {
                    }
                });
    }

    /**
     * Builds the picker's second level as a list parallel to the provinces. Entry i holds province
     * i's children, or an empty list when children is null, so index options1 selects the same
     * province in both levels.
     */
    private void showCityPicker(List<CityModel> list) {
        List<List<CityModel>> options2Items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {//遍历省份
            List<CityModel> CityList = new ArrayList<>();//该省的城市列表（第二级）
            if (list.get(i).children != null) {
                CityList.addAll(list.get(i).children);
            }
            options2Items.add(CityList);
        }
        // On confirm, options1 picks the province and options2 its city. For example, options1 = 2
        // and options2 = 0 take the first child of the third province: its value becomes areaId,
        // and its label fills the region field before the button is rechecked.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            CityModel city = list.get(options1);
            if (city == null)
                return;
            CityModel cityModel = options2Items.get(options1).get(options2);
            if (cityModel != null) {
                areaId = cityModel.value;
                mEditCurrentAddress.setText(cityModel.label);
                checkInputContent();
            }
        }).setTitleText("选择省市").build();
        pvOptions.setPicker(list, options2Items);
        pvOptions.show();
    }
}
