package com.calvevik.apps.cnv.common.utils.metadata.config;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the
 * com.calvevik.apps.cnv.common.utils.metadata.config package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * com.calvevik.apps.cnv.common.utils.metadata.config
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link Feature }
	 * 
	 */
	public Feature createFeature() {
		// JAXB reads this @XmlRegistry class when a context is built for the package. Each method
		// returns a new, empty instance, so its list properties start null until their getters
		// create them.
		return new Feature();
	}

	/**
	 * Create an instance of {@link FeatureReference }
	 * 
	 */
	public FeatureReference createFeatureReference() {
		return new FeatureReference();
	}

	/**
	 * Create an instance of {@link FunctionalityReference }
	 * 
	 */
	public FunctionalityReference createFunctionalityReference() {
		return new FunctionalityReference();
	}

	/**
	 * Create an instance of {@link MetadataConfig }
	 * 
	 */
	public MetadataConfig createMetadataConfig() {
		return new MetadataConfig();
	}

	/**
	 * Create an instance of {@link Requirements }
	 * 
	 */
	public Requirements createRequirements() {
		return new Requirements();
	}

	/**
	 * Create an instance of {@link Functionality }
	 * 
	 */
	public Functionality createFunctionality() {
		return new Functionality();
	}

	/**
	 * Create an instance of {@link Dependencies }
	 * 
	 */
	public Dependencies createDependencies() {
		// When a context is created from the package name, bound classes are found through this
		// factory. A new class in the package should therefore also get a method here.
		return new Dependencies();
	}

}
