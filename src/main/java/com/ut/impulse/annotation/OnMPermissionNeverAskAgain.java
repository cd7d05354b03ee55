/*
 * Marks a method with a required int value, kept at runtime so it can be found by reflection.
 */
package com.ut.impulse.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限被拒绝且不再提醒回调注解
 *
 */
@Retention(RetentionPolicy.RUNTIME)

@Target(ElementType.METHOD)
public @interface OnMPermissionNeverAskAgain {
    int value();
}
