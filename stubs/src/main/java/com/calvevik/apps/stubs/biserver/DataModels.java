// Stand-in: part of the reporting-server stand-in in stubs/, not the real server.
package com.calvevik.apps.stubs.biserver;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.time.ZoneId;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Runs the catalog's data models and reports on the database. A data model is
 * <pre>&lt;dataModel&gt;&lt;parameters&gt;&lt;parameter name=".." dataType="xsd:string|xsd:integer"/&gt;...&lt;/parameters&gt;
 *   &lt;dataSets [selectBy="PARAMETER"]&gt;
 *     &lt;dataSet name=".." type="sql"&gt;&lt;sql&gt;SQL with :PARAMETER binds&lt;/sql&gt;&lt;/dataSet&gt;
 *     &lt;dataSet name=".." type="encodedQuery" queryParameter="PARAMETER" encoding="base64|plain"/&gt;
 *   &lt;/dataSets&gt;&lt;/dataModel&gt;</pre>
 * With selectBy, the data set named by that parameter's value runs, else the first one. A report
 * is <code>&lt;report dataModel="/path.xdm" .../&gt;</code>.
 */
public class DataModels {

	/**
	 * The data set that ran and its rows.
	 */
	public static class Run {
		public final String dataSetName;
		public final QueryResult result;

		Run(String dataSetName, QueryResult result) {
			this.dataSetName = dataSetName;
			this.result = result;
		}
	}

	static Element parse(byte[] xml, String path) throws StandInFault {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml));
			return document.getDocumentElement();
		} catch (Exception e) {
			throw new StandInFault(StandInFault.Kind.OPERATION_FAILED, "Catalog object " + path + " is not well-formed: " + e);
		}
	}

	/**
	 * The data model path of a report (".xdm" added when it has no extension).
	 */
	public static String dataModelOfReport(byte[] reportXml, String reportPath) throws StandInFault {
		Element report = parse(reportXml, reportPath);
		String dataModel = report.getAttribute("dataModel");
		if (!"report".equals(report.getTagName()) || dataModel.isEmpty()) {
			throw new StandInFault(StandInFault.Kind.OPERATION_FAILED, "Report " + reportPath + " names no data model");
		}
		return dataModel.endsWith(".xdm") ? dataModel : dataModel + ".xdm";
	}

	/**
	 * The data set a run with these parameters would choose, or null when there is none.
	 */
	static Element chooseDataSet(Element dataModel, Map<String, String> parameters) {
		NodeList dataSetsList = dataModel.getElementsByTagName("dataSets");
		if (dataSetsList.getLength() == 0) {
			return null;
		}
		Element dataSets = (Element) dataSetsList.item(0);
		String selectBy = dataSets.getAttribute("selectBy");
		NodeList dataSetList = dataSets.getElementsByTagName("dataSet");
		for (int i = 0; i < dataSetList.getLength(); i++) {
			Element dataSet = (Element) dataSetList.item(i);
			if (selectBy.isEmpty() || dataSet.getAttribute("name").equals(parameters.get(selectBy))) {
				return dataSet;
			}
		}
		return null;
	}

	/**
	 * Whether the data model chooses its data set by a parameter (selectBy) and has one for the
	 * value of it in these parameters.
	 */
	public static boolean selects(byte[] dataModelXml, String path, Map<String, String> parameters) throws StandInFault {
		Element dataModel = parse(dataModelXml, path);
		NodeList dataSets = dataModel.getElementsByTagName("dataSets");
		return "dataModel".equals(dataModel.getTagName()) && dataSets.getLength() > 0
				&& !((Element) dataSets.item(0)).getAttribute("selectBy").isEmpty() && chooseDataSet(dataModel, parameters) != null;
	}

	/**
	 * Runs the data model's data set for the parameters (by name) in the zone's time.
	 */
	public static Run run(StandInDatabase database, byte[] dataModelXml, String path, Map<String, String> parameters, ZoneId zone)
			throws StandInFault {
		Element dataModel = parse(dataModelXml, path);
		Element dataSet = chooseDataSet(dataModel, parameters);
		if (!"dataModel".equals(dataModel.getTagName()) || dataSet == null) {
			throw StandInFault.invalidParameters("Data model " + path + " has no data set for the parameters " + parameters.keySet());
		}
		String name = dataSet.getAttribute("name");
		String sql;
		if ("encodedQuery".equals(dataSet.getAttribute("type"))) {
			String value = parameters.get(dataSet.getAttribute("queryParameter"));
			if (value == null) {
				throw StandInFault.invalidParameters("Parameter " + dataSet.getAttribute("queryParameter") + " is required by data set " + name);
			}
			try {
				sql = "base64".equalsIgnoreCase(dataSet.getAttribute("encoding"))
						? new String(Base64.getMimeDecoder().decode(value), StandardCharsets.UTF_8) : value;
			} catch (IllegalArgumentException e) {
				throw StandInFault.invalidParameters("Parameter " + dataSet.getAttribute("queryParameter") + " is not Base64: " + e.getMessage());
			}
		} else {
			NodeList sqlList = dataSet.getElementsByTagName("sql");
			if (sqlList.getLength() == 0) {
				throw new StandInFault(StandInFault.Kind.OPERATION_FAILED, "Data set " + name + " of " + path + " has no SQL");
			}
			sql = sqlList.item(0).getTextContent();
		}
		return new Run(name, runSql(database, name, sql, binds(dataModel, parameters), zone));
	}

	/**
	 * Runs one statement of a data set; a database error becomes the data set's SQL fault.
	 */
	public static QueryResult runSql(StandInDatabase database, String dataSetName, String sql, Map<String, Object> binds, ZoneId zone)
			throws StandInFault {
		try {
			return database.query(sql, binds, zone);
		} catch (SQLException e) {
			throw StandInFault.sql(dataSetName, e);
		}
	}

	/**
	 * Bind values by upper-case name: values of parameters the data model (if any) declares
	 * xsd:integer (or decimal) as numbers when they are numeric, all others as text.
	 */
	static Map<String, Object> binds(Element dataModel, Map<String, String> parameters) {
		Map<String, String> types = new HashMap<String, String>();
		NodeList declared = dataModel == null ? null : dataModel.getElementsByTagName("parameter");
		for (int i = 0; declared != null && i < declared.getLength(); i++) {
			Element parameter = (Element) declared.item(i);
			types.put(parameter.getAttribute("name").toUpperCase(), parameter.getAttribute("dataType"));
		}
		Map<String, Object> binds = new HashMap<String, Object>();
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			String name = parameter.getKey().toUpperCase();
			String type = types.get(name);
			Object value = parameter.getValue();
			if (type != null && (type.endsWith("integer") || type.endsWith("decimal")) && parameter.getValue() != null) {
				try {
					value = new BigDecimal(parameter.getValue().trim());
				} catch (NumberFormatException e) {
					// left as text; the database reports what it can't convert
				}
			}
			binds.put(name, value);
		}
		return binds;
	}
}
