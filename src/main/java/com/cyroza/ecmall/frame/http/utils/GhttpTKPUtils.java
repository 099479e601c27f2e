/*
 * Builds random strings of letters and digits from SecureRandom, 10 characters long by default.
 */
package com.cyroza.ecmall.frame.http.utils;

import java.security.SecureRandom;
import java.util.Random;

public class GhttpTKPUtils {

    public  static String getRandomTpK(int length)
    {
        String val = "";
        Random random = new SecureRandom();

        //参数length，表示生成几位随机数
        StringBuffer strBuffer = new StringBuffer();
        String charStr = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        // Each character is drawn uniformly from the 62 in charStr, so 10 characters give about
        // 59.5 bits; a length of zero or less leaves an empty string.
        for(int i = 0; i < length; i++)
        {
            //索引为0到字符串的长度之间
            int index = random.nextInt(charStr.length());
            strBuffer.append(charStr.charAt(index));
        }
        val = strBuffer.toString();
        return val;
    }

    public static String getRandomTpK() {
        return getRandomTpK(10);
    }
}
