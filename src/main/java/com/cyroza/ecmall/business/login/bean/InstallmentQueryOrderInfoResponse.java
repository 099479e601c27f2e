/*
 * Holds installment payment options for an order as a tree of beans. The response carries the
 * default period count, the amount and two BankInfo lists, one for the user's own banks and one
 * for all banks. Each BankInfo lists its RateInfo entries, one per installment choice. Every value
 * is a String or a list set through plain setters, and no getter copies its list.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 *查询订单获取分期付款信息
 */

public class InstallmentQueryOrderInfoResponse extends BaseResponse {
    /**
     * The period count is kept as text, so it must be parsed before any arithmetic.
     */
    private String periods;//默认分期数
    private String paymentMethod;//分期内部支持方式
    private String payAmount;//分期审批金总额
    private String cardNo;//卡号
    private String bankId;//银行Id
    private String label; //订单状态标签
    /**
     * null until setInstallmentSummary is called.
     */
    private ArrayList<String> installmentSummary;//分期汇总
    /**
     * Both bank lists hold the same BankInfo type; they differ only in which list the caller puts
     * them in.
     */
    private ArrayList<BankInfo> userBankInfos;//用户银行信息
    private ArrayList<BankInfo> bankInfos;//银行信息

    /**
     * Static and Serializable, so it can be created without a response instance and passed as a
     * serializable object.
     */
    public static class BankInfo implements Serializable {
        private String cardNo;//卡号
        private String bankId;//银行Id
        private String label;//显示
        /**
         * Holds Y or N text rather than a boolean, so it should be compared with "Y".equals(...).
         */
        private String selected;//是否选中Y 是 N 否
        private String available;//是否有效Y 是 N 否
        /**
         * Each entry is one installment choice for this bank; null until setRateInfos is called.
         */
        private ArrayList<RateInfo> rateInfos;//费率

        public String getCardNo() {
            return cardNo;
        }

        public String getBankId() {
            return bankId;
        }

        public String getLabel() {
            return label;
        }

        public String getSelected() {
            return selected;
        }

        public String getAvailable() {
            return available;
        }

        /**
         * Returns the stored list itself, so changes made by the caller also change this bean.
         */
        public ArrayList<RateInfo> getRateInfos() {
            return rateInfos;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setBankId(String bankId) {
            this.bankId = bankId;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        /**
         * Keeps the given list reference without copying it.
         */
        public void setRateInfos(ArrayList<RateInfo> rateInfos) {
            this.rateInfos = rateInfos;
        }
    }


    /**
     * One installment option; all of its amounts and counts are kept as text exactly as set.
     */
    public static class RateInfo implements Serializable{
        private String periods;//期数
        private String label;//显示标签
        private String selected;//是否选中Y 是 N 否
        /**
         * Holds Y or N text, like the selected field.
         */
        private String available;//是否有效Y 是 N 否
        /**
         * The three amounts are stored independently, and no field is computed from the others
         * here.
         */
        private String totalAmount;//总金额
        private String totalFee;//总费用
        private String eachPortion;//每期
        private String firstPortion;//最高首期

        public String getPeriods() {
            return periods;
        }

        public String getLabel() {
            return label;
        }

        public String getSelected() {
            return selected;
        }

        public String getAvailable() {
            return available;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalFee() {
            return totalFee;
        }

        public String getEachPortion() {
            return eachPortion;
        }

        public String getFirstPortion() {
            return firstPortion;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setTotalFee(String totalFee) {
            this.totalFee = totalFee;
        }

        public void setEachPortion(String eachPortion) {
            this.eachPortion = eachPortion;
        }

        public void setFirstPortion(String firstPortion) {
            this.firstPortion = firstPortion;
        }


    }


    public String getCardNo() {
        return cardNo;
    }

    public String getBankId() {
        return bankId;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the stored list, or null if it was never set, without copying.
     */
    public ArrayList<BankInfo> getUserBankInfos() {
        return userBankInfos;
    }

    public ArrayList<BankInfo> getBankInfos() {
        return bankInfos;
    }

    public String getPeriods() {
        return periods;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPayAmount() {
        return payAmount;
    }

    /**
     * The summary lines come back in the order they were set, as the same list object.
     */
    public ArrayList<String> getInstallmentSummary() {
        return installmentSummary;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The list is stored by reference, so later changes to it show through the getter.
     */
    public void setInstallmentSummary(ArrayList<String> installmentSummary) {
        this.installmentSummary = installmentSummary;
    }

    /**
     * Both bank lists are stored by reference, and nothing here checks that they differ.
     */
    public void setUserBankInfos(ArrayList<BankInfo> userBankInfos) {
        this.userBankInfos = userBankInfos;
    }

    public void setBankInfos(ArrayList<BankInfo> bankInfos) {
        this.bankInfos = bankInfos;
    }
}
