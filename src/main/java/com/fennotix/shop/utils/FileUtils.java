package com.fennotix.shop.utils;

import com.fennotix.uiwidgetutillib.utils.StorageDirs;

/**
 * The older screens' folders: the widget library's {@link StorageDirs} (getPicDir).
 */
public class FileUtils extends StorageDirs {
}
