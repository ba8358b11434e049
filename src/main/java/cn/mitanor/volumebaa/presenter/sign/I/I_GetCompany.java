/*
 * Declares a single parameterless void call for implementers to supply.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetCompany {
    void getGetCompany();
}
