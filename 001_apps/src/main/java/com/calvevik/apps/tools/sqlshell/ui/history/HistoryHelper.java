/*
 * Stores query history as XML files in a directory named history and reads them back by date.
 * Writes go through addHistory, which resolves a file name (by default from the HISTORY
 * application property), lets getHistoryFile create the directory if needed, and hands the entry
 * to HistoryLoader to append. Reads scan that directory, parse the date embedded in each file
 * name, load the files whose date is in range, and getMergedHistories flattens the results into
 * one list. JAXB, IO and parse failures are collected through Application instead of being thrown,
 * so callers never see them.
 */
package com.calvevik.apps.tools.sqlshell.ui.history;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.sqlshell.ui.common.SQLFileUtils;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.bind.JAXBException;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

public class HistoryHelper {

    private static final String HISTORIES_DIRNAME = "history";
    private static final String HISTORY_FILE_EXTENSION = ".hist";
    private static final String HISTORY_FILE_PREFIX = "week";
    /**
     * Used by DateTimeFormatter when building names and must stay equal to the SimpleDateFormat
     * pattern below, or names written here would no longer parse back.
     */
    private static final String HISTORY_FILE_DATE_PATTERN = "yyyyMMdd";
    private static final String HISTORY_FILE_DATE_PATTERN_SDF = "yyyyMMdd";

    /**
     * Application property key holding the history file name that the one-argument addHistory
     * writes to.
     */
    public static final String HISTORY_PROPERTY_NAME = "HISTORY";

    public static String getCurrentHistoryFileName() {
        LocalDate today = LocalDate.now();
        // previousOrSame returns today itself on a Sunday and otherwise the most recent Sunday, so
        // every day of one week maps to the same name: week, then eight digits yyyyMMdd, then
        // .hist.
        LocalDate thisPastSunday = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY));
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(HISTORY_FILE_DATE_PATTERN);
        String dateString = formatter.format(thisPastSunday);
        return HISTORY_FILE_PREFIX + dateString + HISTORY_FILE_EXTENSION;
    }

    public static void addHistory(History history) {
        // Delegates with the file name configured under HISTORY rather than the weekly name
        // computed above.
        addHistory(history, Application.getProperty(HISTORY_PROPERTY_NAME));
    }

    public static void addHistory( History history, String historyFileName) {
        try {
            File historyFile = getHistoryFile(historyFileName);
            HistoryLoader utils = new HistoryLoader();
            // Read-modify-write of the whole file: the loader loads existing entries, appends this
            // one and rewrites everything.
            utils.saveHistory(history, historyFile);
        } catch (JAXBException e) {
            // Errors are collected and swallowed, so a failed history write never interrupts the
            // query that produced it.
            Application.collectException(e);
        } catch (IOException e) {
            Application.collectException(e);
            Application.logger().debug("Not able to get access to the history file and hence, not adding the history");
        }
    }
    
    public static ArrayList<Histories> getAllHistories(Date fromDate, Date toDate) {
      ArrayList<Histories> historyList = new ArrayList<Histories>();
      
      File baseDir = SQLFileUtils.getFile(HISTORIES_DIRNAME);
      HistoryLoader utils = new HistoryLoader();
      if(baseDir.exists() && baseDir.isDirectory()){
          File[] files = baseDir.listFiles();
          for(File file : files){
              // The extension and then the prefix are stripped, leaving the eight-digit date,
              // which parses to midnight of that day.
              String dateStrFromFileName = file.getName().replace(HISTORY_FILE_EXTENSION, "");
              dateStrFromFileName = dateStrFromFileName.replace(HISTORY_FILE_PREFIX, "");
              SimpleDateFormat formatter = new SimpleDateFormat(HISTORY_FILE_DATE_PATTERN_SDF);
              try {
                  Date fileDate = formatter.parse(dateStrFromFileName);
                  // Inclusive on both ends, and it tests only the date in the file name, not the
                  // timestamps of entries inside it.
                  if(fileDate.compareTo(fromDate) >=0 && fileDate.compareTo(toDate) <= 0 ){
                      Histories histories = utils.loadHistory(file);
                      if(Application.logger().isLoggingEnabled(6)) {
                          Application.logger().debug("Successfully loaded history :" + file);
                      }
                      historyList.add(histories);
                  }
              } catch (JAXBException e) {
                  if(Application.logger().isLoggingEnabled(6)) {
                      Application.logger().debug("Unmarshaller Error: Failed to load history :" + file);
                  }
                  Application.collectException(e);
              } catch (ParseException e) {
                  if(Application.logger().isLoggingEnabled(6)) {
                      Application.logger().debug("Date Parser Error: Failed to load history :" + file);
                  }
                  Application.collectException(e);
              }
          }
       }
       return historyList;
    }

    /**
     * Concatenates entries in the order of the input list, then each collection's own order; the
     * result is a new list.
     */
    public static ArrayList<History> getMergedHistories(ArrayList<Histories> histories) {
      ArrayList<History> allHistoriesList = new ArrayList<History>();
      for(Histories historyCollection: histories) {
        allHistoriesList.addAll(historyCollection.getHistory());    
      }
      return allHistoriesList;
    }

    private static File getHistoryFile( String historyFileName) throws IOException {
        File baseDir = SQLFileUtils.getFile(HISTORIES_DIRNAME);
        // Only the base directory itself is created here; the history file is created later when
        // HistoryLoader writes it.
        if (!baseDir.exists()) { // If the base directory is missing, create it.
            baseDir.mkdir();
        }
        
        Application.logger().debug("baseDir: "  + baseDir.getAbsolutePath());
        Application.logger().debug("historyFileName: "  + historyFileName);
        // The name is resolved inside the history directory, so the returned File may not exist
        // yet.
        File file = new File(baseDir, historyFileName);

        return file;
    }
    /**
     * Returns the current moment in the default time zone, or null when DatatypeFactory cannot be
     * created; the error is collected.
     */
    public static XMLGregorianCalendar getCurrentTimestamp(){
        try {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            DatatypeFactory datatypeFactory = DatatypeFactory.newInstance();
            XMLGregorianCalendar now = datatypeFactory.newXMLGregorianCalendar(gregorianCalendar);
            return now;
        } catch (DatatypeConfigurationException e) {
            Application.collectException(e);
        }
        return null;
    }

}
