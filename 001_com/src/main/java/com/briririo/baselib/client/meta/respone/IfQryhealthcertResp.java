/*
 * Holds health information entries as a list of Crset records, each with a stage code, a
 * description, a detail-style code and a gender value. Both codes are strings, so callers match
 * them as text, for example "10".equals(getDetype()), and an unlisted code is stored without any
 * check.
 */
package com.briririo.baselib.client.meta.respone;

import java.util.List;

/**
 * 健康资讯查询接口
 */
public class IfQryhealthcertResp {

    private List<Crset> crsets;

    public List<Crset> getCrsets() {
        return crsets;
    }

    public void setCrsets(List<Crset> crsets) {
        this.crsets = crsets;
    }


    public static class Crset {

        /**
         * 内容类型
         0：孕前
         1：孕期
         2：产后
         3：婴幼儿
         4：青少年
         */
        private String type;
        /**
         * 内容描述
         */
        private String desc;
        /**
         * 类型，对应不同详情样式
         1   专业名词
         2   营养补充
         3   康复指导
         4   母乳喂养
         5   人工喂养
         6   喂养指导
         7   早产
         8   顺产
         9   剖腹产
         10  膳食指南
         */
        private String detype;
        /**
         * Kept as the raw string like the other fields; no set of values is enforced.
         */
        private String gender;

        public String getDesc() {
            return desc;
        }

        public String getDetype() {
            return detype;
        }

        public String getGender() {
            return gender;
        }

        public String getType() {
            return type;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDetype(String detype) {
            this.detype = detype;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
