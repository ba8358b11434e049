package cn.mitanor.volumebaa.view.activity.main.mclass.bean;

/**
 * An address filter entry: a BeanList with its name and id.
 */
public class AddressBean extends BeanList {

    public AddressBean(String showName, String id) {
        super(showName, id);
    }
}
