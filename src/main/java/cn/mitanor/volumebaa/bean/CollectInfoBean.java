package cn.mitanor.volumebaa.bean;

/**
 * A collected article, in the shape of a feed article.
 */
public class CollectInfoBean extends GetDiscoveryBean {
}
