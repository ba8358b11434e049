package cn.mitanor.volumebaa.bean;

/**
 * The search answer: a merchant list page, as GetlistmerchantBean.
 */
public class Getlistmerchant1Bean extends GetlistmerchantBean {
}
