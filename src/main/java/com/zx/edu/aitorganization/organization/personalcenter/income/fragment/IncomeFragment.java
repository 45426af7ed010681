/*
 * Shows distribution earnings for a person (type 1, per the code's own comment) or an organization
 * (type 2), loads the totals and withdrawable balance from the server, and submits withdrawal
 * requests. onCreateView registers for EventBus events and calls toinit, which sets up the
 * withdraw buttons, starts the first sendHttp load and attaches the amount-capping watcher; the
 * views are then bound, and onDestroyView undoes both the registration and the binding. sendHttp
 * is the one reload path. It runs on first view creation, after an event from AddBankCardActivity,
 * and after each successful withdrawal. Each successful load rewrites can_withdrawal, which the
 * amount field's watcher and the withdraw-all button both read.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.easylibrary.BaseFragment;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.ExtensionBean;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.personalcenter.income.AddBankCardActivity;
import com.zx.edu.aitorganization.organization.personalcenter.income.AuthenticationCompanyActivity;
import com.zx.edu.aitorganization.organization.personalcenter.income.FlowingWaterActivity;
import com.zx.edu.aitorganization.organization.personalcenter.income.MemberRankActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;

/**
 * 分销
 */
@SuppressLint("ValidFragment")
public class IncomeFragment extends BaseFragment {

