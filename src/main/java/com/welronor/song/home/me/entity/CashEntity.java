/*
 * Holds a notice string and a list of withdrawal options, each option a plain bean of display
 * texts, an amount, a status code and two lists of field names. There is no parsing or logic here:
 * values arrive only through the setters and leave through the getters. Both the outer and inner
 * classes implement Serializable, so an instance can be passed whole by Java serialization, as
 * long as every object stored in it is serializable too.
 */
package com.welronor.song.home.me.entity;

import java.io.Serializable;
import java.util.List;

public class CashEntity implements Serializable {

    private String notice;
    /**
     * The getter returns this same list, not a copy, so a caller that edits it changes this
     * entity; it stays null until setExtract_cashs is called.
     */
    private List<ExtractCashsBean> extract_cashs;


    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<ExtractCashsBean> getExtract_cashs() {
        return extract_cashs;
    }

    public void setExtract_cashs(List<ExtractCashsBean> extract_cashs) {
        this.extract_cashs = extract_cashs;
    }

    /**
     * This type is empty and package-private, with no fields, so tax_info can only hold a
     * reference and nothing can be read from it. It has to stay Serializable, or serializing a
     * bean that holds one fails.
     */
    static class TaxInfo implements Serializable{
    }
    public static class ExtractCashsBean implements Serializable{

        private String advance_desc;
        /**
         * Stored as a double, so the amount is binary floating point; sums and equality checks
         * carry that rounding.
         */
        private double denomination;
        private String desc;
        private boolean enter_name;
        private String extract_advance;
        private TaxInfo tax_info;
        private String l_desc;
        private String reject_desc;
        /**
         * A new bean starts with 0 here; the code gives no meaning to particular values.
         */
        private int status;
        private String title;
        private String title_desc;
        private String tx_type;
        private String type;
        private String withdraw_tips;
        /**
         * Both lists are null until set, unlike the pre-filled lists in the other entities in this
         * package, so iterate them only after a null check.
         */
        private List<String> mutable_fields;
        private List<String> need_fields;

        public String getAdvance_desc() {
            return advance_desc;
        }

        public void setAdvance_desc(String advance_desc) {
            this.advance_desc = advance_desc;
        }

        public double getDenomination() {
            return denomination;
        }

        public void setDenomination(double denomination) {
            this.denomination = denomination;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public boolean isEnter_name() {
            return enter_name;
        }

        public void setEnter_name(boolean enter_name) {
            this.enter_name = enter_name;
        }

        public String getExtract_advance() {
            return extract_advance;
        }

        public void setExtract_advance(String extract_advance) {
            this.extract_advance = extract_advance;
        }

        public TaxInfo getTax_info() {
            return tax_info;
        }

        public void setTax_info(TaxInfo tax_info) {
            this.tax_info = tax_info;
        }

        public String getL_desc() {
            return l_desc;
        }

        public void setL_desc(String l_desc) {
            this.l_desc = l_desc;
        }

        public String getReject_desc() {
            return reject_desc;
        }

        public void setReject_desc(String reject_desc) {
            this.reject_desc = reject_desc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle_desc() {
            return title_desc;
        }

        public void setTitle_desc(String title_desc) {
            this.title_desc = title_desc;
        }

        public String getTx_type() {
            return tx_type;
        }

        public void setTx_type(String tx_type) {
            this.tx_type = tx_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getWithdraw_tips() {
            return withdraw_tips;
        }

        public void setWithdraw_tips(String withdraw_tips) {
            this.withdraw_tips = withdraw_tips;
        }

        public List<String> getMutable_fields() {
            return mutable_fields;
        }

        public void setMutable_fields(List<String> mutable_fields) {
            this.mutable_fields = mutable_fields;
        }

        public List<String> getNeed_fields() {
            return need_fields;
        }

        public void setNeed_fields(List<String> need_fields) {
            this.need_fields = need_fields;
        }
    }
}
