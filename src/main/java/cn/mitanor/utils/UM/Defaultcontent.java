package cn.mitanor.utils.UM;

import cn.mitanor.volumebaa.configure.RequestUrl;

/**
 * Share defaults.
 */
public class Defaultcontent {
    /** Web page opened where a WeChat mini-program share cannot be opened. */
    public static String url = RequestUrl.myurl + "/v1/s-1/page/home";
}
