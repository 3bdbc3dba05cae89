package com.fennotix.shop.base;

import java.io.Serializable;

/**
 * Bean基类
 *
 */
public class BaseBean implements Serializable {
    /** 序列化  */
    private static final long serialVersionUID = 3244508603544897272L;
}
