/*
 * Gives each named icon a fixed image path under images/ and returns the icon through
 * AppIconFactory.create. The class keeps no state of its own. Each call makes the factory read the
 * current UI theme, put the theme's subfolder name and a hyphen in front of the path, and answer
 * repeat requests from its cache. Several methods name the same file, so they share one cache key
 * and may hand back the same ImageIcon object. Callers should treat returned icons as shared and
 * not modify them, since a change would show everywhere that icon is displayed.
 */
package com.calvevik.apps.tools.ui.common;

import javax.swing.ImageIcon;

public class AppIcon {
    
    /**
     * Like every method here, it builds nothing itself. The factory adds the theme prefix, loads
     * the file on a cache miss and stores the result, so later calls do no image loading while the
     * cache entry lasts.
     */
    public static ImageIcon select(){        
        return AppIconFactory.create("images/select.png");
    }
    
    
    public static ImageIcon findReplace(){        
        return AppIconFactory.create("images/findreplace.png");
    }
    
    public static ImageIcon connection(){        
        // Uses the small database image. explorer() loads images/database.png, a different file,
        // so the two never share a cache entry, even under the same theme.
        return AppIconFactory.create("images/database-small.png");
    }
    
    public static ImageIcon app(){        
        return AppIconFactory.create("images/app.png");
    }
    
    
    /**
     * Its path differs from connect(), which loads images/connect.png, so each resolves to its own
     * file and cache key.
     */
    public static ImageIcon newConnection(){        
        return AppIconFactory.create("images/new-connection.png");
    }
    
    /**
     * The connected variant is a separate file from the small database image behind connection(),
     * so each state is loaded and cached on its own.
     */
    public static ImageIcon connectionInUse(){        
        return AppIconFactory.create("images/database-connected.png");
    }
    
    public static ImageIcon sqlFile(){        
        return AppIconFactory.create("images/sql-file.png");
    }
    
    
    public static ImageIcon sessionmanager(){        
        return AppIconFactory.create("images/sessionmanager.png");
    }
    
    public static ImageIcon tabular(){        
        return AppIconFactory.create("images/tabular.png");
    }
    
    
    public static ImageIcon form(){        
        return AppIconFactory.create("images/form.png");
    }
    
    
    public static ImageIcon extract(){        
        return AppIconFactory.create("images/extract.png");
    }
    
    
    public static ImageIcon deleteall(){        
        return AppIconFactory.create("images/delete-all.png");
    }
    
    public static ImageIcon selectRow(){        
        return AppIconFactory.create("images/selectrow.png");
    }
    
    /**
     * redled() and greenled() load two distinct files, each looked up and cached separately under
     * the current theme prefix.
     */
    public static ImageIcon redled(){        
        return AppIconFactory.create("images/redled.png");
    }
    
    public static ImageIcon greenled(){        
        return AppIconFactory.create("images/greenled.png");
    }
    
    public static ImageIcon launch(){        
        return AppIconFactory.create("images/launch.png");
    }
    
    public static ImageIcon saveall(){        
        return AppIconFactory.create("images/save-all.png");
    }
    
    public static ImageIcon worksheet() {
        return AppIconFactory.create("images/worksheet.png");
    }
    
    public static ImageIcon cut() {
        return AppIconFactory.create("images/editcut.png");
    }
    
    public static ImageIcon copy() {
        return AppIconFactory.create("images/editcopy.png");
    }
    
    public static ImageIcon paste() {
        return AppIconFactory.create("images/editpaste.png");
    }
    
    public static ImageIcon commandHistory() {
        return AppIconFactory.create("images/history.png");
    }
    
    public static ImageIcon showDetails() {
        return AppIconFactory.create("images/details.png");
    }

    public static ImageIcon save() {
        return AppIconFactory.create("images/save.png");
    }
    
    public static ImageIcon rename() {
        return AppIconFactory.create("images/rename.png");
    }
    
    public static ImageIcon clearHistory() {
        return AppIconFactory.create("images/history-clear.png");
    }
    
    /**
     * executeHistory() and execute() both pass images/run.png, so under one theme they form a
     * single cache key and can return the very same ImageIcon instance.
     */
    public static ImageIcon executeHistory() {
        return AppIconFactory.create("images/run.png");
    }
    
