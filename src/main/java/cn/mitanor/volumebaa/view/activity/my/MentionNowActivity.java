/*
 * Lets the user withdraw money to the bank card passed in the intent and lists recent withdrawals.
 * initViews shows the bank name and the card's last digits and sets up the list. initData creates
 * one presenter for withdrawing and one for the list, then asks for the first 10 withdrawals. The
 * button sends the amount and password. On success the form is cleared and the list is asked for
 * again. Each list reply replaces the rows in mDatas and the running total. Only the withdrawal
 * request shows a progress dialog.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.MentionNomListBena;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.configure.UserToken;
import cn.mitanor.volumebaa.presenter.sign.MentionNomListPersenter;
import cn.mitanor.volumebaa.presenter.sign.MentionNomPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_MentionNom;
import cn.mitanor.volumebaa.presenter.sign.V.V_MentionNomList;
import cn.mitanor.volumebaa.view.adapter.BalanceAdapter;

import com.my.fakerti.base.activity.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Withdrawal to the bound card: the amount and the pay password are sent, and the latest
 * withdrawals are listed below (as outgoing rows of BalanceAdapter).
 */
public class MentionNowActivity extends BaseActivity implements View.OnClickListener, V_MentionNom, V_MentionNomList {
    private static final String BANKCARD = "bankCard";
    private static final String BANKNAME = "bankName";
    private EditText money, payPassword;
    private TextView mentionTotal;
    private List<Map<String, Object>> mDatas;
    private BalanceAdapter adapter;
    MentionNomPersenter nomPersenter;
    MentionNomListPersenter nomListPersenter;

    public static void newIntent(Context context, String bankCard, String bankName) {
        Intent intent = new Intent(context, MentionNowActivity.class);
        intent.putExtra(BANKCARD, bankCard);
        intent.putExtra(BANKNAME, bankName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mention_now);
    }

    @Override
    public void initViews() {
        findViewById(R.id.returns).setOnClickListener(this);
        findViewById(R.id.mentionButton).setOnClickListener(this);
        // The card extra must be present, or this line throws. Only the last four characters are
        // shown, or the whole string when it is shorter: "abcdef1234" shows "1234" and "12" shows
        // "12".
        String card = getIntent().getStringExtra(BANKCARD);
        ((TextView) findViewById(R.id.bankInfo)).setText(getIntent().getStringExtra(BANKNAME)
                + "（尾号" + card.substring(Math.max(0, card.length() - 4)) + "）");
        money = (EditText) findViewById(R.id.money);
        payPassword = (EditText) findViewById(R.id.payPassword);
        mentionTotal = (TextView) findViewById(R.id.mentionTotal);
        mDatas = new ArrayList<>();
        // No row click handler is given, so list rows do nothing when tapped.
        adapter = new BalanceAdapter(this, mDatas, null);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mention_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        nomPersenter = new MentionNomPersenter(this);
        nomListPersenter = new MentionNomListPersenter(this);
        // Asks for page 1, size 10, with no date range. The same request is repeated after every
        // successful withdrawal.
        nomListPersenter.getMetionNomList(UserId.userIdFeng, 1, 10, "null", "null");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.mentionButton:
                showProgressDialog(getString(R.string.progress), false);
                // The amount is trimmed, but the password is sent exactly as typed. Neither is
                // checked here, so empty input goes to the server as it is.
                nomPersenter.getMetionNom(UserId.userIdFeng, money.getText().toString().trim(), payPassword.getText().toString());
                break;
        }
    }

    @Override
    public void getMentionNom_success(String data) {
        dismissProgressDialog();
        // data is the server's message text and is shown unchanged.
        T.show(this, data);
        // Both fields are cleared before the reload, leaving the form empty for the next
        // withdrawal.
        money.setText("");
        payPassword.setText("");
        nomListPersenter.getMetionNomList(UserId.userIdFeng, 1, 10, "null", "null");
    }

    @Override
    public void getMentionNom_fail(int code, String msg) {
        dismissProgressDialog();
        T.show(this, msg);
    }

    @Override
    public void getMentionNomList_success(MentionNomListBena data) {
        // Cleared in place, because the adapter holds this very list.
        mDatas.clear();
        mentionTotal.setText("累计提现￥" + data.getTotal());
        for (MentionNomListBena.PageInfoBean.ListBean withdrawal : data.getPageInfo().getList()) {
            Map<String, Object> map = new HashMap<>();
            map.put("mode", withdrawal.getBankName() + " 提现" + withdrawal.getStatus());
            // Amounts always show two decimals: 5 becomes "5.00" and 12.5 becomes "12.50".
            map.put("currentMoney", new DecimalFormat("0.00").format(withdrawal.getMoney()));
            map.put("rewardTIEM", withdrawal.getTime());
            mDatas.add(map);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getMentionNomList_fail(int code, String msg) {
        // List requests open no progress dialog, so there is none to dismiss here.
        T.show(this, msg);
    }

    @Override
    public void user_token(int code, String msg) {
        dismissProgressDialog();
        UserToken.getUserToken(this, code, msg);
    }
}
