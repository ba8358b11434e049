package cn.mitanor.volumebaa.presenter.sign.I;

public interface I_Getalllabels {
    /**
     * Takes cityCode, the same shape as getallcltybycitycode.
     */
    void getalllabels(String cityCode);
}
