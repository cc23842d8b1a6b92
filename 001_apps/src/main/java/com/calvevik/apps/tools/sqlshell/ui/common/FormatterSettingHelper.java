/*
 * Loads, saves and copies the formatter's UserSetting list, kept in the "Formatter.settings" file
 * located by SQLFileUtils. On first load the file is created from a bundled default resource and
 * then parsed with UserSettingLoader. I/O errors are collected through Application and never
 * thrown to callers.
 */
package com.calvevik.apps.tools.sqlshell.ui.common;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.file.FileUtils;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSetting;
import com.calvevik.apps.cnv.common.utils.plsql.printing.UserSettingLoader;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

public class FormatterSettingHelper {

    public static UserSetting[] loadFormatterSettings() {

        try {
            
            File settingsFile = SQLFileUtils.getFile("Formatter.settings");

            // If the default copy fails, the stream is closed and the partial file deleted, so the
            // next load tries the copy again. The IOException then reaches the outer catch and an
            // empty array is returned.
            if (!settingsFile.exists()) {

                OutputStream out = new FileOutputStream(settingsFile);
                boolean copied = false;

                try {
                    FileUtils utils = (FileUtils) Application.getService("fileutils");
                    
                    utils.streamFromURL(Application.getResourceURL("com/calvevik/apps/tools/sqlshell/DefaultFormatter.settings"), out);
                    
                    // Closing before setting copied means a failed close also triggers the cleanup
                    // below.
                    out.close();
                    copied = true;
                } finally {
                    if (!copied) {
                        try {
                            out.close();
                        } finally {
                            settingsFile.delete();
                        }
                    }
                }
            }

            FileReader fileReader = new FileReader(settingsFile);
            try {
                BufferedReader bufferedReader = new BufferedReader(fileReader);

                UserSetting[] settingsList = UserSettingLoader.loadSettings(bufferedReader);

                bufferedReader.close();

                return settingsList;
            } finally {
                fileReader.close();
            }
        } catch (IOException e) {

            Application.collectException(e);
        }

        return new UserSetting[0];
    }

    /**
     * Overwrites the whole file with the given list; a write failure is only collected, so callers
     * get no indication of it.
     */
    public static void saveFormatterSettings(UserSetting[] settingsList) {

        File settingsFile = SQLFileUtils.getFile("Formatter.settings");

        try {
            FileWriter fileWriter = new FileWriter(settingsFile);
            try {
                BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

                UserSettingLoader.saveSettings(bufferedWriter, settingsList);

                bufferedWriter.close();
            } finally {
                fileWriter.close();
            }
        } catch (IOException e) {

            Application.collectException(e);
        }
    }

    /**
     * Returns new entries built from each entry's setting and value, so calling setValue on the
     * copies leaves the originals unchanged.
     */
    public static UserSetting[] clone(UserSetting[] list) {

        UserSetting[] newList = new UserSetting[list.length];
        int index = 0;

        for (UserSetting setting : list) {

            UserSetting newSetting = new UserSetting(setting.getSetting());
            newSetting.setValue(setting.getValue());
            newList[index++] = newSetting;
        }

        return newList;
    }

    /**
     * Copies values from ref into imp for entries whose settings are the same object, compared
     * with ==. Each ref entry updates only its first match, ref entries with no match are ignored,
     * and unmatched imp entries keep their values.
     */
    public static void merge(UserSetting[] ref, UserSetting[] imp) {

        for (UserSetting refEntry : ref) {

            for (UserSetting impEntry : imp) {

                if (impEntry.getSetting() == refEntry.getSetting()) {

                    impEntry.setValue(refEntry.getValue());
                    break;
                }
            }
        }
    }
}
