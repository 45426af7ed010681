/*
 * Screen where the user enters or edits a bank card: bank, branch, card number and holder name. On
 * creation it fetches the saved card and fills the four fields, so the form opens pre-filled when
 * one exists. Tapping the confirm view checks that every field is non-empty before submitting. On
 * success it posts an EventModel on the default EventBus and closes. Both requests run on the io
 * scheduler, deliver on the ui scheduler, and are tied to this activity's lifecycle through
 * AutoDispose.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.BankBean;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class AddBankCardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_bank_address)
    EditText etBankAddress;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addbankcard;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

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
    protected void onCreate(Bundle savedInstanceState) {
        // The fetch starts only after super.onCreate returns, so the base activity's own setup
        // always comes first.
        super.onCreate(savedInstanceState);
        toinit();

    }

    private void toinit() {
        sendHttp();
    }

    /**
     * Loads the saved card and copies its fields into the form. A null result leaves the fields
     * empty, and failures are ignored, so the form simply stays blank.
     */
    private void sendHttp() {
        RetrofitUtils.getApiService()
                .getBankCards()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<BankBean>(null) {
                    @Override
                    public void onSuccess(BankBean bank) {
                        if (bank != null) {
                            etBank.setText(bank.getBank());
                            etBankAddress.setText(bank.getBank_address());
                            etCardNo.setText(bank.getCard_no());
                            etName.setText(bank.getName());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {

                    }
                });
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked() {
        addBankCard();
    }

    /**
     * Checks the fields in on-screen order and shows one toast, for the first empty field only.
     * For example, with the bank filled and the branch empty, only the branch prompt appears and
     * nothing is sent. An input of only spaces is not empty to TextUtils.isEmpty, so it passes.
     */
    private void addBankCard() {
        if (TextUtils.isEmpty(etBank.getText().toString())) {
            ToastUtils.showMessage("请输入银行！");
        } else if (TextUtils.isEmpty(etBankAddress.getText().toString())) {
            ToastUtils.showMessage("请输入开户行！");

        } else if (TextUtils.isEmpty(etCardNo.getText().toString())) {
            ToastUtils.showMessage("请输入卡号！");

        } else if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showMessage("请输入开户人！");

        } else {
            RetrofitUtils.getApiService()
                    .addBankCards(etBank.getText().toString(), etBankAddress.getText().toString(), etName.getText().toString(), etCardNo.getText().toString(), 1)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new LiveObserver<Object>(null) {
                        @Override
                        public void onSuccess(Object result) {
                            ToastUtils.showMessage("更新成功！");

                            // fromClass lets subscribers tell that this event came from the
                            // add-card screen.
                            EventModel model = new EventModel();
                            model.fromClass = AddBankCardActivity.class;
                            EventBus.getDefault().post(model);
                            // Finishing only after the post means listeners already have the event
                            // by the time the previous screen returns.
                            finish();

                        }

                        // Failures are reported with a message, and the user stays on the form with
                        // their input intact.
                        @Override
                        public void onFailure(Throwable e, String errorMsg) {
                            // A server message is preferred; the generic failure text is used only
                            // when errorMsg is null or empty.
                            ToastUtils.showMessage(TextUtils.isEmpty(errorMsg) ? "更新失败！" : errorMsg);
                        }
                    });

        }
    }
}
