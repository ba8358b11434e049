package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Getalllabels {
    /**
     * Takes typeId, the same shape as getallcltybycitycode.
     */
    void getalllabels(String typeId);
}
