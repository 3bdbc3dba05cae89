/*
 * Gives every bean a fixed serialVersionUID, so its serialized form keeps one stream id across
 * builds.
 */
package com.fennotix.common.base;

import java.io.Serializable;

/**
 * Bean基类: every bean the screens pass in intents or keep in lists is serializable.
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
