/*
 * Adds or edits a bank card, with the mode taken from the type extra passed to newIntent. With
 * "add" the fields start empty; with any other value the name and ID number are prefilled and
 * locked. The submit click checks the card number, name, ID number and phone in that order and
 * stops at the first empty one. It then sends all four, with UserId.userIdFeng, to the add or the
 * update presenter, whichever matches the mode. Success toasts the server text and closes the
 * screen, failure toasts the message, and a token error is passed to UserToken.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.AddBankCardPersenter;
import cn.mitanor.volumebaa.presenter.sign.UpdateBankCardPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddCard;
import cn.mitanor.volumebaa.presenter.sign.V.V_UpdateCard;
import cn.mitanor.volumebaa.view.BaseActivity;

/**
 * 功能：添加和修改银行卡
 */
public class BalanceBankCardActivity extends BaseActivity implements View.OnClickListener, V_AddCard, V_UpdateCard {

    private ImageView returns, distinguishCardNumber;
    AddBankCardPersenter bankCardPersenter;
    UpdateBankCardPersenter updateBankCardPersenter;
    private Button addButton;
    /**
     * Intent extra keys shared by newIntent and the reads in initViews and onClick.
     */
    private static final String COMMENTSTYPE = "type";
    private static final String NAME = "name";
    private static final String IDCARD = "idCard";
    private String id, card, phone, name;
    private EditText addCard, addName, addId, addPhone;
    private TextView title;

    /**
     * type must be non-null, because both initViews and onClick call equals on it; name and idCard
     * are only shown in edit mode.
     */
    public static void newIntent(Context context, String type, String name, String idCard) {
        Intent intent = new Intent(context, BalanceBankCardActivity.class);
        intent.putExtra(COMMENTSTYPE, type);
        intent.putExtra(NAME, name);
        intent.putExtra(IDCARD, idCard);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_bank_card);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        addCard = (EditText) findViewById(R.id.addCard);
        addName = (EditText) findViewById(R.id.addName);
        addId = (EditText) findViewById(R.id.addId);
        addPhone = (EditText) findViewById(R.id.addPhone);
        title = (TextView) findViewById(R.id.title);
        if (getIntent().getStringExtra(COMMENTSTYPE).equals("add")) {
            title.setText("添加银行卡");
        } else {
            title.setText("修改银行卡");
            addName.setText(getIntent().getStringExtra(NAME));
            addId.setText(getIntent().getStringExtra(IDCARD));
            // Clearing focusability as well as the cursor keeps the prefilled name and ID from
            // being edited by touch.
            addName.setCursorVisible(false);
            addName.setFocusable(false);
            addName.setFocusableInTouchMode(false);
            addId.setCursorVisible(false);
            addId.setFocusable(false);
            addId.setFocusableInTouchMode(false);
        }
        addButton = (Button) findViewById(R.id.addButton);
        addButton.setOnClickListener(this);
        distinguishCardNumber = (ImageView) findViewById(R.id.distinguishCardNumber);
        distinguishCardNumber.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Both presenters are built anew on every resume, so onClick uses the ones created on the
     * latest return to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bankCardPersenter = new AddBankCardPersenter(this);
        updateBankCardPersenter = new UpdateBankCardPersenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.addButton:
                // Each field is trimmed and stripped of every space and hyphen before the empty
                // check, so "6222 0000-1234" becomes "622200001234" and input made only of spaces
                // counts as empty.
                card = addCard.getText().toString().trim().replace(" ", "").replace("-", "");
                if (TextUtils.isEmpty(card)) {
                    cn.mitanor.utils.T.show(this, "卡号不可为空！");
                } else {
                    name = addName.getText().toString().trim().replace(" ", "").replace("-", "");
                    if (TextUtils.isEmpty(name)) {
                        cn.mitanor.utils.T.show(this, "姓名不可为空！");
                    } else {
                        id = addId.getText().toString().trim().replace(" ", "").replace("-", "");
                        if (TextUtils.isEmpty(id)) {
                            cn.mitanor.utils.T.show(this, "身份证号不可为空！");
                        } else {
                            phone = addPhone.getText().toString().trim().replace(" ", "").replace("-", "");
                            if (TextUtils.isEmpty(phone)) {
                                cn.mitanor.utils.T.show(this, "手机号不可为空！");
                            } else {
                                showProgressDialog(getString(R.string.progress), false);
                                // The mode is read again from the intent, so the request goes to
                                // the add or update presenter matching the type that set the
                                // title.
                                if (getIntent().getStringExtra(COMMENTSTYPE).equals("add")) {
                                    bankCardPersenter.getAddCard(UserId.userIdFeng, card, name, id, phone);
                                } else {
                                    updateBankCardPersenter.getUpdateCard(UserId.userIdFeng, card, name, id, phone);
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * ls_bean is the server's text, shown as it is before the screen closes.
     */
    @Override
    public void getAddCard_success(String ls_bean) {
        dismissProgressDialog();
        cn.mitanor.utils.T.show(this, ls_bean);
        finish();
    }

    @Override
    public void getAddCard_fail(int errorcode, String message) {
        dismissProgressDialog();
        cn.mitanor.utils.T.show(this, message);
    }

    @Override
    public void getUpdateCard_success(String ls_bean) {
        dismissProgressDialog();
        cn.mitanor.utils.T.show(this, ls_bean);
        finish();
    }

    @Override
    public void getUpdateCard_fail(int errorcode, String message) {
        dismissProgressDialog();
        cn.mitanor.utils.T.show(this, message);
    }

    /**
     * Token errors close the progress dialog and pass the code and message to
     * UserToken.getUserToken.
     */
    @Override
    public void user_token(int errorcode, String message) {
        dismissProgressDialog();
        UserToken.getUserToken(this, errorcode, message);
    }

}
