/*
 * A marker annotation for types, kept in class files but not retained by the VM at runtime.
 */
package com.velrorex.dictionaries.custom;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface IndirectlyInstantiated {
}
