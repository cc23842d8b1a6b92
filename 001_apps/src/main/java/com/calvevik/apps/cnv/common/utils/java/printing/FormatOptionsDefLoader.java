/*
 * Turns an XML format options definition into a FormatOptions object. Each loadDefinition overload
 * wraps its input in an InputSource and passes it through secureSource to get a SAX-backed Source.
 * That Source goes to an unmarshaller made from a JAXBContext bound to the formatoptions package,
 * and the result is cast to the root type.
 */
package com.calvevik.apps.cnv.common.utils.java.printing;

import com.calvevik.apps.cnv.common.utils.java.printing.formatoptions.FormatOptions;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Unmarshals a FormatOptions definition through a SAX parser that skips external entities and
 * external DTDs. Every overload builds a fresh JAXBContext, so no state is kept between calls.
 */
public class FormatOptionsDefLoader
{

    /**
     * Context path given to JAXBContext.newInstance; it must name the package holding
     * FormatOptions and its bound classes.
     */
    private static final String FORMAT_OPTIONS_PACKAGE = "com.calvevik.apps.cnv.common.utils.java.printing.formatoptions";

    public FormatOptions loadDefinition (InputStream definition) throws JAXBException
    {
        JAXBContext context = JAXBContext.newInstance (FORMAT_OPTIONS_PACKAGE);
        Unmarshaller m = context.createUnmarshaller ();
        // The cast holds only when the document's root element is format-options, the element
        // FormatOptions is bound to.
        return (FormatOptions) m.unmarshal (secureSource (new InputSource (definition)));
    }

    public FormatOptions loadDefinition (Reader definition) throws JAXBException
    {
        JAXBContext context = JAXBContext.newInstance (FORMAT_OPTIONS_PACKAGE);
        Unmarshaller m = context.createUnmarshaller ();
        return (FormatOptions) m.unmarshal (secureSource (new InputSource (definition)));
    }

    public FormatOptions loadDefinition (File definition) throws JAXBException
    {
        JAXBContext context = JAXBContext.newInstance (FORMAT_OPTIONS_PACKAGE);
        Unmarshaller m = context.createUnmarshaller ();
        // A File is passed by its URI string, so the SAX parser opens it itself through that
        // system id.
        return (FormatOptions) m.unmarshal (secureSource (new InputSource (definition.toURI ().toString ())));
    }

    public FormatOptions loadDefinition (URL definition) throws JAXBException
    {
        JAXBContext context = JAXBContext.newInstance (FORMAT_OPTIONS_PACKAGE);
        Unmarshaller m = context.createUnmarshaller ();
        // As with a File, the URL's external form becomes the system id and the parser fetches the
        // content from it.
        return (FormatOptions) m.unmarshal (secureSource (new InputSource (definition.toExternalForm ())));
    }

    // Parses with external entities and external DTDs disabled
    private Source secureSource (InputSource input) throws JAXBException
    {
        try
        {
            // newDefaultInstance gives the JDK's built-in parser rather than one found by service
            // lookup.
            SAXParserFactory factory = SAXParserFactory.newDefaultInstance ();
            // JAXB matches elements by namespace and local name, which the reader must be
            // namespace aware to report.
            factory.setNamespaceAware (true);
            factory.setFeature ("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
            factory.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            return new SAXSource (factory.newSAXParser ().getXMLReader (), input);
        }
        catch (ParserConfigurationException e)
        {
            // Both configuration failures are wrapped so that callers only handle JAXBException,
            // the one checked exception every loadDefinition declares.
            throw new JAXBException (e);
        }
        catch (SAXException e)
        {
            throw new JAXBException (e);
        }
    }

}
