/*
 * Describes one withdrawal option and fills itself from a JSON object. fromJson copies the
 * denomination, many display texts, status strings, flags and two string lists into this instance.
 * It also copies level details from an optional nested level_info object and tax figures from an
 * optional nested tax_info object, then returns this. A JSON failure is logged through Logger and
 * turns into a null result. After parsing, the class is read mostly through getters; only some
 * fields have setters, and four tax fields are public. getCashNum and getDenomination both return
 * the same denomination value.
 */
package com.welronor.song.home.me.entity;

import ddcg.Logger;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawItemData implements Serializable {

    private String clause;
    private String clause_url;
    /**
     * These are declared on one line, but each is a separate String that stays null until fromJson
     * or a setter runs. fromJson reads most of them with optString, which gives an empty string
     * for a missing key; level_desc is set only when level_info exists.
     */
    private String reject_desc,l_desc,advance_desc,tx_type,level_desc,reject_flag,game_level,desc,superscript,tips,status,title,config,exclude_channel,extract_type;
    private double denomination;
    private boolean is_extract = false;
    /**
     * These start as empty strings and false rather than null, and every successful fromJson call
     * overwrites them.
     */
    private String extract_money = "";
    private String extract_desc = "";
    private boolean show_extract_result = false;
    /**
     * amount, friends, tax_desc and tax_info are public, so they can change without going through
     * their setters. tax_info is a JSONObject, which is not Serializable, so it is left out of
     * serialization; the values read from it are kept.
     */
    public String amount;
    public String friends;
    public String tax_desc;
    /**
     * Both are read with optInt, so a missing key gives 0; current_advance comes only from the
     * nested level_info object.
     */
    private int expire_time,current_advance;
    private String cash_back_desc,cash_back_desc_2;
    private String withdraw_tips,withdraw_tips2,tips_url;
    private String extract_title;
    public transient JSONObject tax_info;
    /**
     * Stays 0 when tax_info or its tax key is missing.
     */
    private double tax;
    private int need_friends;
    private boolean is_need_verify;
    /**
     * fromJson fills these in place and never clears them, so a second fromJson on the same object
     * appends the new entries after the old ones. The getters return these lists themselves.
     */
    private ArrayList<String> mutable_fields = new ArrayList<>();
    private ArrayList<String> need_fields = new ArrayList<>();

    /**
     * Kept as an int, and 0 when the key is missing; the code gives no meaning to other values.
     */
    private int show_unlimited_guide;

    private boolean show_et_name;

    private String box_tx_type;
    private String type;
    /**
     * Read with optDouble and a fallback of 0, so a missing or non-numeric value becomes 0.
     */
    private double extract_advance;
    private String tag;

    /**
     * Fills this object instead of creating a new one, and returns this on success, so new
     * WithdrawItemData().fromJson(json) gives a ready instance. denomination is the only required
     * key: getDouble throws when it is absent or not a number, and a null json throws as well. In
     * either case the error is logged and null is returned.
     */
    public WithdrawItemData fromJson(JSONObject json){
        try {
            // Read first and strictly, so if this read fails, nothing else in the object has been
            // changed yet.
            denomination = json.getDouble("denomination");

            clause = json.optString("clause");
            clause_url = json.optString("clause_url");
            reject_desc = json.optString("reject_desc");
            l_desc = json.optString("l_desc");
            advance_desc = json.optString("advance_desc");
            // Defaults to 0 when the key is absent.
            need_friends = json.optInt("need_friends");
            extract_advance = json.optDouble("extract_advance",0);
            reject_flag = json.optString("reject_flag");
            game_level = json.optString("game_level");
            desc = json.optString("desc");
            superscript = json.optString("superscript");
            tips = json.optString("tips");
            status = json.optString("status");
            tx_type = json.optString("tx_type");
            extract_type = json.optString("extract_type");
            show_unlimited_guide = json.optInt("show_unlimited_guide");
            box_tx_type = json.optString("box_tx_type");
            title = json.optString("title");

            //温馨提示：按国家相关规定，您的提现收入将被征收 20%的个人所得税。
            withdraw_tips = json.optString("withdraw_tips","温馨提示：按国家相关规定，您的提现收入将被征收 20%的个人所得税。");
            type = json.optString("type");
            exclude_channel = json.optString("exclude_channel");
            cash_back_desc = json.optString("cash_back_desc");
            cash_back_desc_2 = json.optString("cash_back_desc_2");
            is_extract = json.optBoolean("is_extract");

            show_extract_result = json.optBoolean("show_extract_result");
            extract_money = json.optString("extract_money");
            extract_desc = json.optString("extract_desc");
            // Reads the key spelled is_verfiy_id exactly; a missing key gives false.
            is_need_verify = json.optBoolean("is_verfiy_id",false);

            // withdraw_tips2 and tips_url take the same clause and clause_url keys read above, so
            // right after parsing they equal clause and clause_url.
            withdraw_tips2 = json.optString("clause");
            tips_url = json.optString("clause_url");
            extract_title = json.optString("desc_title");

            // config comes from the discriminate_plan key, not from a key named config.
            config = json.optString("discriminate_plan");

            // show_et_name is read from the enter_name key and defaults to false.
            show_et_name = json.optBoolean("enter_name",false);

            expire_time = json.optInt("expire_time");

            tag = json.optString("tag");

            extract_type = json.optString("extract_type");

            JSONArray mutable = json.optJSONArray("mutable_fields");
            if(null != mutable){
                for(int i = 0; i < mutable.length(); i ++){
                    mutable_fields.add(mutable.get(i).toString());
                }
            }
            JSONArray need = json.optJSONArray("need_fields");
            if(null != need){
                for(int i = 0; i < need.length(); i ++){
                    need_fields.add(need.get(i).toString());
                }
            }


            // When level_info is present, its advance_desc replaces the top-level one read
            // earlier, even when the nested key is missing and yields an empty string. When
            // level_info is absent, current_advance and level_desc keep whatever they held before
            // (0 and null on a new object).
            JSONObject level_info = json.optJSONObject("level_info");
            if(level_info != null){
                //当前等级
                current_advance = level_info.optInt("current_advance",0);
                //称号
                advance_desc = level_info.optString("advance_desc");
                //描述
                level_desc = level_info.optString("level_desc");
            }

            // The raw object is kept in the transient tax_info field. When it is missing, tax,
            // amount, friends and tax_desc keep their previous values.
            tax_info = json.optJSONObject("tax_info");
            if(tax_info != null){

                tax = tax_info.optDouble("tax",0d);
                amount = tax_info.optString("amount");
                friends = tax_info.optString("friends");
                tax_desc = tax_info.optString("tax_desc");
            }

        }catch (Exception e){
            // Only the exception message is logged, under the tag WithdrawItemData, and the caller
            // sees just the null result.
            Logger.error("WithdrawItemData",e.getMessage());
            return null;
        }
        return this;
    }
    public double getExtract_advance() {
        return extract_advance;
    }

    public void setExtract_advance(double extract_advance) {
        this.extract_advance = extract_advance;
    }

    public String getTax_desc() {
        return tax_desc;
    }

    public void setTax_desc(String tax_desc) {
        this.tax_desc = tax_desc;
    }

    public int getNeed_friends() {
        return need_friends;
    }

    public void setNeed_friends(int need_friends) {
        this.need_friends = need_friends;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public JSONObject getTax_info() {
        return tax_info;
    }

    public void setTax_info(JSONObject tax_info) {
        this.tax_info = tax_info;
    }

    public String getL_desc() {
        return l_desc;
    }

    public void setL_desc(String l_desc) {
        this.l_desc = l_desc;
    }

    public String getAdvance_desc() {
        return advance_desc;
    }

    public void setAdvance_desc(String advance_desc) {
        this.advance_desc = advance_desc;
    }

    public String getGame_level() {
        return game_level;
    }

    public void setGame_level(String game_level) {
        this.game_level = game_level;
    }

    public int getShow_unlimited_guide() {
        return show_unlimited_guide;
    }

    public void setShow_unlimited_guide(int show_unlimited_guide) {
        this.show_unlimited_guide = show_unlimited_guide;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public String getBox_tx_type(){
        return box_tx_type;
    }

    public void setBox_tx_type(String box_tx_type) {
        this.box_tx_type = box_tx_type;
    }

    public String getTx_type(){
        return tx_type;
    }

    public void setTx_type(String tx_type) {
        this.tx_type = tx_type;
    }

    public double getCashNum(){
        return denomination;
    }

    public double getDenomination() {
        return denomination;
    }

    public String getReject_desc() {
        return reject_desc;
    }

    public String getReject_flag() {
        return reject_flag;
    }

    public void setReject_flag(String reject_flag) {
        this.reject_flag = reject_flag;
    }

    public String getDesc() {
        return desc;
    }

    public String getTips() {
        return tips;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }

    public String getType() {
        return type;
    }

    public String getExclude_channel() {
        return exclude_channel;
    }

    public String getCash_back_desc() {
        return cash_back_desc;
    }

    public String getCash_back_desc_2() {
        return cash_back_desc_2;
    }

    public boolean isIs_extract() {
        return is_extract;
    }

    public boolean isShow_extract_result() {
        return show_extract_result;
    }

    public String getExtract_money() {
        return extract_money;
    }

    public String getExtract_title() {
        return extract_title;
    }

    public String getExtract_desc() {
        return extract_desc;
    }

    public boolean isIs_need_verify() {
        return is_need_verify;
    }

    public String getWithdraw_tips2() {
        return withdraw_tips2;
    }

    public String getTips_url() {
        return tips_url;
    }

    public String getConfig() {
        return config;
    }

    public boolean isShow_et_name() {
        return show_et_name;
    }

    public ArrayList<String> getMutable_fields() {
        return mutable_fields;
    }

    public ArrayList<String> getNeed_fields() {
        return need_fields;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getExtract_type() {
        return extract_type;
    }

    public void setExtract_type(String extract_type) {
        this.extract_type = extract_type;
    }

    public String getClause() {
        return clause;
    }

    public void setClause(String clause) {
        this.clause = clause;
    }

    public String getClause_url() {
        return clause_url;
    }

    public void setClause_url(String clause_url) {
        this.clause_url = clause_url;
    }

    public String getLevel_desc() {
        return level_desc;
    }

    public void setLevel_desc(String level_desc) {
        this.level_desc = level_desc;
    }

    public int getCurrent_advance() {
        return current_advance;
    }

    public void setCurrent_advance(int current_advance) {
        this.current_advance = current_advance;
    }

    public String getSuperscript() {
        return superscript;
    }

    public void setSuperscript(String superscript) {
        this.superscript = superscript;
    }
}
