package cn.mitanor.volumebaa.model;

/**
 * The card-change request: the fields of AddBankCardsModel.
 */
public class UpdateBankCardsModel extends AddBankCardsModel {
}
