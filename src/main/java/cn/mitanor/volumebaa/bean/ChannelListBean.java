/*
 * Wraps a list of channel entries, each an id, name, icon and URL kept as strings. The list is
 * null until set, and the static nested ListBean needs no outer instance.
 */
package cn.mitanor.volumebaa.bean;

import java.util.List;

public class ChannelListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String icon;
        /**
         * Stored as given; nothing here checks that it is a well-formed URL.
         */
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
