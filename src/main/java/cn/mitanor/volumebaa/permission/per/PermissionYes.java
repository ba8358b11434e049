/*
 * Kept at runtime so reflection can read it from a method marked for the granted case.
 */
package cn.mitanor.volumebaa.permission.per;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 授权成功标记方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionYes {
    /**
     * Integer tag held on the marked method; 0 unless given.
     */
    int value() default 0;
}
