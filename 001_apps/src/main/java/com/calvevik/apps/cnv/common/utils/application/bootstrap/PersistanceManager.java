package com.calvevik.apps.cnv.common.utils.application.bootstrap;

import com.calvevik.apps.cnv.common.utils.application.ApplicationException;
import com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration.ApplicationDefinition;
import com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration.Dependency;
import com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration.ObjectFactory;
import com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration.ObjectReference;
import com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration.PersistableObject;
import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceException;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

/**
 * The Persistance manager manages the saving and loading of {@link Persistable} objects
 * and maintains information about them in the project definition. The persistance manager 
 * keeps 2 types of data:
 * 
 * <ul>
 * <li><b>Project definition</b> - This is an XML file ({@value #PROJECT}) that maintains
 * the object definition (which object, its configuration, info etc) of all the 
 * {@link Persistable} objects </li>
 * <li><b>data from individual objects</b> The persistance manager creates one XML file
 * per {@link Persistable} object to store its data</li>
 * </ul>
 * <p>
 * The persistance manager initializes itself based on the configuration from the {@link PersistanceRepository}
 * For more details see {@link #PersistanceManager(File)}
 * <p>
 * The persistance manager writes the project definition while saving and reads it while loading
 * <p>
 */
public class PersistanceManager implements ServiceProvider{
	/**
	 * Sole service type this provider reports; getService returns this manager whatever type is
	 * asked for.
	 */
	public static final String NAME = "persistancemanager";

	/**
	 * name of the project definition file
	 */
	public static final String PROJECT = "project-config.xml";
	
	/**
	 * package name where the project definition is defined
	 */
	public static final String CONFIG_PACKAGE = "com.calvevik.apps.cnv.common.utils.application.bootstrap.configuration";
	
	private final ArrayList<Persistable> persistables = new ArrayList<Persistable>();
	
	private PersistanceRepository repository;
	
	/**
	 * Constructor which initializes the persistance manager from the specified location. 
	 * The manager saves all information related to the object in the persistance repository
	 * @param persistanceConfiguration persistance configuration directory where all information
	 * related to the persistable objects will be stored
	 */
	public PersistanceManager(File persistanceConfiguration) {
		// Throws IllegalArgumentException here if the directory is missing or is not a directory.
		this.repository = new PersistanceRepository(persistanceConfiguration);
	}
	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider#getServiceTypes()
	 */
	@Override
	public String[] getServiceTypes() {
		return new String[] {NAME} ;
	}

	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider#getService(java.lang.String)
	 */
	@Override
	public Service getService(String serviceType) {
		return this;
	}

	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider#start()
	 */
	@Override
	public void start() throws ServiceException {
		// Start loads the stored project into the list; stop saves the list back.
		load();
	}

	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.application.service.Service#getName()
	 */
	@Override
	public String getName() {
		return NAME;
	}

	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.application.service.Service#stop()
	 */
	@Override
	public void stop() throws ServiceException {
		save();
	}

	/* (non-Javadoc)
	 * @see com.calvevik.apps.cnv.common.utils.application.service.Service#restart()
	 */
	@Override
	public void restart() throws ServiceException {
		// Saving first means the following load reads exactly what was just written.
		this.stop();
		persistables.clear();
		this.start();
	}
	
