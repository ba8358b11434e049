package cn.mitanor.volumebaa.bean;

import java.util.List;

public class GetalllabelsBean {

    private String content; // group title
    private List<MerchantLabelListBean> merchantLabelList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<MerchantLabelListBean> getMerchantLabelList() {
        return merchantLabelList;
    }

    public void setMerchantLabelList(List<MerchantLabelListBean> merchantLabelList) {
        this.merchantLabelList = merchantLabelList;
    }

    public static class MerchantLabelListBean {

        private String id;
        private String content;
        private int select; // 1 when chosen in the filter

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