    /**
     * Selects endpoints and layout. 1 uses the personal extension and withdrawal calls, 2 uses the
     * organization ones. It is set once in the constructor and never changes afterwards.
     */
    private int type;
    @BindView(R.id.tv_ljsy)
    TextView tvLjsy;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_ktxsy)
    TextView tvKtxsy;
    @BindView(R.id.et_getnum)
    EditText etGetnum;
    @BindView(R.id.tv_alltx)
    TextView tvAlltx;
    @BindView(R.id.tv_txtowx)
    TextView tvTxtowx;
    @BindView(R.id.tv_addyhk)
    TextView tvAddyhk;
    @BindView(R.id.tv_bankcard)
    TextView tv_bankcard;
    @BindView(R.id.tv_changgebank)
    TextView tvChanggebank;
    @BindView(R.id.ll_mybank)
    LinearLayout llMybank;
    Unbinder viewUnbinder;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    Unbinder unbinder;
    /**
     * Withdrawable balance from the last successful load. It caps the amount field and fills it on
     * "withdraw all". It stays 0 until a load succeeds.
     */
    private BigDecimal can_withdrawal = BigDecimal.ZERO;

    /**
     * Only the values 1 and 2 change behaviour in the load and detail paths; toTX sends any value
     * other than 1 to the organization endpoint.
     */
    @SuppressLint("ValidFragment")
    public IncomeFragment(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_income;
    }

    @Override
    protected void onInitViews() {

    }


    /**
     * The fragment registers for events and starts the first load here, so both are tied to the
     * view's lifetime; onDestroyView unregisters and unbinds. viewUnbinder must be set before
     * onDestroyView runs, because unbind is called on it without a null check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);
        toinit();
        //ButterKnife绑定view
        viewUnbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * For type 2, the add-card button is shown first and the withdraw button is relabeled as an
     * application; the load result then decides which of the two stays visible. Any other type
     * just shows the withdraw button.
     */
    private void toinit() {

        if (type == 2) {
            tvAddyhk.setVisibility(View.VISIBLE);
            tvTxtowx.setText("申请提现");
        } else {
            tvTxtowx.setVisibility(View.VISIBLE);
        }
        sendHttp();
        etGetnum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Clamps the typed amount to can_withdrawal. Setting the text re-enters this callback,
            // but the new value equals the cap, so the second pass changes nothing. For example,
            // with a cap of 12.50 and input 20, the field becomes "12.50". Until a load succeeds
            // the cap is 0, so any positive entry is reset to "0".
            @Override
            public void afterTextChanged(Editable s) {
                String data = etGetnum.getText().toString();
                if (!TextUtils.isEmpty(data)) {
                    if (Double.parseDouble(data) > can_withdrawal.doubleValue()) {
                        etGetnum.setText(can_withdrawal + "");
                    }
                }
            }
        });
        // Copies a fixed identifier string to the clipboard. The success toast is shown whatever
        // copy returns.
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy("demo_wechat_id");
                ToastUtils.showMessage("复制成功！");
            }
        });
    }

    /**
     * Delivered on the main thread. Only events whose fromClass is AddBankCardActivity trigger a
     * reload, so the card row and withdraw button reflect a card added or changed there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel event) {
        if (event.fromClass == AddBankCardActivity.class) {
            sendHttp();
        }
    }

    /**
     * Shows progress and fetches the summary for the current type, and each callback hides it
     * again. AutoDispose binds the subscription to this fragment's lifecycle, so a callback does
     * not touch views after the matching lifecycle end. Only types 1 and 2 send a request.
     */
    private void sendHttp() {
        showProgress();
        if (type == 1) {
            //个人分销
            RetrofitUtils.getApiService().getExtension()
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new LiveObserver<ExtensionBean>(null) {
                        @Override
                        public void onSuccess(ExtensionBean userBean) {
                            hideProgress();
                            tvLjsy.setText(userBean.getAmount() + "元");
                            can_withdrawal = userBean.getCan_withdrawal();
                            tvKtxsy.setText(can_withdrawal + "元");
                            // is_auth picks one of four screens. Below -1 shows the
                            // employee-not-verified text with no button. -1 or above 1 offers the
                            // verification button. 0 shows a grey "under review" button. 1 shows
                            // the earnings content. Every int falls into exactly one branch.
                            int is_auth = userBean.getIs_auth();
                            if (is_auth < -1) {
                                llContent.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                                tvDesc.setText("您还没有完成员工认证，请联系企业主进行认证！");
                                tvBtn.setVisibility(View.GONE);
                            } else if (is_auth == -1 || is_auth > 1) {
                                llContent.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                                tvDesc.setText("在线视频课分销可赚取收益，实名认证后，立即获得分销资格");
                                tvBtn.setVisibility(View.VISIBLE);
                                tvBtn.setText("立即申请认证");
                                // The listener is replaced on each load that lands in this state,
                                // so repeated reloads do not stack handlers.
                                tvBtn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(getContext(), AuthenticationCompanyActivity.class));
                                    }
                                });
                            } else if (is_auth == 0) {
                                llContent.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                                tvDesc.setText("在线视频课分销可赚取收益，实名认证后，立即获得分销资格");
                                tvBtn.setVisibility(View.VISIBLE);
                                tvBtn.setText("认证审核中..");
                                tvBtn.setBackgroundResource(R.drawable.shape_cece_full);
                            } else if (is_auth == 1) {
                                llContent.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            hideProgress();
                        }
                    });
        } else if (type == 2) {
            //机构分销
            RetrofitUtils.getApiService().getOrgExtension()
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new LiveObserver<ExtensionBean>(null) {
                        @Override
                        public void onSuccess(ExtensionBean userBean) {
                            hideProgress();
                            tvLjsy.setText(userBean.getAmount() + "元");
                            tvKtxsy.setText(userBean.getCan_withdrawal() + "元");
                            can_withdrawal = userBean.getCan_withdrawal();
                            // A non-empty card number shows the card row and the withdraw button.
                            // Without a card only the add-card button appears, so an organization
                            // cannot start a withdrawal until a card is on file.
                            if (!TextUtils.isEmpty(userBean.getBankCard())) {
                                llMybank.setVisibility(View.VISIBLE);
                                tv_bankcard.setText("银行卡号:" + userBean.getBankCard());
                                tvAddyhk.setVisibility(View.GONE);
                                tvTxtowx.setVisibility(View.VISIBLE);
                            } else {
                                llMybank.setVisibility(View.GONE);
                                tvAddyhk.setVisibility(View.VISIBLE);
                                tvTxtowx.setVisibility(View.GONE);
                            }
                            // Organization mode has no verification gate: the content is shown on
                            // every successful load.
                            llContent.setVisibility(View.VISIBLE);
                            llEmpty.setVisibility(View.GONE);

                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            hideProgress();

                        }
                    });
        }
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
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        viewUnbinder.unbind();
    }

    /**
     * One handler for the five clickable views that the binding class wires up; it dispatches on
     * the view id.
     */
    @OnClick({R.id.tv_detail, R.id.tv_alltx, R.id.tv_addyhk, R.id.tv_changgebank, R.id.tv_txtowx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail:
                // Type 2 opens the member ranking. Type 1 opens the flow records for the logged-in
                // user, whose id goes in the "id" extra. Other types do nothing.
                if (type == 2) {
                    startActivity(new Intent(getContext(), MemberRankActivity.class));
                } else if (type == 1) {
                    //流水  自己的
                    Intent intent = new Intent(getContext(), FlowingWaterActivity.class);
                    intent.putExtra("id", LoginStatusUtil.getUserid());
                    startActivity(intent);
                }
                break;
            case R.id.tv_alltx:
                // Fills the field with the full balance. The watcher leaves it alone because the
                // value equals the cap, not above it.
                etGetnum.setText(can_withdrawal + "");
                break;
            case R.id.tv_addyhk:
                startActivity(new Intent(getContext(), AddBankCardActivity.class));
                break;
            case R.id.tv_changgebank:
                startActivity(new Intent(getContext(), AddBankCardActivity.class));
                break;
            case R.id.tv_txtowx:
                toTX();
                break;
        }
    }

    /**
     * Rejects empty and zero amounts, then posts the raw text to the personal endpoint for type 1
     * or to the organization endpoint otherwise. On success, progress stays visible and sendHttp
     * is called; its response hides the progress and refreshes the balance. On failure, progress
     * is hidden and the server's message is shown.
     */
    private void toTX() {
        String data = etGetnum.getText().toString();
        if (TextUtils.isEmpty(data)) {
            ToastUtils.showMessage("请输入提现金额!");
            return;
        }
        // The check is numeric, so "0", "0.0" and "0.00" are all rejected with the same message.
        if (Double.parseDouble(data) == 0) {
            ToastUtils.showMessage("提现金额不能为0!");
            return;
        }
        if (type == 1) {
            showProgress();
            RetrofitUtils.getApiService().withdrawal(data)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new LiveObserver<Object>(null) {
                        @Override
                        public void onSuccess(Object userBean) {
                            ToastUtils.showMessage("提现申请提交成功");
                            sendHttp();
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            hideProgress();
                            ToastUtils.showMessage(errorMsg);
                        }
                    });
        } else {
            showProgress();
            RetrofitUtils.getApiService().orgWithdrawal(data)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new LiveObserver<Object>(null) {
                        @Override
                        public void onSuccess(Object userBean) {
                            ToastUtils.showMessage("提现申请提交成功");
                            sendHttp();
                        }

                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            hideProgress();
                            ToastUtils.showMessage(errorMsg);
                        }
                    });
        }
    }

    /**
     * Puts the text on the system clipboard as plain text. It returns false if any exception is
     * thrown, for example when getContext() returns null after the fragment has been detached.
     */
    private boolean copy(String data) {
        // 得到剪贴板管理器

        try {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", data));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