	/**
	 * Creates application configuration and populates it with all persistable objects and their 
	 * configuration
	 * @return application configuration and populates it with all persistable objects
	 */
	private ApplicationDefinition createApplicationDefinition() {
		ObjectFactory factory = new ObjectFactory();
		ApplicationDefinition application = factory.createApplicationDefinition();
		for (Persistable p : persistables) {
			PersistableObject object = factory.createPersistableObject();
			object.setName(p.getName());
			// Load recreates the object from this class name with newInstance, so the class needs
			// an accessible no-argument constructor.
			object.setClazz(p.getClass().getName());
			object.setPersistanceConfiguration(p.getConfiguration());
			application.getPersistableObject().add(object);
		}					
		return application;		
	}
	
	
	private void save() throws ServiceException {
		// Only the .project directory is created; its parent was checked to exist when the
		// repository was built.
		repository.getProjectLocation().mkdir();
		// Objects are saved in list order; the first failure stops the rest and the definition
		// file is not written.
		for (Persistable p : persistables) {
			File cFile = createConfigFile(p);			
			//create the context for saving
			PSaveContext context = new PSaveContext();
			try {
				p.save(cFile, context);
			} catch (PersistanceException e) {
				throw new ServiceException("Failed to save persistable " + p.getName(), e);
			}
		}
		// The definition is written last, after every object's data file.
		ApplicationDefinition defn = this.createApplicationDefinition();
		saveDefinition(defn);		
	}
		
	
	private void load() throws ServiceException {
		//check if this exists. If it does not, there is nothing to load
		if (!repository.getProjectLocation().exists()) return;
		
		try {
			File defnFile = createDefinitionFile();
			// Without a definition file nothing is loaded and no error is raised.
			if (defnFile.exists()) {
				ApplicationDefinition defn = loadDefinition(defnFile);
				//resolve dependencies and populate the resolved list
				ArrayList<IPersistable> resObjects = this.resolveDependencies(defn.getPersistableObject());
				//create persistable object instances from the class names
				for (IPersistable object : resObjects) {
					// Every instance is created before any is loaded, so the dependency maps built
					// below hold an instance for each resolved reference.
					String className = object.persistable.getClazz();
					object.persistableInstance = createPersistableInstance(className);
				}
				//load all persistables and add to our list
				for (IPersistable object : resObjects) {
					// resObjects is ordered so that each object's dependencies were loaded earlier
					// in this loop.
					File configFile = createConfigFile(object.persistable);
					//create dependency list
					HashMap<String, Persistable> dependency = new HashMap<String, Persistable>();
					// Only references found during resolution are here; an optional reference that
					// was not found is absent, so getDependency returns null for it.
					for (IPersistable dep : object.dependency) {
						dependency.put(dep.persistable.getName(), dep.persistableInstance);
					}
					try {
						object.persistableInstance.load(configFile, new PLoadContext(dependency));
					} catch (PersistanceException e) {
						throw new ServiceException("Failed to load persistable " + object.persistable.getName(), e);
					}
					// Added only after a successful load; a later failure leaves the objects
					// loaded so far in the list.
					persistables.add(object.persistableInstance);
				}
			}
		} catch (IOException e) {
			throw new ServiceException("IOException when loading project", e);
		}		
	}
	
