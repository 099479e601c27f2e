// Stand-in for the Dingxiang captcha SDK's marker annotation (vendor code, served by no registry).
// It marks methods whose bodies the SDK hands to its code-virtualisation VM; it carries no data.
package com.obrevo.mobile.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface JXC_CAPTCHA {
}
