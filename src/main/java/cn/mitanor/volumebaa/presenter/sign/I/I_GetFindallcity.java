/*
 * Declares one parameterless void call, named with a set prefix.
 */
package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_GetFindallcity {
    void setFindallcity();
}