    /**
     * Returns the terminate image rather than a file named after cancel, so changing this icon
     * means changing terminate.png or this path.
     */
    public static ImageIcon cancel() {
        return AppIconFactory.create("images/terminate.png");
    }
    
    public static ImageIcon exit() {
        return AppIconFactory.create("images/exit.png");
    }
    
    public static ImageIcon options() {
        return AppIconFactory.create("images/options.png");
    }
    
    public static ImageIcon about() {
        return AppIconFactory.create("images/about.png");
    }

    public static ImageIcon checkForUpdates() {
        return AppIconFactory.create("images/upgrade.png");
    }
    
    /**
     * Loads the full-size database image, which is distinct from the small one behind
     * connection().
     */
    public static ImageIcon explorer()  {
        return AppIconFactory.create("images/database.png");
    }
    
    /**
     * codeEditor() and editor() both pass images/editor.png and so share one cache key. Changing
     * the path in only one of them splits them onto separate files.
     */
    public static ImageIcon codeEditor()  {
        return AppIconFactory.create("images/editor.png");
    }
    
    public static ImageIcon sortAlpha() {
        return AppIconFactory.create("images/sort.png");
    }
    
    
    public static ImageIcon reload() {
        return AppIconFactory.create("images/refresh.png");
    }
    
    public static ImageIcon explainPlan() {
        return AppIconFactory.create("images/explainplan.png");
    }
    
    /**
     * searchColumns() and searchTableContent() both use filter.png, so the two show the same image
     * under a given theme.
     */
    public static ImageIcon searchColumns() {
        return AppIconFactory.create("images/filter.png");
    }
    
    /**
     * The four goto methods map start, end, next and previous to four separate files. findNext and
     * findPrevious do not reuse these; they load next.png and previous.png.
     */
    public static ImageIcon gotoStart() {
        return AppIconFactory.create("images/gotostart.png");
    }
    
    public static ImageIcon gotoEnd() {
        return AppIconFactory.create("images/gotoend.png");
    }
    
    public static ImageIcon gotoNext() {
        return AppIconFactory.create("images/gotonext.png");
    }
    
    public static ImageIcon gotoPrev() {
        return AppIconFactory.create("images/gotoprev.png");
    }
    
    /**
     * export() loads exportextended.png, whereas exportIcon() loads export.png. The method names
     * do not match their file names, so check the path before swapping one for the other.
     */
    public static ImageIcon export() {
        return AppIconFactory.create("images/exportextended.png");
    }
    
    /**
     * Each export format gets its own file except plain and delimited text, which share one. Excel
     * maps to spreadsheet.png and ODF to ods.png.
     */
    public static ImageIcon exportToExcel() {
        return AppIconFactory.create("images/spreadsheet.png");
    }
    
    public static ImageIcon exportToODF() {
        return AppIconFactory.create("images/ods.png");
    }
    
    public static ImageIcon exportToHTML() {
        return AppIconFactory.create("images/html.png");
    }
    
    /**
     * exportToDelimitedText() and exportToText() both pass images/text.png, so they resolve to one
     * cache key per theme and can return the same instance.
     */
    public static ImageIcon exportToDelimitedText() {
        return AppIconFactory.create("images/text.png");
    }
    
    public static ImageIcon exportToCSV() {
        return AppIconFactory.create("images/csv.png");
    }
    
    public static ImageIcon exportToXML() {
        return AppIconFactory.create("images/xml.png");
    }
    
    public static ImageIcon exportToText() {
        return AppIconFactory.create("images/text.png");
    }
    
    public static ImageIcon exportToSQL() {
        return AppIconFactory.create("images/sql.png");
    }
    
    public static ImageIcon undo() {
        return AppIconFactory.create("images/undo.png");
    }
    
    public static ImageIcon redo() {
        return AppIconFactory.create("images/redo.png");
    }
    
    /**
     * find(), searchIcon() and browse() use three different files: find.png, search-icon.png and
     * search.png. browse() is the one that loads search.png.
     */
    public static ImageIcon find() {
        return AppIconFactory.create("images/find.png");
    }
    
    public static ImageIcon searchIcon() {
        return AppIconFactory.create("images/search-icon.png");
    }
    
