package cn.mitanor.volumebaa.bean;

import java.util.List;

public class IncomeDetailsBean {

    private AgentResultBean agentResult;
    private List<IncomeDetailsResultBean> incomeDetailsResult;

    public AgentResultBean getAgentResult() {
        return agentResult;
    }

    public void setAgentResult(AgentResultBean agentResult) {
        this.agentResult = agentResult;
    }

    public List<IncomeDetailsResultBean> getIncomeDetailsResult() {
        return incomeDetailsResult;
    }

    public void setIncomeDetailsResult(List<IncomeDetailsResultBean> incomeDetailsResult) {
        this.incomeDetailsResult = incomeDetailsResult;
    }

    public static class AgentResultBean {

        private String headPortrait;
        private String name;
        private String agentLevel;
        private int teamPeople;
        private double balance;
        private double grossIncome;
        private double recommend;
        private double platform;
        private double teamMoney;
        private int todayOrder;
        private double todayMoney;
        private int yesterdayOrder;
        private double yesterdayMoney;

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAgentLevel() {
            return agentLevel;
        }

        public void setAgentLevel(String agentLevel) {
            this.agentLevel = agentLevel;
        }

        public int getTeamPeople() {
            return teamPeople;
        }

        public void setTeamPeople(int teamPeople) {
            this.teamPeople = teamPeople;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getGrossIncome() {
            return grossIncome;
        }

        public void setGrossIncome(double grossIncome) {
            this.grossIncome = grossIncome;
        }

        public double getRecommend() {
            return recommend;
        }

        public void setRecommend(double recommend) {
            this.recommend = recommend;
        }

        public double getPlatform() {
            return platform;
        }

        public void setPlatform(double platform) {
            this.platform = platform;
        }

        public double getTeamMoney() {
            return teamMoney;
        }

        public void setTeamMoney(double teamMoney) {
            this.teamMoney = teamMoney;
        }

        public int getTodayOrder() {
            return todayOrder;
        }

        public void setTodayOrder(int todayOrder) {
            this.todayOrder = todayOrder;
        }

        public double getTodayMoney() {
            return todayMoney;
        }

        public void setTodayMoney(double todayMoney) {
            this.todayMoney = todayMoney;
        }

        public int getYesterdayOrder() {
            return yesterdayOrder;
        }

        public void setYesterdayOrder(int yesterdayOrder) {
            this.yesterdayOrder = yesterdayOrder;
        }

        public double getYesterdayMoney() {
            return yesterdayMoney;
        }

        public void setYesterdayMoney(double yesterdayMoney) {
            this.yesterdayMoney = yesterdayMoney;
        }
    }

    public static class IncomeDetailsResultBean {

        private String storeName;
        private String couponName;
        private String phone;
        private int type;
        private double profit;
        private String time;
        private String orderId;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
