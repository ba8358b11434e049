/*
 * Shows an about-us screen that loads a customer service phone number and a company introduction
 * ID from presenters, and checks the app version when asked. Each presenter reports back through
 * the matching success or fail callback of the V_ interfaces this activity implements. Those
 * callbacks fill the shared fields servicePhone, companyId, content and url, which the click
 * handlers read later. The phone and company-introduction clicks therefore use whatever the
 * earlier callbacks have stored. The version check sends the installed version name and turns the
 * response status into a dialog or a toast.
 */
package cn.mitanor.volumebaa.view.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.R;
import cn.mitanor.volumebaa.bean.GetVersionBean;
import cn.mitanor.volumebaa.presenter.sign.GetCompanyPersenter;
import cn.mitanor.volumebaa.presenter.sign.GetVersionPersenter;
import cn.mitanor.volumebaa.presenter.sign.ServicePersenter;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetCompany;
import cn.mitanor.volumebaa.presenter.sign.V.V_GetVersion;
import cn.mitanor.volumebaa.presenter.sign.V.V_Service;
import cn.mitanor.volumebaa.view.BaseActivity;
import cn.mitanor.volumebaa.view.dialog.PublictwoNoticeDialog2;
import cn.mitanor.volumebaa.view.dialog.PublictwoNoticeDialog3;
import cn.mitanor.volumebaa.view.web.InvitationCodeActivity;

/*
*
* 描述：关于我们
* */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener, V_GetVersion, V_GetCompany, V_Service {

    private ImageView returns;
    private TextView usPhone,gongshijiesao,banbenjiance;
    private String versionName;
    ServicePersenter servicePersenter;
    GetCompanyPersenter companyPersenter;
    GetVersionPersenter versionPersenter;
    /**
     * Text and link from the most recent version response; the dialog click listeners read url
     * when tapped, not when they are set.
     */
    String content,url;
    /**
     * Both dialogs are created on first use and then reused for later version checks.
     */
    PublictwoNoticeDialog2 publictwoNoticeDialog2;
    PublictwoNoticeDialog3 publictwoNoticeDialog3;
    /**
     * Set by getGetCompany_success and passed to InvitationCodeActivity; it stays null until that
     * callback delivers a non-null value.
     */
    private String companyId;


    /**
     * Starts this screen from any Context with no extras.
     */
    public static void newIntent(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
    /**
     * Filled by getService_success; the call intent is built from whatever value it holds at click
     * time.
     */
    private String servicePhone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us2);
    }

    @Override
    public void initViews() {
        returns = (ImageView) findViewById(R.id.returns);
        returns.setOnClickListener(this);
        usPhone=(TextView)findViewById(R.id.usPhone);
        usPhone.setOnClickListener(this);
        gongshijiesao=(TextView)findViewById(R.id.gongshijiesao);
        gongshijiesao.setOnClickListener(this);
        banbenjiance=(TextView)findViewById(R.id.banbenjiance);
        banbenjiance.setOnClickListener(this);
    }

    /**
     * Fires the service-phone and company-ID requests at once, but only builds the version
     * presenter; its request waits for the version-check click.
     */
    @Override
    public void initData() {
        //客服电话
        servicePersenter= new ServicePersenter(this);
        servicePersenter.getService();
        //获取公司介绍id
        companyPersenter=new GetCompanyPersenter(this);
        companyPersenter.getGetCompany();
        //版本检测
        versionPersenter=new GetVersionPersenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.returns:
                finish();
                break;
            case R.id.gongshijiesao://公司介绍
                InvitationCodeActivity.newIntent(this,companyId,"公司介绍");
                break;
            case R.id.banbenjiance://版本检测
                // The progress dialog shown here is closed by either version callback.
                showProgressDialog(getString(R.string.progress), true);
                // A failed package lookup is only logged, so the request still goes out with
                // whatever versionName already holds.
                try {
                    versionName=getVersionName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sends the installed version name after two fixed "1" arguments; the reply
                // arrives in getGetVersion_success or getGetVersion_fail.
                versionPersenter.setGetVersion("1","1",versionName);
                break;
            case R.id.usPhone:
            case R.id.call:
                // ACTION_CALL dials straight away instead of opening the dialer, which on Android
                // needs the CALL_PHONE permission.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + servicePhone);
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
    /**
     * Reads versionName from the PackageInfo of this app's own package; getPackageInfo throws
     * NameNotFoundException when the package is not found, and the caller catches it.
     */
    private String getVersionName() throws Exception{
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        //getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }
    @Override
    public void getService_success(String ls_bean) {
        dismissProgressDialog();
        // A null result leaves servicePhone and the phone label unchanged.
        if (ls_bean!=null){
            servicePhone = ls_bean;
            usPhone.setText("客服热线："+servicePhone);
        }
    }

    @Override
    public void getService_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }

    @Override
    public void getGetVersion_success(GetVersionBean ls_bean) {
        dismissProgressDialog();
        if (ls_bean !=null){
            // content and url are only overwritten when the response has them, so a missing field
            // keeps the previous check's value.
            if (ls_bean.getContent()!=null){
                content=ls_bean.getContent();
            }
            if (ls_bean.getUrl()!=null){
                url=ls_bean.getUrl();
            }
            if (ls_bean.getStatus()!=null){
                if (ls_bean.getStatus().equals("1")){
                    if (publictwoNoticeDialog2 == null) {
                        publictwoNoticeDialog2 = new PublictwoNoticeDialog2(this);
                    }
                    publictwoNoticeDialog2.showPublicNoticeDialog(content);
                    // The listener is replaced on every check and reads the url field when tapped,
                    // so it follows the latest response.
                    publictwoNoticeDialog2.ssetOnClickDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(url)){
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            }
                        }
                    });
                    publictwoNoticeDialog2.show();
                }else {
                    if (ls_bean.getStatus().equals("2")){
                        // Without a url this status shows nothing at all.
                        if (!TextUtils.isEmpty(url)){
                            if (publictwoNoticeDialog3 == null) {
                                publictwoNoticeDialog3 = new PublictwoNoticeDialog3(this);
                            }
                            publictwoNoticeDialog3.showPublicNoticeDialog(content);
                            publictwoNoticeDialog3.ssetOnClickDialog(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                }
                            });
                            publictwoNoticeDialog3.show();
                        }

                    }else {
                        if (ls_bean.getStatus().equals("0")) {
                            if (ls_bean.getVersion() != null) {
                                T.show(this, ls_bean.getVersion() + "已是最新版本！");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A failed version check only closes the progress dialog; no message is shown.
     */
    @Override
    public void getGetVersion_fail(int errorcode, String message) {
        dismissProgressDialog();
    }

    /**
     * Token errors from the presenters are ignored on this screen.
     */
    @Override
    public void user_token(int errorcode, String message) {

    }

    /**
     * A null result keeps the earlier companyId, which stays null if none has arrived.
     */
    @Override
    public void getGetCompany_success(String ls_bean) {
        dismissProgressDialog();
        if (ls_bean !=null){
            companyId = ls_bean;
        }
    }

    @Override
    public void getGetCompany_fail(int errorcode, String message) {
        dismissProgressDialog();
        T.show(this,message);
    }
}
