package cn.mitanor.volumebaa.bean;

/**
 * The QQ login answer: the user and the bound phone, as LoginWXBean.
 */
public class LoginQQBean extends LoginWXBean {
}
