/*
 * Checkout screen for a video course, built from a course JSON and a "type" extra in the launching
 * intent. In "buy" mode it shows the single unit price and a redeem-code row. Otherwise it shows a
 * quantity editor with presets 2, 5, 10 and 50, and reprices on every edit using the course's
 * discount tiers. The pay button either creates an order and passes it to WeChat pay, or redeems a
 * code. Success on either path ends with an EventModel tagged WXPayEntryActivity, which this
 * activity also subscribes to and answers by finishing.
 */
package com.zx.edu.aitorganization.organization.newvideocourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.video.common.utils.ToastUtils;
import com.example.easylibrary.BaseActivity;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.VCourseDetailBean;
import com.zx.edu.aitorganization.entity.beans.getOrderBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.Utils;
import com.zx.edu.aitorganization.utils.WxPayUtil;
import com.zx.edu.aitorganization.wxapi.WXPayEntryActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyVideoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_dele)
    ImageView ivDele;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.check2)
    CheckBox check2;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.check5)
    CheckBox check5;
    @BindView(R.id.ll_5)
    LinearLayout ll5;
    @BindView(R.id.check10)
    CheckBox check10;
    @BindView(R.id.ll_10)
    LinearLayout ll10;
    @BindView(R.id.check50)
    CheckBox check50;
    @BindView(R.id.ll_50)
    LinearLayout ll50;
    @BindView(R.id.tv_topay)
    TextView tvTopay;
    @BindView(R.id.ll_buynum)
    LinearLayout llBuynum;
    @BindView(R.id.man_radio)
    RadioButton manRadio;
    @BindView(R.id.dhm_radio)
    RadioButton dhmRadio;
    @BindView(R.id.et_dhm)
    EditText etDhm;
    @BindView(R.id.rl_dhm)
    RelativeLayout rlDhm;
    /**
     * Unit price parsed once from price. It is the base for every total the quantity watcher
     * computes.
     */
    private double dprice;
    /**
     * Unit price kept as the server's string and sent unchanged as the order's price argument.
     */
    private String price;
    /**
     * Discount tiers from the course. The watcher's loop reads them in list order, so they must be
     * sorted by ascending discount_num.
     */
    private List<VCourseDetailBean.DiscountBean> discounts;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    private VCourseDetailBean databean;
    /**
     * Launch mode from the intent. "buy" selects the single-copy layout; any other value shows the
     * quantity editor.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so MessageEvent only fires while the
        // activity exists.
        EventBus.getDefault().register(this);
        // toinit needs both "type" and "data" extras: a missing type throws at type.equals, and
        // missing data leaves databean null.
        toinit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buycourse;
    }

    @Override
    protected void onInitEvents() {
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel eventModel) {
        // A payment or redemption completion, whether from WXPayEntryActivity or from toReceive,
        // closes this checkout screen.
        if (eventModel.fromClass == WXPayEntryActivity.class) {
            finish();
        }
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {
    }


    @OnClick({R.id.ll_2, R.id.ll_5, R.id.ll_10, R.id.ll_50, R.id.tv_topay, R.id.iv_add, R.id.iv_dele})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Presets are unchecked first. Setting the text then runs the watcher, whose
                // clearCheck(num) re-checks a matching preset; for example, going from 4 to 5
                // checks check5.
                clearCheck();
                String s2 = etNum.getText().toString();
                int num2 = TextUtils.isEmpty(s2) ? 0 : Integer.parseInt(s2);
                etNum.setText("" + (num2 + 1));
                break;
            case R.id.iv_dele:
                clearCheck();
                String s = etNum.getText().toString();
                int num = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
                // Quantity cannot go below zero: at 0 the text is set to "0" again, so the watcher
                // shows price 0 and clears the presets.
                if (num == 0) {
                    etNum.setText("0");
                } else {
                    etNum.setText("" + (num - 1));
                }
                break;
            case R.id.ll_2:
                // Setting the text runs the watcher, which already selects this preset. The
                // clearCheck and explicit check after it leave only this preset selected.
                etNum.setText("2");
                clearCheck();
                check2.setChecked(true);
                ll2.setBackgroundResource(R.drawable.bg_corner_field_selected);
                break;
            case R.id.ll_5:
                etNum.setText("5");
                clearCheck();
                check5.setChecked(true);
                ll5.setBackgroundResource(R.drawable.bg_corner_field_selected);
                break;
            case R.id.ll_10:
                etNum.setText("10");
                clearCheck();
                check10.setChecked(true);
                ll10.setBackgroundResource(R.drawable.bg_corner_field_selected);
                break;
            case R.id.ll_50:
                etNum.setText("50");
                clearCheck();
                check50.setChecked(true);
                ll50.setBackgroundResource(R.drawable.bg_corner_field_selected);
                break;
            case R.id.tv_topay:
                // manRadio chosen means a paid order; otherwise the redeem-code path runs.
                if (manRadio.isChecked()) {
                    toPay();
                } else {
                    toReceive();
                }
                break;
        }
    }

    /**
     * Redeems the typed code for this course. An empty code only shows a toast and sends nothing.
     */
    private void toReceive() {
        String redeemCode = etDhm.getText().toString();
        if (TextUtils.isEmpty(redeemCode)) {
            ToastUtils.show(this, "请输入兑换码！");
            return;
        }
        RetrofitUtils.getApiService().buyReceive(redeemCode, databean.getId())
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Object> data) {
                        if (data.getStatus_code() == 200) {
                            ToastUtils.show(BuyVideoActivity.this, "兑换成功!");
                            // Redemption reuses the payment-complete event, so subscribers that
                            // close on payment react the same way. This activity's own
                            // MessageEvent already calls finish before the explicit finish below.
                            EventModel event = new EventModel();
                            event.fromClass = WXPayEntryActivity.class;
                            EventBus.getDefault().post(event);
                            finish();
                        } else {
                            ToastUtils.show(BuyVideoActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(BuyVideoActivity.this, "兑换失败，请稍后重试！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Creates an order and, on status 200, hands the returned order data to WxPayUtil.PayWx.
     * Other status codes show the server message.
     */
    private void toPay() {
        RetrofitUtils.getApiService()
                .sendOrder("1", "1", type.endsWith("buy") ? "1" : "2", databean.getId() + "",
                        price, type.endsWith("buy") ? "1" : etNum.getText().toString(), 1, tvPrice.getText().toString())
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<getOrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<getOrderBean> data) {
                        if (data.getStatus_code() == 200) {
                            WxPayUtil.getInstance(BuyVideoActivity.this).PayWx(data.getData());
                        } else {
                            ToastUtils.show(BuyVideoActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.show(BuyVideoActivity.this, "下单失败，请稍后重试！");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //    全部选中清除
    private void clearCheck() {
        // Unchecks all four presets and restores their normal backgrounds. Used before manual
        // quantity changes and when the quantity is 0.
        check2.setChecked(false);
        check5.setChecked(false);
        check10.setChecked(false);
        check50.setChecked(false);
        ll2.setBackgroundResource(R.drawable.bg_corner_field_normal);
        ll5.setBackgroundResource(R.drawable.bg_corner_field_normal);
        ll10.setBackgroundResource(R.drawable.bg_corner_field_normal);
        ll50.setBackgroundResource(R.drawable.bg_corner_field_normal);
    }

    /**
     * Despite its name, this overload selects the preset equal to num and resets the rest. A num
     * matching no preset, such as 7, leaves all four unchecked.
     */
    private void clearCheck(int num) {
        if (num == 2) {
            check2.setChecked(true);
            ll2.setBackgroundResource(R.drawable.bg_corner_field_selected);
        } else {
            check2.setChecked(false);
            ll2.setBackgroundResource(R.drawable.bg_corner_field_normal);

        }
        if (num == 5) {
            check5.setChecked(true);
            ll5.setBackgroundResource(R.drawable.bg_corner_field_selected);
        } else {
            check5.setChecked(false);
            ll5.setBackgroundResource(R.drawable.bg_corner_field_normal);

        }
        if (num == 10) {
            check10.setChecked(true);
            ll10.setBackgroundResource(R.drawable.bg_corner_field_selected);
        } else {
            check10.setChecked(false);
            ll10.setBackgroundResource(R.drawable.bg_corner_field_normal);

        }
        if (num == 50) {
            check50.setChecked(true);
            ll50.setBackgroundResource(R.drawable.bg_corner_field_selected);
        } else {
            check50.setChecked(false);
            ll50.setBackgroundResource(R.drawable.bg_corner_field_normal);

        }
    }

    private void toinit() {
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        String datastr = intent.getStringExtra("data");
        databean = new Gson().fromJson(datastr, VCourseDetailBean.class);
        // price is parsed at once, so a non-numeric price throws NumberFormatException here.
        discounts = databean.getDiscounts();
        price = databean.getPrice();
        dprice = Double.parseDouble(price);
        if (type.equals("buy")) {
            llBuynum.setVisibility(View.GONE);
            tvPrice.setText(price);
            rlDhm.setVisibility(View.VISIBLE);
        } else {
            llBuynum.setVisibility(View.VISIBLE);
            rlDhm.setVisibility(View.GONE);
            // The initial total is for 2 copies, the smallest preset, rounded by GetTwoDouble; for
            // example, a price of 9.9 shows 19.8.
            tvPrice.setText("" + Utils.GetTwoDouble(dprice * 2));
        }
        StringBuffer sb = new StringBuffer();
        // Builds a comma-joined tier summary; tiers {5, 9} and {10, 8} produce "满5份享9折,满10份享8折".
        for (VCourseDetailBean.DiscountBean bean : discounts) {
            if (sb.length() == 0) {
                sb.append("满" + bean.getDiscount_num() + "份享" + bean.getDiscount() + "折");
            } else {
                sb.append("," + "满" + bean.getDiscount_num() + "份享" + bean.getDiscount() + "折");
            }

        }
        tvDesc.setText(sb.toString());
        tvName.setText(databean.getName());
        setLinsener();
    }

    private void setLinsener() {
        etNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty text and "0" both show price 0. Any other text is parsed as both a
                // double and an int.
                String countText = etNum.getText().toString();
                if (TextUtils.isEmpty(countText)) {
                    tvPrice.setText("0");
                } else if (!countText.equals("0")) {
                    double sumprice = Double.parseDouble(countText) * dprice;
                    int num = Integer.parseInt(countText);
                    clearCheck(num);
                    double discount = 1.0;
                    // Keeps the last tier whose threshold num reaches. For example, with tiers {5,
                    // 9} and {10, 8}, num 7 and unit price 10: 7 ≥ 5 sets discount to 0.9, 7 < 10
                    // stops the loop, and the total is 70 × 0.9 = 63.
                    for (VCourseDetailBean.DiscountBean discountBean : discounts) {
                        if (num < discountBean.getDiscount_num()) {
                            break;
                        }
                        // The tier value is on a 10-point scale, so 8 becomes a multiplier of 0.8.
                        discount = discountBean.getDiscount() / 10.0;
                    }
                    tvPrice.setText("" + Utils.GetTwoDouble(sumprice * discount));
                } else {
                    tvPrice.setText("0");
                    clearCheck();
                }
            }
        });
        manRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With the redeem row hidden (non-buy mode), manRadio is forced back on, so paying
                // is the only choice.
                if (rlDhm.getVisibility() == View.GONE) {
                    manRadio.setChecked(true);
                } else {
                    // The two listeners keep the radios mutually exclusive. Their calls back into
                    // each other stop because setChecked with an unchanged state fires no
                    // listener.
                    dhmRadio.setChecked(!isChecked);
                }
            }
        });
        dhmRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the redeem option unchecks the pay option, and unchecking it re-checks
                // the pay option.
                manRadio.setChecked(!isChecked);
            }
        });
        etDhm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String redeemCode = etDhm.getText().toString();
                // Typing any redeem code switches to the redeem option; clearing the code does not
                // switch back.
                if (!TextUtils.isEmpty(redeemCode)) {
                    dhmRadio.setChecked(true);
                }
            }
        });
    }
}
