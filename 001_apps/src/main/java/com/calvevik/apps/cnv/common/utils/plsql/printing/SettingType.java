/*
 * Value kinds a Setting reports, which UserSetting uses to type-check stored values.
 */
package com.calvevik.apps.cnv.common.utils.plsql.printing;

public enum SettingType {
    CHAR,
    NUMBER,
    BOOLEAN,
    VALUES
}
