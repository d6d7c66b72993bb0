/*
 * Holds queried body-composition readings as a list of Crset records, each with weight, BMI, fat,
 * visceral fat, water, bone, calories, muscle and measurement time. The record fields match those
 * of BodyDataPushResp minus the account and member ids, so one reading maps onto the other field
 * by field. All values stay strings that nothing here parses, and the list is held by reference.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

/**
 * 数据查询（APP提供给设备或者其他终端）
 */
public class IfQrybodydataResp {

    private List<Crset> crsets;

    public List<Crset> getCrsets() {
        return crsets;
    }

    public void setCrsets(List<Crset> crsets) {
        this.crsets = crsets;
    }

    public static class Crset {

        /**
         * 体重
         */
        private String weight;
        /**
         * 体质指数
         */
        private String bmi;
        /**
         * 体脂率
         */
        private String fat;
        /**
         * 内脏脂肪等级
         */
        private String visfat;
        /**
         * 身体水分
         */
        private String moisture;
        /**
         * 骨量
         */
        private String bone;
        /**
         * 每日消耗热量 千卡
         */
        private String cal;
        /**
         * 肌肉量
         */
        private String muscle;
        /**
         * 测量时间
         */
        private String ctime;

        public String getBmi() {
            return bmi;
        }

        public String getBone() {
            return bone;
        }

        /**
         * Raw text per reading; to sum calories over the list a caller parses each value, for
         * example "1500" and "1620" give 3120, skipping nulls first.
         */
        public String getCal() {
            return cal;
        }

        /**
         * No format or ordering is imposed, so the list keeps whatever order it was set in.
         */
        public String getCtime() {
            return ctime;
        }

        public String getFat() {
            return fat;
        }

        public String getMoisture() {
            return moisture;
        }

        public String getMuscle() {
            return muscle;
        }

        public String getVisfat() {
            return visfat;
        }

        public String getWeight() {
            return weight;
        }

        public void setBmi(String bmi) {
            this.bmi = bmi;
        }

        public void setBone(String bone) {
            this.bone = bone;
        }

        public void setCal(String cal) {
            this.cal = cal;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setFat(String fat) {
            this.fat = fat;
        }

        public void setMoisture(String moisture) {
            this.moisture = moisture;
        }

        public void setMuscle(String muscle) {
            this.muscle = muscle;
        }

        public void setVisfat(String visfat) {
            this.visfat = visfat;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }
    }
}
