/*
 * Declares one call taking userId, money and payPassword; money is a string, not a number.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_MetionNom {
    void getMetionNom(String userId,String money,String payPassword);
}
