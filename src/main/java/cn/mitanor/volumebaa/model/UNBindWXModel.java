/*
 * Mutable holder of one user id, with a plain getter and setter.
 */
package cn.mitanor.volumebaa.model;

public class UNBindWXModel {
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
