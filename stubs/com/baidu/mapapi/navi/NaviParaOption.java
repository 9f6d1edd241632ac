// Stand-in: Baidu map SDK's navigation options.
package com.baidu.mapapi.navi;

/**
 * This carries no start or end points, unlike the SDK's class.
 */
public class NaviParaOption {
}
