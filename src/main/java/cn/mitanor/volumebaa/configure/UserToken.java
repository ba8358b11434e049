package cn.mitanor.volumebaa.configure;

import android.content.Context;

import cn.mitanor.utils.T;
import cn.mitanor.volumebaa.view.activity.CodeLogonActivity;
import cn.mitanor.volumebaa.view.fragment.base.FragmentMain;

/**
 * The server refused the user: show its message, forget the stored user and open the login screen.
 */
public class UserToken {
    public static void getUserToken(Context context, int code, String message) {
        T.show(context, message);
        context.getSharedPreferences("user_info", Context.MODE_PRIVATE).edit().putString("userId", "").commit();
        UserId.userIdFeng = "";
        HttpHelper.userId = "";
        FragmentMain.userId = "";
        CodeLogonActivity.newIntent(context, "", "");
    }
}
