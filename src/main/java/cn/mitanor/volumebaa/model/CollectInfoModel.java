package cn.mitanor.volumebaa.model;

/**
 * The collected-articles request: the fields of CollectModel.
 */
public class CollectInfoModel extends CollectModel {
}
