/*
 * Request parameters holding only a user id. The field is package-private, so code in this package
 * can also read it directly.
 */
package cn.mitanor.volumebaa.model;

public class AddBankCardsListModel {
    String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
