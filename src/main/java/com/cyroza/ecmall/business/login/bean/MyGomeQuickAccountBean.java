/*
 * Simple value holding content, url and service introduction text, set once through the
 * constructor and compared by value over all three strings.
 */
package com.cyroza.ecmall.business.login.bean;

import android.text.TextUtils;

public class MyGomeQuickAccountBean {

    public String content;
    public String url;
    public String serviceIntroduce;

    public MyGomeQuickAccountBean(String content, String url, String serviceIntroduce) {
        this.content = content;
        this.url = url;
        this.serviceIntroduce = serviceIntroduce;
    }


    /**
     * TextUtils.equals treats two nulls as equal, so beans whose matching fields are both null
     * compare equal; the exact class check means an instance of a subclass never equals an
     * instance of this class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || MyGomeQuickAccountBean.class != obj.getClass()) {
            return false;
        }

        MyGomeQuickAccountBean myGomeQuickAccountBean = (MyGomeQuickAccountBean) obj;

        if (!TextUtils.equals(this.content, myGomeQuickAccountBean.content)) {
            return false;
        }
        if (!TextUtils.equals(this.url, myGomeQuickAccountBean.url)) {
            return false;
        }
        if (!TextUtils.equals(this.serviceIntroduce, myGomeQuickAccountBean.serviceIntroduce)) {
            return false;
        }
        return true;
    }
}