	private ApplicationDefinition loadDefinition(File defnFile) throws ServiceException {
		JAXBContext context;
		try {
			context = JAXBContext.newInstance(CONFIG_PACKAGE);		
			FileReader reader = new FileReader(defnFile);
			try {
				Unmarshaller unmarshaller = context.createUnmarshaller();
				//parse without DTDs or external entities
				XMLInputFactory xif = XMLInputFactory.newInstance();
				xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
				xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
				// Unmarshalling through this StAX reader makes the two settings above apply to the
				// definition file.
				ApplicationDefinition defn = (ApplicationDefinition)unmarshaller.unmarshal(xif.createXMLStreamReader(reader));
				return defn;
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new ServiceException( "Failed while loading project definition " + defnFile, e);
		} catch (JAXBException e) {
			throw new ServiceException( "Failed while loading project definition " + defnFile, e);
		} catch (XMLStreamException e) {
			throw new ServiceException( "Failed while loading project definition " + defnFile, e);
		} 
	}
	
	private void saveDefinition(ApplicationDefinition defn) throws ServiceException {
		try {
			File defnFile = this.createDefinitionFile();
			JAXBContext context;			
			context = JAXBContext.newInstance(CONFIG_PACKAGE);
			FileWriter writer = new FileWriter(defnFile);
			try {
				Marshaller marshaller = context.createMarshaller();
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
				marshaller.marshal(defn, writer);
			} finally {
				writer.close();
			}
		} catch (IOException e) {
			throw new ServiceException("Failed while saving project definition." , e);
		} catch (JAXBException e) {
			throw new ServiceException("Failed while saving project definition.", e);
		} 
	}
	
	private File createDefinitionFile() throws IOException {
		// Path is the canonical project location followed by project-config.xml.
		return new File(repository.getProjectLocation().getCanonicalPath()  + File.separator+ PROJECT); 
	}
	
	
	private File createConfigFile(Persistable p) {
		try {
			// Each object's data file is its name plus .xml beside the definition, so a name of
			// project-config would map to the definition file itself.
			return new File(repository.getProjectLocation().getCanonicalPath() + File.separator+ p.getName() + ".xml");
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * Same path rule as above, so load finds the file that save wrote for the same name.
	 */
	private File createConfigFile(PersistableObject p) {
		try {
			return new File(repository.getProjectLocation().getCanonicalPath() + File.separator+ p.getName() + ".xml");
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * Adds the persistable to the application configuration. If an object with the same name already exists, an 
	 * {@link ApplicationException} will be thrown
	 * @param p persistable to add
	 */
	public void addPersistable(Persistable p) {
		// Names stay unique across the list because every add goes through this check.
		for (Persistable per : persistables) {
			if (per.getName().equals(p.getName())) {
				throw new ApplicationException("Persistable object with name " + p.getName() + " already present.");
			}
		}
		persistables.add(p);
	}
	
	/**
	 * Checks if a persistable object with the specified name exists in the application configuration
	 * @param name object name to check for
	 * @return true if persistable object with specified name exists in application configuration, false otherwise
	 */
	public boolean hasPersistable(String name) {
		for (Persistable p : persistables) {
			if (p.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Removes the object with the specified name from the application configuration. If it does not exist, then the code
	 * returns with no action
	 * @param name name of object to remove
	 */
	public void removePersistable(String name) {
		// Breaking right after remove is required: continuing the for-each over the modified list
		// would throw ConcurrentModificationException.
		for (Persistable p : persistables) {
			if (p.getName().equals(name)) {
				persistables.remove(p);
				break;
			}
		}
	}
	
	private Persistable createPersistableInstance(String className) throws ServiceException {
		try {
			Class cls = Class.forName(className);
			return (Persistable)cls.newInstance();						
		} catch (ClassNotFoundException e) {		
			throw new ServiceException("Cannot create persistable instance of class " + className, e);
		} catch (IllegalAccessException e) {
			throw new ServiceException("Cannot create persistable instance of class " + className, e);
		} catch (InstantiationException e) {
			throw new ServiceException("Cannot create persistable instance of class " + className, e);
		}
	}
	
	/**
	 * Resolves dependencies of a given list of persistable objects and returns the 
	 * list ordered so that every object comes after its dependencies. This also checks for cyclic dependencies. If
	 * any cyclic dependency is found an Exception is thrown
	 * @param objects List of persistable objects whose dependencies need to be resolved
	 * @return ArrayList of resolved objects
	 */
	private ArrayList<IPersistable> resolveDependencies(List<PersistableObject> objects) {		
		ArrayList<IPersistable> list = prepareInitialList(objects);
		
		/*
		 * Link each item to the items it references. A reference that cannot be
		 * found is an error unless it is optional.
		 */
		for(IPersistable p : list) {
			// A null dependency section or an empty reference list leaves this item with no
			// dependencies.
			Dependency dependency = p.persistable.getPersistanceConfiguration().getDependency();
			if (dependency != null && dependency.getObjectReference() != null && dependency.getObjectReference().size() > 0) {
				for (ObjectReference reference : dependency.getObjectReference()) {
					boolean found = false;
					for (IPersistable r : list) {
						if (r.persistable.getName().equals(reference.getValue())) {
							p.dependency.add(r);
							found = true;
							break;
						}
					}
					// A missing optional reference is skipped and never enters p.dependency.
					if (!found && !reference.isOptional()) {
						throw new RuntimeException("Cannot find dependent persistance object " + reference.getValue());
					}
				}
			}
		}
		
		//resolved list
		ArrayList<IPersistable> resolvedList = new ArrayList<IPersistable>();
		/*
		 * Repeatedly pass over the items still to be resolved. An item whose dependencies
		 * are all in the resolved list is moved there.
		 * 
		 * Processed variable records whether a pass moved any item. If a whole pass
		 * moved nothing while items remain, the remaining items depend on each other
		 * cyclically and are reported in the exception.
		 */
		boolean processed = true;
		// For C referencing B and B referencing A, listed as C, B, A, items move A then B then C,
		// giving A, B, C. If A and B reference each other, or one references itself, a pass moves
		// nothing and the exception lists them.
		while (list.size() > 0) {
			if (processed == false) {
				//this list has cyclic dependency.
				StringBuffer buf = new StringBuffer();
				boolean first = true;
				for (IPersistable f : list) {
					if (first == false) {
						buf.append(",");
					}
					buf.append(f.persistable.getName());
					first = false;
				}
				throw new RuntimeException("Cyclic dependency detected when trying to resolve dependencies for items - " + buf);
			}			
			processed = false;
			for (int i = 0; i < list.size(); i++) {
				IPersistable per = list.get(i);
				//check if the dependent feature has already been processed
				boolean allDependentsProcessed = true;
				for (IPersistable dependingFeature : per.dependency) {
					boolean dependentProcessed = false;
					for (IPersistable f : resolvedList) {
						// Matching is by name, so resolution relies on names in the definition
						// being unique.
						if (f.persistable.getName().equals(dependingFeature.persistable.getName())) {
							dependentProcessed = true;
							break;
						}
					}
					if (dependentProcessed == false) {
						allDependentsProcessed = false;
						break;
					}
				}
				if (allDependentsProcessed) {
					resolvedList.add(per);
					processed = true;
					//remove the processed feature from the features to be resolved.
					list.remove(i);
					i = 0;
				}
			}
		}
		// Every object here comes after all objects it references.
		return resolvedList;
	}
		
	/**
	 * Wraps each persistable object definition for dependency resolution
	 */
	private ArrayList<IPersistable> prepareInitialList(List<PersistableObject> objects) {
		ArrayList<IPersistable> list = new ArrayList<IPersistable>();
		for (PersistableObject ob : objects) {
			list.add(new IPersistable(ob));
		}
		return list;
	}
			
	/**
	 * Class to hold the information about an Persistable which is currently being processed. 
	 * The Persistable and its dependencies are resolved and added here 
	 */
	private class IPersistable {
		/**
		 * persistableInstance stays null until load creates it from the stored class name.
		 */
		public PersistableObject persistable;
		
		public Persistable persistableInstance;
		
		public ArrayList<IPersistable> dependency = new ArrayList<IPersistable>();
		
		public IPersistable(PersistableObject p) {
			this.persistable = p;
		}
	}
	
	/**
	 * Returns persistable object with the specified name
	 * @param name Name of the persistable object
	 * @return Returns persistable object with the specified name
	 */
	public Persistable getPersistable(String name) {
		for (Persistable p : persistables) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		// Returns null when no object has this name.
		return null;
	}
	
	/**
	 * Remove all Persistable objects currently configured
	 */
	public void removeAllPersistableObjects() {
		persistables.clear();
	}
	
	/**
	 * Saving needs only the repository; dependencies are offered only while loading.
	 */
	private class PSaveContext implements SaveContext {

		/* (non-Javadoc)
		 * @see com.calvevik.apps.cnv.common.utils.application.bootstrap.PersistanceContext#getRepository()
		 */
		@Override
		public PersistanceRepository getRepository() {
			return repository;
		}		
	}
	
	private class PLoadContext implements LoadContext {
		private HashMap<String, Persistable> dependency;
		
		PLoadContext (HashMap<String, Persistable> dependency) {
			this.dependency = dependency;
		}
		/* (non-Javadoc)
		 * @see com.calvevik.apps.cnv.common.utils.application.bootstrap.PersistanceContext#getRepository()
		 */
		@Override
		public PersistanceRepository getRepository() {
			return repository;
		}
		/* (non-Javadoc)
		 * @see com.calvevik.apps.cnv.common.utils.application.bootstrap.LoadContext#getDependency(java.lang.String)
		 */
		@Override
		public Persistable getDependency(String name) {
			// Returns null for any name not among the resolved dependencies of the object being
			// loaded.
			return dependency.get(name);
		}
	}
}
