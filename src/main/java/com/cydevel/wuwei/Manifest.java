/*
 * Gathers permission name strings as constants in a nested permission class, so code can refer to
 * them by field name; it holds no logic.
 */
package com.cydevel.wuwei;

public final class Manifest {
  public static final class permission {
    /**
     * Permission required to read and write the settings.
     */
    public static final String WRITE_SETTINGS="android.permission.WRITE_SETTINGS";
    public static final String C2D_MESSAGE="com.cydevel.wuwei.permission.C2D_MESSAGE";
    /**
     * Permission to receive MiPush
     */
    public static final String MIPUSH_RECEIVE="com.cydevel.wuwei.permission.MIPUSH_RECEIVE";
    public static final String MESSAGE="com.cydevel.wuwei.push.permission.MESSAGE";
    public static final String PROCESS_PUSH_MSG="com.cydevel.wuwei.permission.PROCESS_PUSH_MSG";
    /**
     * The field name and value are used as written.
     */
    public static final String wuwei="getui.permission.GetuiService.com.cydevel.wuwei";
  }
}