    /**
     * findNext() and findPrevious() load next.png and previous.png, while quickFindNext() and
     * quickFindPrevious() load findNext.png and findPrevious.png, so there are four distinct
     * files.
     */
    public static ImageIcon findNext() {
        return AppIconFactory.create("images/next.png");
    }
    
    public static ImageIcon findPrevious() {
        return AppIconFactory.create("images/previous.png");
    }
    
    public static ImageIcon gotoLineNumber() {
        return AppIconFactory.create("images/goto-line.png");
    }
    
    public static ImageIcon execute() {
        return AppIconFactory.create("images/run.png");
    }
    
    public static ImageIcon commandShell() {
        return AppIconFactory.create("images/shell.png");
    }
    
    public static ImageIcon close() {
        return AppIconFactory.create("images/close.png");
    }
    
    public static ImageIcon connectionPool() {
        return AppIconFactory.create("images/pool.png");
    }
    
    public static ImageIcon rollback() {
        return AppIconFactory.create("images/rollback.png");
    }
    
    public static ImageIcon commit() {
        return AppIconFactory.create("images/commit.png");
    }
    
    public static ImageIcon browse() {
        return AppIconFactory.create("images/search.png");
    }
    
        
    public static ImageIcon connect() {
        return AppIconFactory.create("images/connect.png");
    }
        
    public static ImageIcon disconnect() {
        return AppIconFactory.create("images/disconnect.png");
    }
    
    public static ImageIcon reconnect() {
        return AppIconFactory.create("images/reconnect.png");
    }
        
    public static ImageIcon remove() {
        return AppIconFactory.create("images/remove.png");
    }
        
    /**
     * format() and formatter() point at different files, format.png and formatter.png, so they are
     * cached apart.
     */
    public static ImageIcon format() {
        return AppIconFactory.create("images/format.png");
    }
        
    public static ImageIcon formatter() {
        return AppIconFactory.create("images/formatter.png");
    }
 
    public static ImageIcon describe() {
        return AppIconFactory.create("images/describe.png");
    }
    
    /**
     * describe2() is a separate image from describe(), not derived from it. Both are loaded and
     * cached independently.
     */
    public static ImageIcon describe2() {
        return AppIconFactory.create("images/describe2.png");
    }
    
    /**
     * plsqlProcedure() loads procedure.png while procedure() loads plsql-proc.png, so the two
     * procedure icons are different files. Pick by path, not by method name.
     */
    public static ImageIcon plsqlProcedure() {
        return AppIconFactory.create("images/procedure.png");
    }
    
    public static ImageIcon plsqlFunction() {
        return AppIconFactory.create("images/function.png");
    }
    
    public static ImageIcon table() {
        return AppIconFactory.create("images/table.png");
    }
    
    public static ImageIcon synonym() {
        return AppIconFactory.create("images/synonym.png");
    }
    
    public static ImageIcon sequence() {
        return AppIconFactory.create("images/sequence.png");
    }
    
    public static ImageIcon view() {
        return AppIconFactory.create("images/view.png");
    }
    
    public static ImageIcon index() {
        return AppIconFactory.create("images/index.png");
    }
    
    public static ImageIcon indexType() {
        return AppIconFactory.create("images/indextype.png");
    }   
    
    public static ImageIcon trigger() {
        return AppIconFactory.create("images/trigger.png");
    }
    
    public static ImageIcon constraint() {
        return AppIconFactory.create("images/constraint.png");
    }
    
    public static ImageIcon dblink() {
        return AppIconFactory.create("images/dblink.png");
    }   
    
    /**
     * Loads domain.png; no file named after type is used.
     */
    public static ImageIcon type() {
        return AppIconFactory.create("images/domain.png");
    } 
    
    /**
     * Named packageIcon because package is a reserved word in Java and cannot be a method name.
     */
    public static ImageIcon packageIcon() {
        return AppIconFactory.create("images/plsql-package.png");
    }
    
    public static ImageIcon procedure() {
        return AppIconFactory.create("images/plsql-proc.png");
    }
    
    public static ImageIcon uppercase() {
        return AppIconFactory.create("images/uppercase.png");
    }
    
    public static ImageIcon lowercase() {
        return AppIconFactory.create("images/lowercase.png");
    }
    
