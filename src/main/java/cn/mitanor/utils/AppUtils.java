package cn.mitanor.utils;

/**
 * Small string helpers.
 */
public class AppUtils {
    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
