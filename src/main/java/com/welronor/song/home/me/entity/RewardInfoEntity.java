/*
 * Models reward progress and withdrawal settings parsed from a JSON object. fromJson reads the
 * top-level progress, level, description, cash amount and withdraw type, and then reads a reject
 * text, tips, a type and two string lists, but only when a nested reward_extract object exists.
 * The other members are plain get/set pairs over the same fields. The two lists start out as empty
 * ArrayLists, and the parse path fills them by appending through their getters.
 */
package com.welronor.song.home.me.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardInfoEntity implements Serializable {

    private int progress;
    private int level;
    private int secend_progress;
    private String desc;
    private String cash_num;
    /**
     * Only setExtract_type fills this field; fromJson never sets it.
     */
    private String extract_type;
    private int withdraw_type;
    /**
     * These are initialized here so that a fresh instance can be appended to through its getters
     * without a null check, as fromJson does.
     */
    private ArrayList<String> mutable_fields = new ArrayList<>();
    private ArrayList<String> need_fields = new ArrayList<>();
    private String type;
    private String withdraw_tips;
    private String reject_desc;

    public String getExtract_type() {
        return extract_type;
    }

    public void setExtract_type(String extract_type) {
        this.extract_type = extract_type;
    }

    public String getReject_desc() {
        return reject_desc;
    }

    public void setReject_desc(String reject_desc) {
        this.reject_desc = reject_desc;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Builds and returns a new instance and leaves the object it is called on unchanged, so only
     * the return value holds the parsed data. Missing keys take the org.json defaults of 0 for
     * ints and an empty string for strings. A null argument throws inside the try and yields null.
     */
    public RewardInfoEntity fromJson(JSONObject object){
        try {
            RewardInfoEntity mResult = new RewardInfoEntity();
            mResult.setProgress(object.optInt("progress"));
            mResult.setSecend_progress(object.optInt("secend_progress"));
            mResult.setDesc(object.optString("desc"));
            mResult.setCash_num(object.optString("cash_num"));
            mResult.setWithdraw_type(object.optInt("withdraw_type"));
            mResult.setLevel(object.optInt("level"));
            JSONObject reward_extract = object.optJSONObject("reward_extract");
            // Without reward_extract, the result keeps only the top-level values: reject_desc,
            // withdraw_tips and type stay null, and both lists stay empty.
            if(null == reward_extract){
                return mResult;
            }
            mResult.setReject_desc(reward_extract.optString("reject_desc"));
            // The fixed Chinese tax notice is used only when reward_extract exists but has no
            // withdraw_tips key. It is not applied when reward_extract itself is missing.
            mResult.setWithdraw_tips(reward_extract.optString("withdraw_tips", "温馨提示：按国家相关规定，您的提现收入将被征收 20%的个人所得税。"));
            mResult.setType(reward_extract.optString("type"));
            JSONArray mutable = reward_extract.optJSONArray("mutable_fields");
            if(null != mutable){
                for(int i = 0; i < mutable.length(); i ++){
                    // Each element is stored as its toString text, so a number such as 5 becomes
                    // the string "5".
                    mResult.getMutable_fields().add(mutable.get(i).toString());
                }
            }
            JSONArray need = reward_extract.optJSONArray("need_fields");
            if(null != need){
                for(int i = 0; i < need.length(); i ++){
                    mResult.getNeed_fields().add(need.get(i).toString());
                }
            }

            return mResult;
        }catch (Exception e){
            return null;
        }
    }

    public ArrayList<String> getMutable_fields() {
        return mutable_fields;
    }

    public void setMutable_fields(ArrayList<String> mutable_fields) {
        this.mutable_fields = mutable_fields;
    }

    public ArrayList<String> getNeed_fields() {
        return need_fields;
    }

    public void setNeed_fields(ArrayList<String> need_fields) {
        this.need_fields = need_fields;
    }

    public String getWithdraw_tips() {
        return withdraw_tips;
    }

    public void setWithdraw_tips(String withdraw_tips) {
        this.withdraw_tips = withdraw_tips;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCash_num() {
        return cash_num;
    }

    public void setCash_num(String cash_num) {
        this.cash_num = cash_num;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getSecend_progress() {
        return secend_progress;
    }

    public void setSecend_progress(int secend_progress) {
        this.secend_progress = secend_progress;
    }

    public int getWithdraw_type() {
        return withdraw_type;
    }

    public void setWithdraw_type(int withdraw_type) {
        this.withdraw_type = withdraw_type;
    }
}
