/*
 * Carries a new payment password, its confirmation and a validation code for one user. The class
 * never compares payPassword with confirmPayPassword, so two different values can be set and read
 * back without any error.
 */
package cn.mitanor.volumebaa.model;

public class AddPayPasswordModel {
    String userId;
    String payPassword;
    String confirmPayPassword;
    /**
     * Stored as entered and not checked here.
     */
    String validateCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getConfirmPayPassword() {
        return confirmPayPassword;
    }

    public void setConfirmPayPassword(String confirmPayPassword) {
        this.confirmPayPassword = confirmPayPassword;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
