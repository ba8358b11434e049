/*
 * Holds one user id string, set and read through plain accessors.
 */
package cn.mitanor.volumebaa.model;

public class GetSecondFloorModel {
    String  userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
