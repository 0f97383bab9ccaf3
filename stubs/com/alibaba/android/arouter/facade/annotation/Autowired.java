// Stands in for ARouter's @Autowired (com.alibaba.android.arouter): a marker only; the pages here
// read their extras themselves.
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
public @interface Autowired {
}
