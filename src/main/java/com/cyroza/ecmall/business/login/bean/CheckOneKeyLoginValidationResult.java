/*
 * Holds the result of the one-key-login check: a flag, an app id, a logo URL and a list of
 * agreement entries. The nested AgreementBean pairs an agreement's text with its URL. Both classes
 * print their fields through toString.
 */
package com.cyroza.ecmall.business.login.bean;

import com.cyroza.ecmall.core.task.response.BaseResponse;

import java.util.List;

/**
 * 一键登录校验结果Bean
 */
public class CheckOneKeyLoginValidationResult extends BaseResponse {

    /**
     * 是否不做一键登录返回判断
     */
    public String oneClickLoginFlag;

    /**
     * 应用在SDK中的唯一标识
     */
    public String appid;

    /**
     * 第三方logo url
     */
    public String logoUrl;

    /**
     * 协议列表
     */
    public List<AgreementBean> agreementList;

    /**
     * Every field is printed, including each agreement through AgreementBean.toString; null fields
     * print as "null".
     */
    @Override public String toString() {
        return "CheckOneKeyLoginValidationResult{"
                + "oneClickLoginFlag='"
                + oneClickLoginFlag
                + '\''
                + ", appid='"
                + appid
                + '\''
                + ", logoUrl='"
                + logoUrl
                + '\''
                + ", agreementList="
                + agreementList
                + '}';
    }

    /**
     * 协议Bean类
     */
    public class AgreementBean {
        /**
         * 协议文本
         */
        public String content;

        /**
         * 协议URL
         */
        public String url;
        /**
         * AgreementBean is a non-static inner class, so creating one needs an enclosing instance,
         * for example result.new AgreementBean(). This constructor leaves content and url null.
         */
        public AgreementBean() {
        }

        /**
         * Arguments are taken in the order content, then url.
         */
        public AgreementBean(String content, String url) {
            this.content = content;
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Gives text such as AgreementBean{content='x', url='y'}.
         */
        @Override public String toString() {
            return "AgreementBean{" + "content='" + content + '\'' + ", url='" + url + '\'' + '}';
        }
    }
}
