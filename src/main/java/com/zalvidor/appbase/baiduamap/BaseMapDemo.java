package com.zalvidor.appbase.baiduamap;

/**
 * Names the map screens' log tag.
 */
public class BaseMapDemo {
}
