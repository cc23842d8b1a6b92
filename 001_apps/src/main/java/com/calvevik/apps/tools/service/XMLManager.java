/*
 * Turns XML text into an XMLTableResultSet in which each ROW element becomes a list of its child
 * elements' text, in order. Column metadata comes only from the child element names of the first
 * ROW. In every path the literal text "null" becomes a Java null. The public entry point always
 * takes the jsoup path, which finds rows by tag name and calls unescapeXML on each value. The
 * DOM/XPath and StAX event variants build the same shape of result. Blank or null input gives
 * null, and a parse failure gives whatever was built before the exception.
 */
package com.calvevik.apps.tools.service;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.jsoup.Jsoup;
import org.jsoup.parser.Parser;
import org.jsoup.select.Elements;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLManager {
	
	/**
	 * dataRowXPath is passed on but never read by the jsoup path, so rows are always the elements
	 * tagged ROW.
	 */
	public static XMLTableResultSet convertXML2Table(String xmlString, String dataRowXPath) {
		return convertXML2TableUsingHtml(xmlString, dataRowXPath);
	}

	/**
	 * Ignores dataRowXPath; the event parser recognises rows by the local name "ROW".
	 */
	private static XMLTableResultSet convertXML2TableUsingEvents(String xmlString, String dataRowXPath) {
		return parseXML(xmlString);
	}
		
	private static XMLTableResultSet convertXML2TableUsingSAX(String xmlString, String dataRowXPath) {
		XMLTableResultSet xmlTableResultSet = null;
		
		if (xmlString != null && xmlString.trim().length() > 0) {
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();  
				// Do not resolve external entities or DTDs
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				DocumentBuilder builder = factory.newDocumentBuilder();  
				ByteArrayInputStream input = new ByteArrayInputStream(xmlString.getBytes("UTF-8"));
				Document doc = builder.parse(input);
				
				XPath xPath = XPathFactory.newInstance().newXPath();
				String expression = dataRowXPath;
				// The XPath is evaluated once against the whole document, and the resulting node
				// set drives both the column scan and the row loop.
				NodeList rowNodeList = (NodeList) xPath.compile(expression).evaluate(doc, XPathConstants.NODESET);
				
				xmlTableResultSet = new XMLTableResultSet();
				ArrayList columnsList = xmlTableResultSet.getColumnsList();
				// Only the first matched row defines the columns; later rows are not checked
				// against it.
				if(rowNodeList.getLength() > 0) {
		        	//Get only the first row
		        	Node rowNode = rowNodeList.item(0);
	    			if (rowNode.getNodeType() == Node.ELEMENT_NODE) {
	    				Element eElement = (Element) rowNode;
	    				NodeList childNodeList = eElement.getChildNodes();
	    				for(int j=0; j<childNodeList.getLength(); j++) {
	    					Node nChildNode = childNodeList.item(j);
	    		    		if (nChildNode.getNodeType() == Node.ELEMENT_NODE) {
	    		    			Element eChildElement = (Element) nChildNode;
	    		    			XMLColumnMetadata xmlColumnMetadata = new XMLColumnMetadata(eChildElement.getNodeName());
	    						columnsList.add(xmlColumnMetadata);
	    		    		}
	    				}
	    			}
				}
				if(columnsList != null) {
					Application.logger().debug("columnsList Size: " + columnsList.size());
				}
				
				ArrayList<ArrayList> rows = xmlTableResultSet.getDataRows();
				// A row list is appended for every matched node, so a non-element match still
				// yields an empty row.
				for(int i=0; i<rowNodeList.getLength(); i++) {
					ArrayList row = new ArrayList();
					rows.add(row);
		        	Node nNode = rowNodeList.item(i);
		    		if (nNode.getNodeType() == Node.ELEMENT_NODE) {
		    			Element eElement = (Element) nNode;
		    			NodeList childNodeList = eElement.getChildNodes();
		    			for(int j=0; j<childNodeList.getLength(); j++) {
		    				Node nChildNode = childNodeList.item(j);
		    	    		if (nChildNode.getNodeType() == Node.ELEMENT_NODE) {
		    	    			Element eChildElement = (Element) nChildNode;
		    	    			// getTextContent concatenates all descendant text, so nested
		    	    			// markup inside a column is flattened into its value.
		    	    			String textContent = eChildElement.getTextContent();
		    	    			
		    	    			/* Check for 'null' */
		    	    			if("null".equals(textContent)) {
		    	    				// An empty element such as <LVL></LVL> yields "" rather than
		    	    				// null; only the exact text "null" is mapped.
		    	    				row.add(null);
		    	    			}
		    	    			else {
		        					row.add(textContent);
		    	    			}	
		    	    		}
		    			}
		    		}
		    		// Logs progress at rows 1, 1001, 2001 and so on, since i is 0-based.
		    		if(i % 1000 == 0) {
						Application.logger().debug("Parsed " + (i+1) + " rows..");
		    		}
		    	}
			}
			catch (ParserConfigurationException e) {
				Application.collectException(e);
			}
			catch (UnsupportedEncodingException e) {
				Application.collectException(e);
			}
			catch (SAXException e) {
				Application.collectException(e);
			}
			catch (IOException e) {
				Application.collectException(e);
			} catch (XPathExpressionException e) {
				Application.collectException(e);
			} 
		}
		
		return xmlTableResultSet;
	}
	
	/**
	 * Values are matched to columns by position only, so a ROW that lacks a child element gives a
	 * shorter row whose later values sit under earlier column names.
	 */
	private static XMLTableResultSet convertXML2TableUsingHtml(String xmlString, String dataRowXPath) {
		XMLTableResultSet xmlTableResultSet = null;
		
		if (xmlString != null && xmlString.trim().length() > 0) {
			try {
				org.jsoup.nodes.Document doc = Jsoup.parse(xmlString, "", Parser.xmlParser());  
				doc.outputSettings().prettyPrint(false);	// Pretty printing would insert whitespace into the node text
				// Finds ROW elements at any depth in document order, regardless of their parent.
				Elements rowNodeList = doc.getElementsByTag("ROW"); 
				
				xmlTableResultSet = new XMLTableResultSet();
				ArrayList columnsList = xmlTableResultSet.getColumnsList();
				if(rowNodeList.size() > 0) {
		        	//Get only the first row
		        	org.jsoup.nodes.Element rowNode = rowNodeList.get(0);
		        	Elements childNodeList = rowNode.children();
    				// children() returns element children only, so whitespace text between tags
    				// does not create columns.
    				for(org.jsoup.nodes.Element columnNode : childNodeList) {
						XMLColumnMetadata xmlColumnMetadata = new XMLColumnMetadata(columnNode.nodeName());
						columnsList.add(xmlColumnMetadata);
    				}
				}
				if(columnsList != null) {
					Application.logger().debug("columnsList Size: " + columnsList.size());
				}
				
				ArrayList<ArrayList> rows = xmlTableResultSet.getDataRows();
				for(int i=0; i<rowNodeList.size(); i++) {
					ArrayList row = new ArrayList();
					rows.add(row);
		        	org.jsoup.nodes.Element rowNode = rowNodeList.get(i);
		        	Elements childNodeList = rowNode.children();
    				for(org.jsoup.nodes.Element columnNode : childNodeList) {
	    	    			// html() returns the inner markup still escaped (for example "a &amp;
	    	    			// b"), so the text is unescaped below. The "null" check runs on the
	    	    			// raw markup first.
	    	    			String textContent = columnNode.html();
	    	    			
	    	    			/* Check for 'null' */
	    	    			if("null".equals(textContent)) {
	    	    				row.add(null);
	    	    			}
	    	    			else {
	        					// A column holding nested tags keeps them as markup text, since
	        					// only entity references are rewritten.
	        					textContent = unescapeXML(textContent);
	        					row.add(textContent);
	    	    			}
    				}
		    	}
			}
			catch (Exception e) {
				Application.collectException(e);
			}
		}
		
		return xmlTableResultSet;
	}
	
	/**
	 * Covers the five entities predefined by XML; unescapeXML builds it lazily, only when the
	 * first named reference appears.
	 */
	private static Map<String,String> buildBuiltinXMLEntityMap() {
	    Map<String,String> entities = new HashMap<String,String>(10);
	    entities.put("lt", "<");
	    entities.put("gt", ">");
	    entities.put("amp", "&");
	    entities.put("apos", "'");
	    entities.put("quot", "\"");
	    return entities;
	}
	
	/**
	 * 
	 * Takes an XML string, only containing the built in entities defined
	 * by the XML standard and unescapes those entities.
	 */
	public static String unescapeXML(String xml) {
	    // Matches named (&amp;) and decimal numeric (&#38;) references. Group 1 is "#" for numeric
	    // ones, and group 2 is the name or number. The pattern is compiled on every call.
	    Pattern xmlEntityRegex = Pattern.compile("&(#?)([^;]+);");
	    //Unfortunately, Matcher requires a StringBuffer instead of a StringBuilder
	    StringBuffer unescapedOutput = new StringBuffer(xml.length());

	    Matcher m = xmlEntityRegex.matcher(xml);
	    Map<String,String> builtinEntities = null;
	    String entity;
	    String hashmark;
	    String ent;
	    while (m.find()) {
	        ent = m.group(2);
	        hashmark = m.group(1);
	        // Group 1 always takes part in the match, so an empty string means a named reference
	        // and "#" means a numeric one.
	        if ( (hashmark != null) && (hashmark.length() > 0)) {
	            // For example, &#65; gives code 65 and the text "A".
	            int code = (ent.length() > 1 && ent.charAt(0) == 'x') ? Integer.parseInt(ent.substring(1), 16) : Integer.parseInt(ent);
	            // toChars handles code points above the BMP by producing a surrogate pair.
	            entity = new String(Character.toChars(code));
	        } else {
	            if (builtinEntities == null) {
	                builtinEntities = buildBuiltinXMLEntityMap();
	            }
	            entity = builtinEntities.get(ent);
	            // as per XML standard, if the entity hasn't been
	            // declared, leave it alone as-is
	            if (entity == null) {
	                // Unknown names are written back unchanged, so "&nbsp;" stays "&nbsp;".
	                entity = "&" + ent + ';';
	            }
	        }
	        // quoteReplacement is needed because appendReplacement treats '$' and '\' as group
	        // syntax, so &#36; would otherwise fail instead of producing "$".
	        m.appendReplacement(unescapedOutput, Matcher.quoteReplacement(entity));
	    }
	    // Copies the text after the last match; with no references at all, the output equals the
	    // input.
	    m.appendTail(unescapedOutput);

	    return unescapedOutput.toString();
	}
	
	/**
	 * Streams events, using a ROW start to open a new row list and a ROW end to append it to the
	 * result. Columns are recorded from each child start tag until the first ROW closes. Each
	 * child element is assumed to hold only text, which is read as the very next event. An
	 * XMLStreamException is printed, and the rows gathered so far are kept.
	 */
	private static XMLTableResultSet parseXML(String xmlString) {
		Application.logger().debug("Parsing XML using events...START");
		
		XMLTableResultSet xmlTableResultSet = null;
		if (xmlString != null && xmlString.trim().length() > 0) {
			xmlTableResultSet = new XMLTableResultSet();
			ArrayList columnList = xmlTableResultSet.getColumnsList();
			ArrayList<ArrayList> rows = xmlTableResultSet.getDataRows();
			ArrayList row = null;
			boolean rowStart = false;
			boolean firstRowEnds = false;

			XMLInputFactory xmlInputFactory = XMLInputFactory.newInstance();
			
			//Merge adjacent character data into a single event
			xmlInputFactory.setProperty("javax.xml.stream.isCoalescing",true);
			//Do not resolve external entities
			xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);

			try {
			    InputStream inputStream = new ByteArrayInputStream(xmlString.getBytes(StandardCharsets.UTF_8));
			    XMLEventReader xmlEventReader = xmlInputFactory.createXMLEventReader(inputStream);
			    while (xmlEventReader.hasNext()) {
			        XMLEvent xmlEvent = xmlEventReader.nextEvent();
			        if(xmlEvent.isStartElement()) {
			        	StartElement startElement = xmlEvent.asStartElement();
			        	Application.logger().debug("Start Element - " + startElement.getName().getLocalPart());
			        	// A ROW start discards any unfinished row list, since a row is only stored
			        	// at its end tag.
			        	if(startElement.getName().getLocalPart().equals("ROW")) {
			            	//Start data row...
			            	row = new ArrayList();
			            	rowStart = true;
			            }
			        	else if(rowStart) {
			        		if(!firstRowEnds) {
				        		//Add column
			        			String tagName = startElement.getName().getLocalPart();
			        			XMLColumnMetadata xmlColumnMetadata = new XMLColumnMetadata(tagName);
			        			columnList.add(xmlColumnMetadata);
			        		}
			            	//Add to row
			        		xmlEvent = xmlEventReader.nextEvent();
			        		String data = null;
			        		// For an empty element such as <LVL></LVL>, the next event is already
			        		// the end tag, so the value stays null. The jsoup path gives "" for
			        		// the same input.
			        		if(!xmlEvent.isEndElement()) {
			        			data = xmlEvent.asCharacters().getData();
			        		}
			        		if("null".equals(data)) {
			        			row.add(null);
			        		}
			        		else {
			        			row.add(data);
			        		}
			            }
			        }
			        // This is not an else branch, so it also sees an end event consumed while
			        // reading an empty column's value; only a ROW end has any effect.
			        if (xmlEvent.isEndElement()) {
			        	EndElement endElement = xmlEvent.asEndElement();
			            if(endElement.getName().getLocalPart().equals("ROW")) {
			            	//Add row
			            	rows.add(row);
			            	rowStart = false;
			            	// Once set, this flag stops column collection for all later rows.
			            	if(!firstRowEnds) {
			            		firstRowEnds = true;
			            	}
			            }
			        }
			    }
			} catch (XMLStreamException e) {
				e.printStackTrace();
			}
			// Runs after parsing even when an exception stopped the loop, so it reports the
			// partial count.
			Application.logger().debug("rows.size = " + rows.size());
		}
		
		Application.logger().debug("Parsing XML using events...END");
		return xmlTableResultSet;
	}

	public static void main(String[] args) {
		String xmlString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + 
				"<!--Generated by Oracle BI Publisher -Dataengine, datamodel:_Custom_Human_Capital_Management_MyFolder_MyQueryDM_xdm -->\n" + 
				"<ROWSET>\n" + 
				"<QRYSTMT>select level LVL, sysdate CREATED_AT from dual connect by level between 1 and 10</QRYSTMT>\n" + 
				"<ROW>\n" + 
				"<LVL>1</LVL>\n" + 
				"<CREATED_AT>2018-04-21T14:29:57.000+00:00</CREATED_AT>\n" + 
				"</ROW>\n" + 
				"<ROW>\n" + 
				"<LVL>2</LVL>\n" + 
				"<CREATED_AT>2018-04-21T14:29:57.000+00:00</CREATED_AT>\n" + 
				"</ROW>\n" + 
				"<ROW>\n" + 
				"<LVL>3</LVL>\n" + 
				"<CREATED_AT>2018-04-21T14:29:57.000+00:00</CREATED_AT>\n" + 
				"</ROW>\n" + 
				"<ROW>\n" + 
				"<LVL></LVL>\n" + 
				"<CREATED_AT>2018-04-21T14:29:57.000+00:00</CREATED_AT>\n" + 
				"</ROW>\n" + 
				"<ROW>\n" + 
				"<LVL>5</LVL>\n" + 
				"<CREATED_AT>2018-04-21T14:29:57.000+00:00</CREATED_AT>\n" + 
				"</ROW>\n" + 
				"<ROW>\n" + 
				"<LVL>6</LVL>\n" + 
				"<CREATED_AT>2018-04-21T14:29:57.000+00:00</CREATED_AT>\n" + 
				"</ROW>\n" + 
				"<ROW>\n" + 
				"<LVL>7</LVL>\n" + 
				"<CREATED_AT>2018-04-21T14:29:57.000+00:00</CREATED_AT>\n" + 
				"</ROW>\n" + 
				"<ROW>\n" + 
				"<LVL>8</LVL>\n" + 
				"<CREATED_AT>2018-04-21T14:29:57.000+00:00</CREATED_AT>\n" + 
				"</ROW>\n" + 
				"<ROW>\n" + 
				"<LVL>9</LVL>\n" + 
				"<CREATED_AT>2018-04-21T14:29:57.000+00:00</CREATED_AT>\n" + 
				"</ROW>\n" + 
				"<ROW>\n" + 
				"<LVL>10</LVL>\n" + 
				"<CREATED_AT>2018-04-21T14:29:57.000+00:00</CREATED_AT>\n" + 
				"</ROW>\n" + 
				"</ROWSET>"; 
		String xPath = "/ROWSET/ROW";

		// Runs the event parser on a sample of ten rows with columns LVL and CREATED_AT; the
		// fourth row's LVL becomes null. The XPath argument is not used by this path.
		convertXML2TableUsingEvents(xmlString, xPath);
	}
}
