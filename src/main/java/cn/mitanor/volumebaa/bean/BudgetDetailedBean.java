/*
 * Holds three money totals, consume, income and drawMoney, plus one page of detail rows.
 * PageInfoBean carries pageNum, pageSize, a long total and the rows as ListBean entries; both
 * nested classes are static and need no outer instance. Every field is a plain property with a
 * getter and setter, and nothing here computes the totals from the rows.
 */
package cn.mitanor.volumebaa.bean;

import java.util.List;

public class BudgetDetailedBean {

    /**
     * Money values are doubles, so format them before display: 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double consume;
    private double income;
    private double drawMoney;
    private PageInfoBean pageInfo;

    public double getConsume() {
        return consume;
    }

    public void setConsume(double consume) {
        this.consume = consume;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getDrawMoney() {
        return drawMoney;
    }

    public void setDrawMoney(double drawMoney) {
        this.drawMoney = drawMoney;
    }

    public PageInfoBean getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfoBean pageInfo) {
        this.pageInfo = pageInfo;
    }

    public static class PageInfoBean {

        private int pageNum;
        private int pageSize;
        /**
         * Declared long, unlike the int page fields, so a count past Integer.MAX_VALUE still fits.
         */
        private long total;
        /**
         * Null until set, so check it before iterating or reading its size.
         */
        private List<ListBean> list;

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * One detail row that carries fields for several row kinds at once, so any single row may
     * leave some of them null or 0.
     */
    public static class ListBean {

        private String storeName;
        private String couponName;
        private String phone;
        /**
         * An int, so a missing value reads as 0 and falls into the last case of the comment beside
         * it.
         */
        private int type; // 1 recommend reward, 2 platform reward, other team reward
        private double profit;
        private double currentMoney;
        private String time;
        /**
         * TIME and time differ only by case; Java keeps them as two fields with separate accessors
         * getTIME and getTime, so a field-name mapper fills each from its own key.
         */
        private String TIME; // expense time
        private String orderId;
        /**
         * Null on rows that do not set it, so test for null before calling contains on it, or it
         * throws.
         */
        private String mode; // set on expense rows; contains "提现" for a withdrawal

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getProfit() {
            return profit;
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public double getCurrentMoney() {
            return currentMoney;
        }

        public void setCurrentMoney(double currentMoney) {
            this.currentMoney = currentMoney;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
