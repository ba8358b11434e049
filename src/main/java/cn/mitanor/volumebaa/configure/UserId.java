package cn.mitanor.volumebaa.configure;

/**
 * The logged-in user's id; "" when nobody is logged in.
 */
public class UserId {
    public static String userIdFeng = "";
}
