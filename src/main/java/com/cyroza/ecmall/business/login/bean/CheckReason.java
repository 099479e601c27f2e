/*
 * One verification question with its answer, both set only by the constructor.
 */
package com.cyroza.ecmall.business.login.bean;

/**
 * 验证问题
 *
 */
public class CheckReason {
    /**
     * 问题
     */
    public String question;
    /**
     * 答案
     */
    public String solution;

    /**
     * Takes solution before question, the reverse of the field order; swapped arguments would
     * silently swap the two fields.
     */
    public CheckReason(String solution, String question) {
        this.solution = solution;
        this.question = question;
    }
}
