/*
 * Reads an XML metadata configuration into a MetadataConfig object with JAXB, from a stream, a
 * reader, a file or a URL. Each loadConfiguration overload wraps its input in a SAX InputSource
 * and passes it to secureSource. That method builds a parser with external entities and external
 * DTD loading turned off, and the result is unmarshalled through a JAXB context built from the
 * config package. No state is kept between calls.
 */
package com.calvevik.apps.cnv.common.utils.metadata;

import com.calvevik.apps.cnv.common.utils.metadata.config.MetadataConfig;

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

public class ConfigLoader
{

    // //////////////////////////////////////
    //
    // Constants
    //
    // //////////////////////////////////////

    private static final String METADATA_CONFIG_PACKAGE = "com.calvevik.apps.cnv.common.utils.metadata.config";

    // //////////////////////////////////////
    //
    // Business Methods
    //
    // //////////////////////////////////////

    public MetadataConfig loadConfiguration (InputStream configuration) throws JAXBException
    {
        // A new JAXBContext is built from the package name on every call, so the package must hold
        // the JAXB-generated classes. The result is cast to MetadataConfig, so a document whose
        // root maps to another type fails with a ClassCastException.
        JAXBContext context = JAXBContext.newInstance (METADATA_CONFIG_PACKAGE);
        Unmarshaller m = context.createUnmarshaller ();
        MetadataConfig config = (MetadataConfig) m.unmarshal (secureSource (new InputSource (configuration)));
        return config;

    }

    public MetadataConfig loadConfiguration (Reader configuration) throws JAXBException
    {
        JAXBContext context = JAXBContext.newInstance (METADATA_CONFIG_PACKAGE);
        Unmarshaller m = context.createUnmarshaller ();
        MetadataConfig config = (MetadataConfig) m.unmarshal (secureSource (new InputSource (configuration)));
        return config;

    }

    public MetadataConfig loadConfiguration (File configuration) throws JAXBException
    {
        JAXBContext context = JAXBContext.newInstance (METADATA_CONFIG_PACKAGE);
        Unmarshaller m = context.createUnmarshaller ();
        // The file becomes a URI string used as the system id, so the parser opens and reads the
        // file itself.
        MetadataConfig config = (MetadataConfig) m.unmarshal (secureSource (new InputSource (configuration
                .toURI ().toString ())));
        return config;
    }

    public MetadataConfig loadConfiguration (URL configuration) throws JAXBException
    {
        JAXBContext context = JAXBContext.newInstance (METADATA_CONFIG_PACKAGE);
        Unmarshaller m = context.createUnmarshaller ();
        // toExternalForm turns the URL into text used as the system id, so the parser opens the
        // resource itself; this is how the classpath resources found by MetadataGenerator are
        // read.
        MetadataConfig config = (MetadataConfig) m.unmarshal (secureSource (new InputSource (configuration
                .toExternalForm ())));
        return config;

    }

    // //////////////////////////////////////
    //
    // Helper Methods
    //
    // //////////////////////////////////////

    // Parses with external entities and external DTDs disabled
    private Source secureSource (InputSource input) throws JAXBException
    {
        try
        {
            // The JDK's own parser: the one another jar on the class path registers (xmlparserv2)
            // does not know the features set below.
            SAXParserFactory factory = SAXParserFactory.newDefaultInstance ();
            // JAXB matches elements by namespace, and SAX factories are not namespace-aware by
            // default, so without this namespaced elements would not bind.
            factory.setNamespaceAware (true);
            // A factory that does not recognise one of these features throws here, and the error
            // comes out as a JAXBException rather than as a parse that runs with entities enabled.
            factory.setFeature ("http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
            factory.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            // Nothing is parsed yet; the unmarshaller reads this source later, so syntax errors
            // come out of unmarshal, not here.
            return new SAXSource (factory.newSAXParser ().getXMLReader (), input);
        }
        catch (ParserConfigurationException e)
        {
            // Both kinds of configuration failure are wrapped, so callers handle a single checked
            // exception type.
            throw new JAXBException (e);
        }
        catch (SAXException e)
        {
            throw new JAXBException (e);
        }
    }

}
