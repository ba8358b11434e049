/*
 * Holds one id string behind a plain getter and setter.
 */
package cn.mitanor.volumebaa.model;

public class GetPushDetailsqModel {
    String  id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
