/*
 * Shows the user's balance, the income and expense totals, and a list of balance records filtered
 * by an optional start date, an optional end date and a record kind (all, income or expense).
 * Every trigger reads the two date labels and calls setBudgetDetailed on the presenter; the answer
 * arrives in getBudgetDetailed_success or getBudgetDetailed_fail, which redraws the totals and the
 * list. The triggers are onResume, pull-to-refresh, load-more, either date picker and the three
 * popup choices. A label that still shows its placeholder is sent as the string "null". onResume
 * also asks a second presenter for the bank card, and the stored card fields decide whether the
 * withdraw button opens the withdrawal screen or a dialog that leads to adding a card.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.utils.util.CommonPopWindow;
import cn.mitanor.utils.util.widget.CustomDatePicker;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.AddBankCardsListBean;
import cn.mitanor.volumebaa.bean.BudgetDetailedBean;
import cn.mitanor.volumebaa.configure.UserId;
import cn.mitanor.volumebaa.presenter.sign.AddBankCardListPersenter;
import cn.mitanor.volumebaa.presenter.sign.BudgetDetailedPersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_AddCardList;
import cn.mitanor.volumebaa.presenter.sign.V.V_BudgetDetailed;
import cn.mitanor.volumebaa.view.adapter.BalanceAdapter;
import cn.mitanor.volumebaa.view.dialog.WithdrawalDialog;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.my.fakerti.base.activity.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 余额
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener,
        V_BudgetDetailed, CommonPopWindow.ViewClickListener, V_AddCardList {
    private int type = 1;                                       //1.是刷新 2.是加载更多
    /**
     * Used as the number of rows requested, not as a page index: every query passes 1 as the page
     * and this value as the size. Refresh resets it to 10 and each load-more adds 10, so after two
     * load-mores a single request asks for 30 rows.
     */
    private int page = 10;                                      //每十项为一页
    /**
     * Sent as the last argument of every query. Only the three popup choices change it, so the
     * chosen kind carries over to refreshes, load-mores, date changes and onResume.
     */
    private int Btype = 1;                                      //1.全部 2.收入 3.支出
    private RecyclerView recyclerView;
    private ImageView returns;
    private BalanceAdapter adapter;                             //适配器
    /**
     * One map per record, with the keys filled in getBudgetDetailed_success. The adapter holds
     * this same list object, so the list is cleared and refilled rather than replaced, and the
     * adapter must be notified after a change.
     */
    private List<Map<String, Object>> mDatas;                 //适配器数据源
    private RelativeLayout startTime;                           //开始时间
    private RelativeLayout endTime;                             //结束时间
    private TextView balanceBankCard;                           //我的银行卡
    private TextView mentionNow;                                //立即提现
    private TextView expenditureMoney;                          //支出金额
    private TextView incomeMoney;                               //收入金额
    private TextView balanceMoney;                              //余额
    /**
     * Rebuilt on every onResume. All queries in this class go through it, so the refresh listener,
     * the date pickers and the popup choices depend on onResume having run at least once.
     */
    BudgetDetailedPersenter detailedPersenter;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;     //上下拉刷新控件
    private TextView start_time_text;
    private TextView end_time_text;
    /**
     * These hold the date label text with spaces removed. When no date has been picked, the text
     * still equals the placeholder, and the query sends "null" in its place.
     */
    private String start;                                      //开始时间
    private String end;                                        //结束时间
    private TextView all;                                      //全部
    private RelativeLayout allRe;
    private LinearLayout youLinear;                             //有数据的布局
    private LinearLayout wushujuLinear;                         //数据为空的布局
    private Calendar cal;
    /**
     * Today's date, set by getDate and used only as the starting date of both pickers. The month
     * is 0-based, as Calendar returns it and as DatePickerDialog expects it.
     */
    private int year, month, day;
    private CustomDatePicker customDatePicker;
    private CustomDatePicker customDatePicker1;

    /**
     * Starts this screen from any Context with no extras, because the screen loads its own data in
     * onResume.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, BalanceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        wushujuLinear = (LinearLayout) findViewById(R.id.wushujuLinear);            //数据为空的布局
        youLinear = (LinearLayout) findViewById(R.id.youLinear);                     //有数据的布局
        startTime = (RelativeLayout) findViewById(R.id.startTime);                  //开始时间
        endTime = (RelativeLayout) findViewById(R.id.endTime);                      //结束时间
        endTime.setOnClickListener(this);
        startTime.setOnClickListener(this);
        start_time_text = (TextView) findViewById(R.id.start_time_text);
        end_time_text = (TextView) findViewById(R.id.end_time_text);
        // This is only the first reading of the labels. Every query path reads them again just
        // before it sends.
        start = start_time_text.getText().toString().replace(" ", "");
        end = end_time_text.getText().toString().replace(" ", "");
        all = (TextView) findViewById(R.id.all);                                    //全部 收入 支出
        // Must run before any date row is tapped, because both pickers open at the year, month and
        // day set here.
        getDate();
        balanceBankCard = (TextView) findViewById(R.id.balanceBankCard);            //我的银行卡
        balanceBankCard.setOnClickListener(this);
        balanceMoney = (TextView) findViewById(R.id.balanceMoney);
        mentionNow = (TextView) findViewById(R.id.mentionNow);                      //立即提现
        mentionNow.setOnClickListener(this);
        expenditureMoney = (TextView) findViewById(R.id.expenditureMoney);
        incomeMoney = (TextView) findViewById(R.id.incomeMoney);
        allRe = (RelativeLayout) findViewById(R.id.allRe);
        allRe.setOnClickListener(this);
        mDatas = new ArrayList<>();

        mTwinklingRefreshLayout = (TwinklingRefreshLayout) findViewById(R.id.balance_swipe);
        SinaRefreshView headerView1 = new SinaRefreshView(this);
        headerView1.setArrowResource(R.mipmap.arrow);
        headerView1.setTextColor(0xff745D5C);
        mTwinklingRefreshLayout.setHeaderView(headerView1);
        LoadingView loadingView1 = new LoadingView(this);
        mTwinklingRefreshLayout.setBottomView(loadingView1);
        // Refresh starts over at 10 rows. Load-more asks for 10 more rows than the previous
        // request. Both still send page 1 together with the current dates and Btype.
        mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                type = 1;
                page = 10;
                start = start_time_text.getText().toString().replace(" ", "");          //开始时间
                end = end_time_text.getText().toString().replace(" ", "");              //结束时间
                // The four branches cover every combination of picked and unpicked dates, so a
                // query is always sent. For example, with a start date picked and the end label
                // still showing 结束时间, the call sends the start date and "null".
                if (!start.equals("开始时间") && !end.equals("结束时间")) {
                    showProgressDialog(getString(R.string.progress), true);
                    detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, end, Btype);
                } else if (start.equals("开始时间") && end.equals("结束时间")) {
                    showProgressDialog(getString(R.string.progress), true);
                    detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", "null", Btype);
                } else if (start.equals("开始时间")) {
                    showProgressDialog(getString(R.string.progress), true);
                    detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", end, Btype);
                } else if (end.equals("结束时间")) {
                    showProgressDialog(getString(R.string.progress), true);
                    detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, "null", Btype);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                type = 2;
                // For example, the size is 10 after a refresh, 20 after the first load-more and 30
                // after the second. Each answer replaces the whole list instead of adding rows to
                // it.
                page = page + 10;
                start = start_time_text.getText().toString().replace(" ", "");
                end = end_time_text.getText().toString().replace(" ", "");
                if (!start.equals("开始时间") && !end.equals("结束时间")) {
                    showProgressDialog(getString(R.string.progress), true);
                    detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, end, Btype);
                } else if (start.equals("开始时间") && end.equals("结束时间")) {
                    showProgressDialog(getString(R.string.progress), true);
                    detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", "null", Btype);
                } else if (start.equals("开始时间")) {
                    showProgressDialog(getString(R.string.progress), true);
                    detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", end, Btype);
                } else if (end.equals("结束时间")) {
                    showProgressDialog(getString(R.string.progress), true);
                    detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, "null", Btype);
                }
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.balance_recycler);
        adapter = new BalanceAdapter(this, mDatas, new BalanceAdapter.Click() {
            @Override
            public void onClick(View view, int position) {

            }
        });
        // A vertical linear layout manager is needed, or the RecyclerView draws no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both presenters are rebuilt, and the card is fetched again, each time the screen returns
        // to the front, for instance after the bank card or withdrawal screens close. This keeps
        // the card fields and the totals current.
        detailedPersenter = new BudgetDetailedPersenter(this);
        listPersenter = new AddBankCardListPersenter(this);
        listPersenter.getAddCard(UserId.userIdFeng);

        // Keeps the current page size and Btype, so returning to the screen asks for as many rows,
        // of the same kind, as were shown before.
        start = start_time_text.getText().toString().replace(" ", "");
        end = end_time_text.getText().toString().replace(" ", "");
        if (!start.equals("开始时间") && !end.equals("结束时间")) {
            showProgressDialog(getString(R.string.progress), true);
            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, end, Btype);
        } else if (start.equals("开始时间") && end.equals("结束时间")) {
            showProgressDialog(getString(R.string.progress), true);
            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", "null", Btype);
        } else if (start.equals("开始时间")) {
            showProgressDialog(getString(R.string.progress), true);
            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", end, Btype);
        } else if (end.equals("结束时间")) {
            showProgressDialog(getString(R.string.progress), true);
            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, "null", Btype);
        }
    }

    /**
     * 我的银行卡列表+立即提现
     */
    String bankName;                     //银行名字
    /**
     * Null until a card-list answer carries a card number. The withdraw click tests this field to
     * choose between the withdrawal screen and the add-card dialog.
     */
    String bankCard;                     //银行尾号
    String name;        //真实姓名
    String idCard;      //身份证号
    String card;        //银行卡号
    /**
     * Created in onResume. Its answer lands in getAddCardList_success or getAddCardList_fail.
     */
    AddBankCardListPersenter listPersenter;

    @Override
    public void getAddCardList_success(AddBankCardsListBean ls_bean) {
        dismissProgressDialog();
        // The card number always takes the server's answer, so a card removed since the last
        // answer is null again. For the other fields a null leaves the previous value in place.
        if (ls_bean.getBankName() != null) {
            bankName = ls_bean.getBankName();
        }
        bankCard = ls_bean.getBankCard();
        if (ls_bean.getRealName() != null) {
            name = ls_bean.getRealName();
        }
        if (ls_bean.getUserIdCard() != null) {
            idCard = ls_bean.getUserIdCard();
        }
    }

    @Override
    public void getAddCardList_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this, message);
    }

    @Override
    public void onClick(View view) {
        // Each case is matched by the id of the view that received the click listener in
        // initViews.
        switch (view.getId()) {
            case R.id.returns:         //返回
                finish();
                break;
            case R.id.allRe:
                showDownPopClick1(view);
                break;
            case R.id.balanceBankCard:   //我的银行卡
                MyBankCardActivity.newIntent(this);
                break;
            case R.id.mentionNow:      //立即提现
                // Any non-null card number is enough to go straight to the withdrawal screen.
                // bankName may still be null if no answer has carried a bank name.
                if (bankCard != null) {
                    MentionNowActivity.newIntent(this, bankCard,bankName);
                } else {
                    // The dialog is built once and reused. Its button listener is set again on
                    // every click and opens the add-card screen with the stored real name and ID
                    // number, either of which may be null.
                    if (withdrawalDialog == null) {
                        withdrawalDialog = new WithdrawalDialog(this);
                    }
                    withdrawalDialog.setOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            BalanceBankCardActivity.newIntent(BalanceActivity.this, "add", name, idCard);
                            withdrawalDialog.dismiss();
                        }
                    });
                    withdrawalDialog.show();
                }
                break;
            case R.id.startTime:     //开始时间
                // Picking a start date rewrites the start label and reruns the query with both
                // labels as they now stand.
                OnDateSetListener listener = new OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        // DatePicker months run from 0 to 11, so month + 1 is what gets shown.
                        // Months 0 to 8 get a leading zero: month 2 gives "03", and month 10 gives
                        // "11". Days below 10 are padded the same way, which yields a
                        // year-month-day label with dashes.
                        String m = String.valueOf(month + 1);
                        if (month < 9) {
                            m = "0" + (month + 1);
                        }
                        String d = String.valueOf(day);
                        if (day < 10) {
                            d = "0" + day;
                        }
                        start_time_text.setText(year + "-" + m + "-" + d);
                        // A year of 0 sends no query and shows a prompt instead. The label has
                        // already been overwritten by this point.
                        if (year != 0) {
                            // Both labels are read again, so the end of the range keeps its
                            // earlier date or its placeholder.
                            start = start_time_text.getText().toString().replace(" ", "");          //开始时间
                            end = end_time_text.getText().toString().replace(" ", "");              //结束时间
                            if (!start.equals("开始时间") && !end.equals("结束时间")) {
                                showProgressDialog(getString(R.string.progress), true);
                                detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, end, Btype);
                            } else if (start.equals("开始时间") && end.equals("结束时间")) {
                                showProgressDialog(getString(R.string.progress), true);
                                detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", "null", Btype);
                            } else if (start.equals("开始时间")) {
                                showProgressDialog(getString(R.string.progress), true);
                                detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", end, Btype);
                            } else if (end.equals("结束时间")) {
                                showProgressDialog(getString(R.string.progress), true);
                                detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, "null", Btype);
                            }
                        } else {
                            T.show(BalanceActivity.this, "请选择日期查询");
                        }
                    }
                };
                // Opens at today's date from getDate. The listener's year, month and day
                // parameters shadow the fields, so picking a date does not change where the next
                // picker starts.
                DatePickerDialog dialog = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, listener, year, month, day);
                dialog.show();
                break;
            case R.id.endTime:
                // Works the same as the start picker, except that it writes the end label.
                OnDateSetListener listenerEnd = new OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker arg0, int year, int month, int day) {
                        String m = String.valueOf(month + 1);
                        if (month < 9) {
                            m = "0" + (month + 1);
                        }
                        String d = String.valueOf(day);
                        if (day < 10) {
                            d = "0" + day;
                        }
                        // Unlike the start case, this rewrites only the end label. The start label
                        // is then reread as it stands.
                        end_time_text.setText(year + "-" + m + "-" + d);
                        if (year != 0) {
                            start = start_time_text.getText().toString().replace(" ", "");          //开始时间
                            end = end_time_text.getText().toString().replace(" ", "");              //结束时间
                            if (!start.equals("开始时间") && !end.equals("结束时间")) {
                                showProgressDialog(getString(R.string.progress), true);
                                detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, end, Btype);
                            } else if (start.equals("开始时间") && end.equals("结束时间")) {
                                showProgressDialog(getString(R.string.progress), true);
                                detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", "null", Btype);
                            } else if (start.equals("开始时间")) {
                                showProgressDialog(getString(R.string.progress), true);
                                detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", end, Btype);
                            } else if (end.equals("结束时间")) {
                                showProgressDialog(getString(R.string.progress), true);
                                detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, "null", Btype);
                            }
                        } else {
                            T.show(BalanceActivity.this, "请选择日期查询");
                        }
                    }
                };
                // Also opens at today's date, even after a start date has been picked.
                DatePickerDialog dialogEnd = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, listenerEnd, year, month, day);
                dialogEnd.show();
                break;
        }
    }

    @Override
    public void getBudgetDetailed_success(BudgetDetailedBean ls_bean) {
        dismissProgressDialog();
        // Both finish calls run on every answer, because this handler cannot tell which gesture
        // started the request. Without them, the header or footer animation would keep running.
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        mDatas.clear();
        // The totals come from the same answer as the list, so they follow the current dates and
        // Btype.
        expenditureMoney.setText("支出￥" + String.valueOf(ls_bean.getConsume()));
        incomeMoney.setText("收入￥" + String.valueOf(ls_bean.getIncome()));
        // The balance is shown as the raw number, without the fixed two decimals used for each
        // row's current money.
        balanceMoney.setText(String.valueOf(ls_bean.getDrawMoney()));
        // With an empty record list, the empty layout takes over. The totals above have still been
        // updated.
        if (ls_bean.getPageInfo().getList().size() != 0) {
            for (int i = 0; i < ls_bean.getPageInfo().getList().size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("agentShopName", ls_bean.getPageInfo().getList().get(i).getStoreName());
                map.put("couponName", ls_bean.getPageInfo().getList().get(i).getCouponName());
                // The phone number gets a prefix here, so the adapter shows it as it is stored.
                map.put("userPhone", "用户" + ls_bean.getPageInfo().getList().get(i).getPhone());
                // The type and profit are stored as strings, whatever numeric type the bean
                // returns.
                map.put("rewardType", String.valueOf(ls_bean.getPageInfo().getList().get(i).getType()));
                map.put("rewardMoney", String.valueOf(ls_bean.getPageInfo().getList().get(i).getProfit()));
                // Always formatted with two decimals: 12.5 becomes "12.50", and 3 becomes "3.00".
                map.put("currentMoney", new DecimalFormat("0.00").format(ls_bean.getPageInfo().getList().get(i).getCurrentMoney()));
                map.put("rewardTiem", ls_bean.getPageInfo().getList().get(i).getTime());
                map.put("rewardTIEM", ls_bean.getPageInfo().getList().get(i).getTIME());
                map.put("ordrId", ls_bean.getPageInfo().getList().get(i).getOrderId());
                map.put("mode", ls_bean.getPageInfo().getList().get(i).getMode());
                mDatas.add(map);
            }
            // Notified only when rows were added. The visibility switch below then shows the list.
            adapter.notifyDataSetChanged();
            wushujuLinear.setVisibility(View.GONE);
            youLinear.setVisibility(View.VISIBLE);
        } else {
            wushujuLinear.setVisibility(View.VISIBLE);
            youLinear.setVisibility(View.GONE);
        }
    }

    @Override
    public void getBudgetDetailed_fail(int errorcode, String message) {
        // Stops the progress dialog and both animations, so the layout can be pulled again. The
        // old rows stay in mDatas but are hidden behind the empty layout.
        dismissProgressDialog();
        mTwinklingRefreshLayout.onFinishRefresh();
        mTwinklingRefreshLayout.onFinishLoadMore();
        wushujuLinear.setVisibility(View.VISIBLE);
        youLinear.setVisibility(View.GONE);
    }

    @Override
    public void user_token(int kind, String message) {

    }

    /**
     * popWindow点击事件
     *
     * @param view
     */
    public void showDownPopClick1(View view) {
        CommonPopWindow.newBuilder()
                .setView(R.layout.all_balance)
                .setViewOnClickListener(this)
                .build(this)
                .showAsDown(view);
    }

    /**
     * popWindow控件的点击事件
     *
     * @param mPopupWindow
     * @param view
     * @param mLayoutResId
     */
    @Override
    public void getChildView(final PopupWindow mPopupWindow, View view, int mLayoutResId) {
        // Only the all_balance layout is handled. Any other layout id gets no listeners.
        switch (mLayoutResId) {
            case R.layout.all_balance:
                TextView alla = (TextView) view.findViewById(R.id.alla);            //全部
                alla.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Btype = 1;
                        all.setText("全部");
                        // The popup is dismissed before the query, so the progress dialog is not
                        // shown underneath it.
                        mPopupWindow.dismiss();
                        start = start_time_text.getText().toString().replace(" ", "");          //开始时间
                        end = end_time_text.getText().toString().replace(" ", "");              //结束时间
                        if (!start.equals("开始时间") && !end.equals("结束时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, end, Btype);
                        } else if (start.equals("开始时间") && end.equals("结束时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", "null", Btype);
                        } else if (start.equals("开始时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", end, Btype);
                        } else if (end.equals("结束时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, "null", Btype);
                        }
                    }
                });
                TextView complaint = (TextView) view.findViewById(R.id.complaint);       //收入
                complaint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Btype is changed before the query is built, so the request already
                        // carries the new kind.
                        Btype = 2;
                        all.setText("收入");
                        mPopupWindow.dismiss();
                        start = start_time_text.getText().toString().replace(" ", "");          //开始时间
                        end = end_time_text.getText().toString().replace(" ", "");              //结束时间
                        if (!start.equals("开始时间") && !end.equals("结束时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, end, Btype);
                        } else if (start.equals("开始时间") && end.equals("结束时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", "null", Btype);
                        } else if (start.equals("开始时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", end, Btype);
                        } else if (end.equals("结束时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, "null", Btype);
                        }
                    }
                });
                TextView contact = (TextView) view.findViewById(R.id.contact);      //支出
                contact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Btype 3 selects expenses, matching the values listed on the field.
                        Btype = 3;
                        all.setText("支出");
                        mPopupWindow.dismiss();
                        start = start_time_text.getText().toString().replace(" ", "");          //开始时间
                        end = end_time_text.getText().toString().replace(" ", "");              //结束时间
                        if (!start.equals("开始时间") && !end.equals("结束时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, end, Btype);
                        } else if (start.equals("开始时间") && end.equals("结束时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", "null", Btype);
                        } else if (start.equals("开始时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, "null", end, Btype);
                        } else if (end.equals("结束时间")) {
                            showProgressDialog(getString(R.string.progress), true);
                            detailedPersenter.setBudgetDetailed(UserId.userIdFeng, 1, page, start, "null", Btype);
                        }
                    }
                });

                break;
        }
    }

    /**
     * Built on the first withdraw click made while no card is stored, then kept for later clicks.
     */
    WithdrawalDialog withdrawalDialog;

    /**
     * Calendar.MONTH is 0-based and Calendar.DATE is the day of the month. These are the same
     * forms that DatePickerDialog takes, so both pickers open on today without any conversion.
     */
    private void getDate() {
        cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        Log.i("BalanceActivity", "year" + year);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DATE);
    }

}
