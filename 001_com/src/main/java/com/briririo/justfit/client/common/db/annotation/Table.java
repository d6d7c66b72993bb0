/*
 * Runtime-retained annotation for entity classes, readable by reflection; only name must be given,
 * because execAfterTableCreated has a default.
 */
package com.briririo.justfit.client.common.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体对应的表; execAfterTableCreated 在表第一次建立后执行(如建唯一索引)
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    String name();

    String execAfterTableCreated() default "";
}
