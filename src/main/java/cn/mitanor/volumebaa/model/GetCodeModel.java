/*
 * Holds the mobile number for a code request; it is null until set.
 */
package cn.mitanor.volumebaa.model;

public class GetCodeModel {
    String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
