/*
 * Declares one parameterless void call, so callers pass it no input.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Findhomecategory {
    void getFindhomecategory();
}