    public static ImageIcon indent() {
        return AppIconFactory.create("images/indent.png");
    }
    
    public static ImageIcon unindent() {
        return AppIconFactory.create("images/unindent.png");
    }
    
    /**
     * comment() and uncomment() load separate files, as do the indent and case pairs above.
     */
    public static ImageIcon comment() {
        return AppIconFactory.create("images/comment.png");
    }   
    
    
    public static ImageIcon doExplain() {
        return AppIconFactory.create("images/explain.png");
    }
    
    public static ImageIcon gotoDeclaration() {
        return AppIconFactory.create("images/goto.png");
    }
    
    public static ImageIcon quickFindNext() {
        return AppIconFactory.create("images/findNext.png");
    }
    
    public static ImageIcon quickFindPrevious() {
        return AppIconFactory.create("images/findPrevious.png");
    }
    
    
    public static ImageIcon quickFindClose() {
        return AppIconFactory.create("images/closefind.png");
    }
    
    
    public static ImageIcon clear() {
        return AppIconFactory.create("images/clear.png");
    }
    
    public static ImageIcon listener() {
        return AppIconFactory.create("images/listener.png");
    }
    
    
    public static ImageIcon uncomment() {
        return AppIconFactory.create("images/uncomment.png");
    }
    
    /**
     * The three bookmark methods use bookmark.png, next-bookmark.png and prev-bookmark.png, each a
     * distinct cache key.
     */
    public static ImageIcon bookmark() {
        return AppIconFactory.create("images/bookmark.png");
    }
    
    public static ImageIcon nextbookmark() {
        return AppIconFactory.create("images/next-bookmark.png");
    }
    
    public static ImageIcon prevbookmark() {
        return AppIconFactory.create("images/prev-bookmark.png");
    }
    
    public static ImageIcon wordwrap() {
        return AppIconFactory.create("images/wordwrap.png");
    }
    
    /**
     * linenumber() and autoindent() have camel-cased twins further down, lineNumber() and
     * autoIndent(), that pass identical paths, so each pair shares a cache key.
     */
    public static ImageIcon linenumber() {
        return AppIconFactory.create("images/linenumber.png");
    }
    
    public static ImageIcon autoindent() {
        return AppIconFactory.create("images/autoindent.png");
    }
       
    /**
     * newEntry() and newFile() both pass images/new.png and therefore share a cache key.
     */
    public static ImageIcon newEntry() {
        return AppIconFactory.create("images/new.png");
    }

    /**
     * Loads autoextend.png, whose name differs from the method's.
     */
    public static ImageIcon autoExpand() {
        return AppIconFactory.create("images/autoextend.png");
    }
    
    public static ImageIcon manageConnections() {
        return AppIconFactory.create("images/manageconnections.png");
    }
    
    public static ImageIcon exportIcon() {
        return AppIconFactory.create("images/export.png");
    }
    
    public static ImageIcon importIcon() {
        return AppIconFactory.create("images/import.png");
    }
    
    public static ImageIcon feedback() {
        return AppIconFactory.create("images/feedback.png");
    }
    
    /**
     * zoomIn, zoomOut and zoomDefault map to viewmagin, viewmagout and viewmagfit; zoomDefault
     * uses the fit image.
     */
    public static ImageIcon zoomIn() {
        return AppIconFactory.create("images/viewmagin.png");
    }
    
    public static ImageIcon zoomOut() {
        return AppIconFactory.create("images/viewmagout.png");
    }
    
    public static ImageIcon zoomDefault() {
        return AppIconFactory.create("images/viewmagfit.png");
    }
    
    public static ImageIcon column() {
        return AppIconFactory.create("images/column.png");
    }
    
    public static ImageIcon scriptOutput() {
        return AppIconFactory.create("images/script-output.png");
    }
    
    public static ImageIcon queryOutput() {
        return AppIconFactory.create("images/query-output.png");
    }
    
    public static ImageIcon open() {
        return AppIconFactory.create("images/open.png");
    }
    
    public static ImageIcon print() {
        return AppIconFactory.create("images/print.png");
    }
    
    public static ImageIcon highlight() {
        return AppIconFactory.create("images/highlight.png");
    }
        
