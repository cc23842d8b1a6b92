/*
 * Collects the compile errors recorded for a named database object by running a metadata statement
 * driven by report parameters rather than SQL text. The entity-type parameter and the extra OWNER
 * parameter are chosen by whether owner is null. Each row becomes an ErrorMessage built from its
 * line, position and text columns. A BISQLException is logged, the result set and statement are
 * closed quietly, and whatever messages were read so far are returned.
 */
package com.calvevik.apps.tools.sqlshell.commands;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.tools.service.BISQLException;
import com.calvevik.apps.tools.service.XMLTableResultSet;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIConnection;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportEntityTypes;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameter;
import com.calvevik.apps.tools.sqlshell.ui.connections.BIReportParameterNames;
import com.calvevik.apps.tools.sqlshell.ui.connections.BaseBIPreparedStatement;

import java.util.ArrayList;

public class ErrorHelper {
    private ErrorHelper() {
        
    }
    public static ArrayList<ErrorMessage> getErrorMessages(BIConnection con,String objectName, String owner,String objectType) {
        ArrayList<ErrorMessage> messages=new ArrayList<ErrorMessage>();
        XMLTableResultSet rs=null;
        BaseBIPreparedStatement pstmt=null;
        try {
            pstmt=con.prepareMetadataStatement();
            pstmt.setFetchSize(100);
            ArrayList<BIReportParameter> biReportParameterList=new ArrayList<BIReportParameter>();
            pstmt.addContext(BaseBIPreparedStatement.CONTEXT_TYPE.REPORT_PARAMS, biReportParameterList);
            // With an owner the WITH_OWNER entity type is used and an OWNER parameter is added
            // below; without one only name and type are sent.
            BIReportParameter biReportParameter=new BIReportParameter(BIReportParameterNames.ENTITY_TYPE,owner!=null?BIReportEntityTypes.ERROR_QUERY_WITH_OWNER.name():BIReportEntityTypes.ERROR_QUERY.name(),false);
            biReportParameterList.add(biReportParameter);
            biReportParameter=new BIReportParameter(BIReportParameterNames.OBJECT_NAME,objectName,false);
            biReportParameterList.add(biReportParameter);
            biReportParameter=new BIReportParameter(BIReportParameterNames.OBJECT_TYPE,objectType,false);
            biReportParameterList.add(biReportParameter);
            if(owner!=null)
            {
                biReportParameter=new BIReportParameter(BIReportParameterNames.OWNER,owner,false);
                biReportParameterList.add(biReportParameter);
            }
                rs=pstmt.executeQuery();
            while(rs.next())
            {
                // Columns 2, 3 and 4 give line, position and message; column 1 is skipped.
                messages.add(new ErrorMessage(rs.getInt(2),rs.getInt(3),rs.getString(4)));
            }
            rs.close();
            pstmt.close();
        } catch (BISQLException e) {
            Application.collectException(e);
            try {
                if(rs!=null) rs.close();
            } catch (Exception ignored) {
            }
            try {
                if(pstmt!=null) pstmt.close();
            } catch (Exception ignored) {
            }
        }
        
        return messages;
    }
    
    public static class ErrorMessage {
        private int line;
        private int position;
        private String message;
        public ErrorMessage(int line, int position, String message) {
            this.line=line;
            this.position=position;
            this.message=message;
        }
        
        public String toString()
        {
            // Renders as "(line,position) message", for example "(12,5) missing semicolon".
            return "("+line+","+position+") "+message;
        }
        
        public int getLine() {
            return line;
        }
        
        public int getPosition() {
            return position;
        }
    }
    
    private static final String ERROR_QUERY_WITH_OWNER="SELECT SEQUENCE, LINE, POSITION, TEXT FROM ALL_ERRORS" +
    " WHERE NAME = :1 AND TYPE = :2 AND OWNER = :3 ORDER BY SEQUENCE";
    
    private static final String ERROR_QUERY="SELECT SEQUENCE, LINE, POSITION, TEXT FROM ALL_ERRORS" +
    " WHERE NAME = :1 AND TYPE = :2 ORDER BY SEQUENCE";

}
