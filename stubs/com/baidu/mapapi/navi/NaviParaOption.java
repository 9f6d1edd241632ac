// Stand-in: Baidu map SDK's navigation options (compile only).
package com.baidu.mapapi.navi;

public class NaviParaOption {
}