    /**
     * Same path as autoindent() above, so both calls share one cache key; only the casing of the
     * method name differs.
     */
    public static ImageIcon autoIndent() {
        return AppIconFactory.create("images/autoindent.png");
    }
    
    public static ImageIcon pointer() {
        return AppIconFactory.create("images/pointer.png");
    }
    
    /**
     * Same path as linenumber(). The two methods differ only in capitalisation and return the same
     * cached icon while its entry is present.
     */
    public static ImageIcon lineNumber() {
        return AppIconFactory.create("images/linenumber.png");
    }
    
    /**
     * Same file as codeEditor().
     */
    public static ImageIcon editor() {
        return AppIconFactory.create("images/editor.png");
    }
    
    /**
     * Same file as newEntry().
     */
    public static ImageIcon newFile() {
        return AppIconFactory.create("images/new.png");
    }
    
    public static ImageIcon leaf() {
        return AppIconFactory.create("images/leaf.png");
    }
    
    public static ImageIcon searchTableContent() {
        return AppIconFactory.create("images/filter.png");
    }
    
    /**
     * errorSign() and error() load sign-error-icon.png and error.png, which are two different
     * images.
     */
    public static ImageIcon errorSign() {
        return AppIconFactory.create("images/sign-error-icon.png");
    }
    
    public static ImageIcon error() {
        return AppIconFactory.create("images/error.png");
    }
    
    public static ImageIcon license() {
        return AppIconFactory.create("images/license.png");
    }
    
    public static ImageIcon buyNow() {
        return AppIconFactory.create("images/buy-now.png");
    }
    
    public static ImageIcon userGuide() {
        return AppIconFactory.create("images/user-guide.png");
    }
    
    public static ImageIcon fontIncrease()  {
        return AppIconFactory.create("images/font-increase.png");
    }
    
    public static ImageIcon fontDecrease()  {
        return AppIconFactory.create("images/font-decrease.png");
    }
    
    /**
     * hideColumn() and hideNullColumns() pass the same hide-column path and share a cache key.
     * unhideAllColumns() loads the separate show-column image.
     */
    public static ImageIcon hideColumn() {
        return AppIconFactory.create("images/hide-column.png");
    }
    
    public static ImageIcon hideNullColumns() {
        return AppIconFactory.create("images/hide-column.png");
    }
    
    public static ImageIcon unhideAllColumns() {
        return AppIconFactory.create("images/show-column.png");
    }
    
    public static ImageIcon columnList() {
        return AppIconFactory.create("images/column-list.png");
    }
    
    public static ImageIcon fontSizingOptions() {
        return AppIconFactory.create("images/font-sizing-options.png");
    }
    
    /**
     * The only JPEG here. It goes through the same theme prefix and cache as the PNG icons, so its
     * key takes the form subfolder-images/splash.jpg.
     */
    public static ImageIcon splash() {
        return AppIconFactory.create("images/splash.jpg");
    }
    
    /**
     * Each db method has a rollover twin that loads a -rollover file. The plain and rollover
     * images are separate files and separate cache entries.
     */
    public static ImageIcon dbDirect() {
        return AppIconFactory.create("images/db-direct.png");
    }
    
    public static ImageIcon dbDirectRollover() {
        return AppIconFactory.create("images/db-direct-rollover.png");
    }
    
    public static ImageIcon dbSSO() {
        return AppIconFactory.create("images/db-sso.png");
    }
    
    public static ImageIcon dbSSORollover() {
        return AppIconFactory.create("images/db-sso-rollover.png");
    }
    
    /**
     * dbSecuredProxy() and its rollover reuse the db-sso images, so they share cache keys with
     * dbSSO() and dbSSORollover().
     */
    public static ImageIcon dbSecuredProxy() {
        return AppIconFactory.create("images/db-sso.png");
    }
    
    public static ImageIcon dbSecuredProxyRollover() {
        return AppIconFactory.create("images/db-sso-rollover.png");
    }
    
    /**
     * The true and false filter variants load two separate files, each cached under its own key.
     */
    public static ImageIcon filterHiddenColumnsOnlyTrue() {
        return AppIconFactory.create("images/filter-show-hidden-only-true.png");
    }
    
    public static ImageIcon filterHiddenColumnsOnlyFalse() {
        return AppIconFactory.create("images/filter-show-hidden-only-false.png");
    }
}
