/*
 * Shows the signed-in user's single bank card and leads to the add-or-modify screen. initData asks
 * AddBankCardListPersenter for the card, and the reply comes back through the success or failure
 * callback here. Success builds at most one row for the adapter and sets the bottom button's
 * label, while failure falls back to the add label. The name and ID number taken from the reply or
 * from a tapped row are passed on when the button is clicked, and the label text decides which
 * mode is opened.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.AddBankCardsListBean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.AddBankCardListPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddCardList;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.adapter.MyBankCardAdapter;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的银行卡
 */
public class MyBankCardActivity extends BaseActivity implements View.OnClickListener, V_AddCardList {

    private int type = 1;
    private int page = 1;

    /**
     * 跳转
     *
     * @param context
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, MyBankCardActivity.class);
        context.startActivity(intent);
    }

    private ImageView returns;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Backing rows for MyBankCardAdapter. The adapter is built around this same list object, so
     * the list is cleared and refilled in place and never replaced.
     */
    private List<Map<String, Object>> mDatas;
    private MyBankCardAdapter adapter;
    private RelativeLayout modify;
    private TextView modifyText;
    private String name;//用户姓名
    private String idCard;//用户身份证号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bank_card);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        modifyText = findViewById(R.id.modifyText);
        mDatas = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.bankCard_recycler);
        adapter = new MyBankCardAdapter(this, mDatas, new MyBankCardAdapter.Click() {
            @Override
            public void onClick(View view, int position) {
                // Tapping a row copies that row's name and ID number into the fields the modify
                // button sends on. Each row map must hold both keys, or toString throws.
                name = mDatas.get(position).get("name").toString();
                idCard = mDatas.get(position).get("idCard").toString();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);


        modify = (RelativeLayout) findViewById(R.id.modify);
        modify.setOnClickListener(this);
    }

    AddBankCardListPersenter listPersenter;

    @Override
    public void initData() {
        // The dialog stays up until one of the two card callbacks dismisses it.
        showProgressDialog(getString(R.string.progress), true);
        listPersenter = new AddBankCardListPersenter(this);
        // The result arrives through getAddCardList_success or getAddCardList_fail on this
        // activity, which acts as the presenter's view.
        listPersenter.getAddCard(UserId.userIdFeng);
    }


    @Override
    public void user_token(int errorcode, String message) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.modify:
                // The mode follows the label set by the card callbacks. Spaces are removed, and
                // any text containing 修改 opens the modify form, while anything else opens the add
                // form. When no card came back, name and idCard may still be null here.
                if (modifyText.getText().toString().replace(" ", "").contains("修改")) {
                    BalanceBankCardActivity.newIntent(this, "modify", name, idCard);
                } else {
                    BalanceBankCardActivity.newIntent(this, "add", name, idCard);
                }
                break;
        }
    }

    /**
     * 获取用户银行卡成功
     *
     * @param ls_bean 银行卡信息，卡号为空说明尚未添加
     */
    @Override
    public void getAddCardList_success(AddBankCardsListBean ls_bean) {
        dismissProgressDialog();
        mDatas.clear();
        // A null card number means no card yet, so the list stays empty and only the label
        // changes. Otherwise exactly one row is built, and its bank type is always shown as 储蓄卡.
        if (ls_bean.getBankCard() != null) {
            modifyText.setText("修改银行卡");
            Map<String, Object> map = new HashMap<>();
            name = ls_bean.getRealName();
            idCard = ls_bean.getUserIdCard();
            map.put("bankName", ls_bean.getBankName());
            map.put("bankType", "储蓄卡");
            map.put("bankCard", ls_bean.getBankCard());
            map.put("bankImage", ls_bean.getIcon());
            map.put("name", name);
            map.put("idCard", idCard);
            mDatas.add(map);
            adapter.notifyDataSetChanged();
        } else {
            modifyText.setText("添加银行卡");
        }
    }

    @Override
    public void getAddCardList_fail(int errorcode, String message) {
        dismissProgressDialog();
        modifyText.setText("添加银行卡");
    }
}
