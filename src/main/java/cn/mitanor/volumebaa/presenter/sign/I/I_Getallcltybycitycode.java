/*
 * Declares one void call taking a single cityCode String.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Getallcltybycitycode  {
    void getallcltybycitycode(String cityCode);
}
