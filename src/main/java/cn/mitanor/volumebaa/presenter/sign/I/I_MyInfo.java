package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_MyInfo {
    /**
     * The lone parameter is named only s; its content is set between caller and implementer.
     */
    void setMyInfo(String s);
}
