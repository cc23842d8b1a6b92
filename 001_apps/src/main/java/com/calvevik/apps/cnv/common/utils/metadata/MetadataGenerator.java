/*
 * Loads a named XML configuration and its chain of parent configurations, then runs a requested
 * set of features against a caller context. generate resolves the name to a classpath resource and
 * follows each extends link into a linked _Configuration chain. It runs startup classes from the
 * topmost ancestor down, orders all features so that dependencies come first, and keeps only the
 * requested features and those they depend on. Each kept feature receives a map of functionality
 * objects, created by reflection or obtained from service providers, through its MetadataFactory;
 * objects marked shared are created once and reused for the whole run. Cleanup classes then run
 * from the child up.
 */
package com.calvevik.apps.cnv.common.utils.metadata;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;
import com.calvevik.apps.cnv.common.utils.metadata.config.Feature;
import com.calvevik.apps.cnv.common.utils.metadata.config.FeatureReference;
import com.calvevik.apps.cnv.common.utils.metadata.config.Functionality;
import com.calvevik.apps.cnv.common.utils.metadata.config.FunctionalityReference;
import com.calvevik.apps.cnv.common.utils.metadata.config.FunctionalityType;
import com.calvevik.apps.cnv.common.utils.metadata.config.MetadataConfig;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.bind.JAXBException;

public class MetadataGenerator
{

    // //////////////////////////////////////
    //
    // Embedded Classes
    //
    // //////////////////////////////////////

    private class _Configuration
    {
        public MetadataConfig current;
        /**
         * Next ancestor, set while the extends chain is loaded; it is null at the topmost
         * configuration. Every walk that follows this link visits the child before its parents.
         */
        public _Configuration parent;
        /**
         * Dotted configuration name, compared by cyclicConfiguration to detect a configuration
         * that appears twice in the chain.
         */
        public String name;

        public _Configuration (String name, MetadataConfig current)
        {
            this.name = name;
            this.current = current;
        }
    }

    // //////////////////////////////////////
    //
    // Member Variables
    //
    // //////////////////////////////////////

    private ConfigLoader _configLoader = new ConfigLoader ();
    /**
     * Providers registered by the caller, keyed by the functionality name they serve. They are
     * consulted before the application-wide providers, and a second registration under the same
     * name replaces the first.
     */
    private final HashMap<String, ServiceProvider> _serviceProviders = new HashMap<String, ServiceProvider> ();
    /**
     * When true, an external functionality with no registered provider falls back to
     * Application.getServiceProvider; when false, it fails.
     */
    private boolean _useApplicationServiceManager = true;

    // //////////////////////////////////////
    //
    // Business Methods
    //
    // //////////////////////////////////////

    public void registerServiceProvider (String serviceType, ServiceProvider provider)
    {
        _serviceProviders.put (serviceType, provider);
    }

    public void generate (String configName, Object context, String ... featureNames)
            throws MetadataGenerationException
    {
        // Runs both startup and cleanup classes.
        generate (configName, context, true, true, featureNames);

    }

    public void generate (String configName, Object context, boolean runStartUp, boolean runCleanUp,
            String ... featureNames) throws MetadataGenerationException
    {
        try
        {
            URL url = getURL (configName);
            if (url == null)
            {
                // A missing resource is reported by name here, before the loader is reached.
                throw new MetadataGenerationException ("Cannot find configuration " + configName);
            }
            MetadataConfig config = _configLoader.loadConfiguration (url);
            // The configuration is loaded even when no feature names are given; the private
            // overload then returns before anything runs.
            generate (configName, config, context, runStartUp, runCleanUp, featureNames);
        }
        catch (JAXBException e)
        {
            throw new MetadataGenerationException (e);
        }

    }

    // //////////////////////////////////////
    //
    // Helper Methods
    //
    // //////////////////////////////////////

    private void generate (String name, MetadataConfig config, Object context, boolean runStartUp, boolean runCleanUp,
            String ... featureNames) throws MetadataGenerationException
    {
        // With no feature names nothing runs, not even startup or cleanup, and no parent
        // configuration is loaded.
        if (0 == featureNames.length)
            return;

        _Configuration configuration = new MetadataGenerator._Configuration (name, config);
        _Configuration currentConfig = configuration;
        // Each pass loads the parent named by the current link's extends value and appends it, so
        // the chain ends at the first configuration with no extends. Example: A extends B and B
        // extends A; after B is loaded, its extends value A is already in the chain, so the loop
        // throws instead of running forever.
        while (currentConfig.current.getExtends () != null)
        {
            String parentName = currentConfig.current.getExtends ();
            if (cyclicConfiguration (configuration, parentName))
            {
                throw new MetadataGenerationException ("Cyclicity found for configuration " + parentName);
            }
            URL url = getURL (parentName);
            if (url == null)
            {
                throw new MetadataGenerationException ("Cannot find extended configuration file " + parentName);
            }
            try
            {
                MetadataConfig extendsConfig = _configLoader.loadConfiguration (url);
                _Configuration superConfig = new MetadataGenerator._Configuration (parentName, extendsConfig);
                // Linking before advancing keeps configuration at the child end, where later walks
                // and cycle checks start.
                currentConfig.parent = superConfig;
                currentConfig = superConfig;
            }
            catch (JAXBException e)
            {
                throw new MetadataGenerationException (e);
            }
        }

        generate (configuration, context, runStartUp, runCleanUp, featureNames);

    }

    private void generate (_Configuration configuration, Object context, boolean runStartUp, boolean runCleanUp,
            String ... featureNames) throws MetadataGenerationException
    {
        // Created once per run. It holds the objects of shared functionalities and whatever
        // startup factories put in it, and the same map is handed to startup, to feature building
        // and to cleanup.
        HashMap<String, Object> sharedFunctionalities = new HashMap<String, Object> ();

        if (Application.logger ().isLoggingEnabled (4))
        {
            Application.logger ().information ("Running StartUp");
        }

        // Startup runs before dependency resolution, so a bad feature graph is reported only after
        // the startup classes have run.
        doStartUp (configuration, context, runStartUp, sharedFunctionalities);

        ArrayList<Feature> features = resolveDependencies (configuration, featureNames);
        int totalFeatures = features.size ();

        if (Application.logger ().isLoggingEnabled (4))
        {
            Application.logger ().information ("Total Features to generate " + totalFeatures);
        }

        // Child definitions come first in this list, so when a child and a parent define a
        // functionality with the same name, getFunctionalitiesForFeature picks the child's.
        ArrayList<Functionality> allFunctionalities = getAllFunctionalities (configuration);

        // Features run in dependency order; an exception from any of them ends the run, and
        // cleanup is not reached.
        for (int i = 0; i < totalFeatures; i++)
        {
            Feature currentFeature = features.get (i);
            if (Application.logger ().isLoggingEnabled (4))
            {
                Application.logger ().information (
                        "Preparing Feature " + (i + 1) + "/" + totalFeatures + " : " + currentFeature.getName ());
            }
            String className = currentFeature.getClazz ();
            try
            {
                ArrayList<Functionality> functions = getFunctionalitiesForFeature (allFunctionalities, currentFeature);
                // Built fresh for each feature, so a non-shared functionality is a new object for
                // every feature that lists it.
                HashMap<String, Object> requiredFunctionalities = new HashMap<String, Object> ();
                for (Functionality f : functions)
                {
                    // A shared functionality already in the shared map is reused instead of
                    // created again, including one that a startup factory put there under that
                    // name.
                    if (f.isShared () && sharedFunctionalities.containsKey (f.getName ()))
                    {
                        requiredFunctionalities.put (f.getName (), sharedFunctionalities.get (f.getName ()));
                    }
                    else
                    {
                        Object ob = null;
                        // INTERNAL functionalities are built from their class name through a
                        // public no-argument constructor. Every other type comes from a provider:
                        // first one registered on this generator, then the application's if that
                        // is allowed.
                        if (f.getType () == FunctionalityType.INTERNAL)
                        {
                            String funcClassName = f.getClazz ();
                            Class funcClazz = Class.forName (funcClassName);
                            ob = funcClazz.newInstance ();
                        }
                        else
                        {
                            if (_serviceProviders.containsKey (f.getName ()))
                            {
                                ServiceProvider provider = _serviceProviders.get (f.getName ());
                                // The provider is asked for the service by functionality name, and
                                // whatever it returns is stored, null included.
                                ob = provider.getService (f.getName ());
                            }
                            else
                            {
                                if (_useApplicationServiceManager)
                                {
                                    // The application-wide lookup is also by functionality name;
                                    // when no provider exists, the error names the functionality
                                    // and its declared class.
                                    ServiceProvider provider = Application.getServiceProvider (f.getName ());
                                    if (provider == null)
                                    {
                                        throw new MetadataGenerationException ("Cannot find provider for external functionality "
                                                + f.getName () + " providing object of type " + f.getClazz ());
                                    }
                                    ob = provider.getService (f.getName ());
                                }
                                else
                                {
                                    throw new MetadataGenerationException ("Cannot find provider for external functionality "
                                            + f.getName () + " providing object of type " + f.getClazz ());
                                }
                            }
                        }
                        requiredFunctionalities.put (f.getName (), ob);
                        // Only objects created or fetched here go into the shared map, so each
                        // shared functionality is created at most once per run.
                        if (f.isShared ())
                        {
                            sharedFunctionalities.put (f.getName (), ob);
                        }
                    }
                }
                // The feature class is loaded by name and instantiated through its no-argument
                // constructor; it must implement MetadataFactory or the cast below fails.
                Class clazz = Class.forName (className);
                Object ob = clazz.newInstance ();
                MetadataFactory factory = null;
                try
                {
                    factory = (MetadataFactory) ob;
                }
                catch (ClassCastException e)
                {
                    throw new MetadataGenerationException ("Cannot typecast new object instance to type "
                            + MetadataFactory.class, e);
                }
                // The factory receives only the functionalities its feature lists, keyed by name;
                // an optional one that no configuration defines is simply absent from the map.
                factory.generate (context, requiredFunctionalities);
            }
            catch (ClassNotFoundException e)
            {
                // Reflection failures are wrapped, so generate exposes one checked exception type.
                throw new MetadataGenerationException (e);
            }
            catch (IllegalAccessException e)
            {
                throw new MetadataGenerationException (e);
            }
            catch (InstantiationException e)
            {
                throw new MetadataGenerationException (e);
            }

        }

        if (Application.logger ().isLoggingEnabled (4))
        {
            Application.logger ().information ("Running CleanUp");
        }

        doCleanUp (configuration, context, runCleanUp, sharedFunctionalities);

    }

    private ArrayList<Feature> resolveDependencies (_Configuration configuration, String ... featureNames)
            throws MetadataGenerationException
    {
        // Holds a wrapper for every feature in the chain, not only the requested ones, so the
        // whole graph is validated on every run.
        ArrayList<_Feature> features = prepareInitialFeatureList (configuration);
        for (Iterator<_Feature> it = features.iterator (); it.hasNext ();)
        {
            _Feature featureInt = it.next ();
            // Links each dependency reference to the wrapper with that name; matching covers the
            // whole chain, so a child's feature may depend on a parent's.
            if (featureInt.feature.getDependencies () != null
                    && featureInt.feature.getDependencies ().getFeatureReference () != null
                    && featureInt.feature.getDependencies ().getFeatureReference ().size () > 0)
            {
                for (Iterator<FeatureReference> refIt = featureInt.feature.getDependencies ().getFeatureReference ()
                        .iterator (); refIt.hasNext ();)
                {
                    FeatureReference reference = refIt.next ();
                    String referenceName = reference.getName ();
                    // A direct self-reference is rejected here; longer cycles are caught by the
                    // ordering loop below.
                    if (referenceName.equals (featureInt.feature.getName ()))
                    {
                        throw new MetadataGenerationException ("Feature " + referenceName + " is dependent on itself.");
                    }

                    boolean found = false;
                    for (Iterator<_Feature> it2 = features.iterator (); it2.hasNext ();)
                    {
                        _Feature f = it2.next ();
                        if (f.feature.getName ().equals (referenceName))
                        {
                            featureInt.dependencies.add (f);
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                    {
                        throw new MetadataGenerationException ("Cannot find dependent feature " + referenceName
                                + " for feature " + featureInt.feature.getName ());
                    }
                }
            }
        }
        // This shallow copy is taken before the loop below removes entries, so it keeps every
        // wrapper and its dependency links for getRequiredFeatures.
        @SuppressWarnings ("unchecked")
        ArrayList<_Feature> hierarchyList = (ArrayList<_Feature>) features.clone ();
        ArrayList<Feature> resolvedList = new ArrayList<Feature> ();
        // Starts true so that the first pass runs. Each pass resets it, and it is set again only
        // when some feature is moved to resolvedList.
        boolean processed = true;
        while (features.size () > 0)
        {
            // A full pass that moved nothing means every remaining feature waits on another
            // remaining one, which only a cycle allows. Example: A depends on B and B on A;
            // neither can move, so this check throws and lists every remaining feature, A,B,
            // including any that merely depend on the cycle.
            if (!processed)
            {
                StringBuffer buf = new StringBuffer ();
                boolean first = true;
                for (_Feature f : features)
                {
                    if (!first)
                        buf.append (",");
                    buf.append (f.feature.getName ());
                    first = false;
                }

                throw new MetadataGenerationException (
                        "Cyclic dependency detected when trying to resolve dependencies for items - " + buf);
            }
            processed = false;
            for (int i = 0; i < features.size (); i++)
            {
                _Feature featureInt = features.get (i);
                boolean allDependentsProcessed = true;
                for (_Feature dependingFeature : featureInt.dependencies)
                {
                    boolean dependentProcessed = false;
                    // Dependencies are matched by name against features already placed, so a
                    // feature is added only after all of its dependencies.
                    for (Feature f : resolvedList)
                    {
                        if (f.getName ().equals (dependingFeature.feature.getName ()))
                        {
                            dependentProcessed = true;
                            break;
                        }
                    }
                    if (!dependentProcessed)
                    {
                        allDependentsProcessed = false;
                        break;
                    }
                }
                if (allDependentsProcessed)
                {
                    resolvedList.add (featureInt.feature);
                    processed = true;
                    features.remove (i);
                    i = 0;
                }
            }
        }
        // Narrows the full ordered list to the requested features and their dependencies, keeping
        // their order.
        return getRequiredFeatures (resolvedList, hierarchyList, featureNames);
    }

    /**
     * Walks the child, then its parents. A feature name defined twice anywhere in the chain is an
     * error, so unlike a functionality, a parent's feature cannot be redefined by a child.
     */
    private ArrayList<_Feature> prepareInitialFeatureList (_Configuration configuration)
            throws MetadataGenerationException
    {
        ArrayList<_Feature> features = new ArrayList<MetadataGenerator._Feature> ();
        _Configuration config = configuration;
        while (config != null)
        {
            for (Iterator<Feature> it = config.current.getFeature ().iterator (); it.hasNext ();)
            {
                Feature feature = it.next ();
                // Check for duplicates
                for (_Feature f : features)
                {
                    if (f.feature.getName ().equals (feature.getName ()))
                    {
                        throw new MetadataGenerationException ("Duplicate features found with name "
                                + feature.getName ());
                    }
                }
                features.add (new _Feature (feature));
            }
            config = config.parent;
        }
        return features;
    }

    private ArrayList<Functionality> getFunctionalitiesForFeature (ArrayList<Functionality> allFunctionalities,
            Feature feature) throws MetadataGenerationException
    {
        ArrayList<Functionality> functionList = new ArrayList<Functionality> ();

        // A feature with no requirements, or an empty list of them, gets an empty functionality
        // map.
        if (feature.getRequirements () != null && feature.getRequirements ().getFunctionalityReference () != null
                && feature.getRequirements ().getFunctionalityReference ().size () > 0)
        {
            for (FunctionalityReference ref : feature.getRequirements ().getFunctionalityReference ())
            {
                String functionName = ref.getName ();
                boolean found = false;
                for (Functionality function : allFunctionalities)
                {
                    if (function.getName ().equals (functionName))
                    {
                        functionList.add (function);
                        found = true;
                        break;
                    }
                }
                if (!found)
                {
                    // A missing optional reference is skipped silently; a missing required one
                    // stops the run.
                    if (!ref.isOptional ())
                    {
                        throw new MetadataGenerationException ("Cannot find required functionality " + functionName
                                + " for feature " + feature.getName ());
                    }
                }
            }
        }
        return functionList;
    }

    private ArrayList<Functionality> getAllFunctionalities (_Configuration configuration)
    {
        ArrayList<Functionality> allFunctionalities = new ArrayList<Functionality> ();
        _Configuration currentConfig = configuration;
        while (currentConfig != null)
        {
            allFunctionalities.addAll (currentConfig.current.getFunctionality ());
            currentConfig = currentConfig.parent;
        }
        return allFunctionalities;
    }

    public void dispose ()
    {
        // Call this only when finished with the generator: registered providers are dropped and
        // the loader is set to null, so it can no longer load configurations.
        _serviceProviders.clear ();
        _configLoader = null;
    }

    private URL getURL (String configName) throws MetadataGenerationException
    {
        // Dots become slashes and .xml is appended, so com.x.gen maps to com/x/gen.xml. That name
        // is looked up through the system class loader, and null means it was not found.
        String urlText = configName.replace ('.', '/') + ".xml";
        return ClassLoader.getSystemResource (urlText);
    }

    /**
     * Recurses to the parent first, so the topmost ancestor's startup runs first; a configuration
     * without a startup class still has its ancestors' startups run.
     */
    private void doStartUp (_Configuration configuration, Object context, boolean runStartUp,
            HashMap<String, Object> sharedFunctionalities) throws MetadataGenerationException
    {
        // With runStartUp false, no level runs, because the recursion is guarded by the same flag.
        if (runStartUp && configuration.parent != null)
        {
            doStartUp (configuration.parent, context, runStartUp, sharedFunctionalities);
        }
        if (runStartUp && configuration.current.getStartup () != null)
        {
            String className = configuration.current.getStartup ();
            try
            {
                Class clazz = Class.forName (className);
                Object ob = clazz.newInstance ();
                MetadataFactory factory = null;
                try
                {
                    factory = (MetadataFactory) ob;
                }
                catch (ClassCastException e)
                {
                    throw new MetadataGenerationException ("Cannot typecast new object instance to type "
                            + MetadataFactory.class, e);
                }
                // A startup factory gets the live shared map, not a per-feature copy, so objects
                // it stores are visible to shared functionalities of the same name and to cleanup.
                factory.generate (context, sharedFunctionalities);
            }
            catch (ClassNotFoundException e)
            {
                throw new MetadataGenerationException (e);
            }
            catch (IllegalAccessException e)
            {
                throw new MetadataGenerationException (e);
            }
            catch (InstantiationException e)
            {
                throw new MetadataGenerationException (e);
            }

        }
    }

    /**
     * Runs the child's cleanup before its parent's, the reverse of startup. A configuration
     * without a cleanup class still has its ancestors' cleanups run; an exception stops the walk.
     */
    private void doCleanUp (_Configuration configuration, Object context, boolean runCleanUp,
            HashMap<String, Object> sharedFunctionalities) throws MetadataGenerationException
    {
        if (runCleanUp && configuration.current.getCleanup () != null)
        {
            String className = configuration.current.getCleanup ();
            try
            {
                Class clazz = Class.forName (className);
                Object ob = clazz.newInstance ();
                MetadataFactory factory = null;
                try
                {
                    factory = (MetadataFactory) ob;
                }
                catch (ClassCastException e)
                {
                    throw new MetadataGenerationException ("Cannot typecast new object instance to type "
                            + MetadataFactory.class, e);
                }
                // Cleanup receives the same shared map, which now also holds the shared
                // functionalities created while features ran.
                factory.generate (context, sharedFunctionalities);
            }
            catch (ClassNotFoundException e)
            {
                throw new MetadataGenerationException (e);
            }
            catch (IllegalAccessException e)
            {
                throw new MetadataGenerationException (e);
            }
            catch (InstantiationException e)
            {
                throw new MetadataGenerationException (e);
            }
        }
        if (runCleanUp && configuration.parent != null)
        {
            doCleanUp (configuration.parent, context, runCleanUp, sharedFunctionalities);
        }
    }

    /**
     * Example: C is requested, C depends on B, B depends on A, and D is unrelated; a resolvedList
     * of A,B,C,D yields A,B,C.
     */
    private ArrayList<Feature> getRequiredFeatures (ArrayList<Feature> resolvedList, ArrayList<_Feature> hierarchyList,
            String ... featureNames) throws MetadataGenerationException
    {
        ArrayList<Feature> requiredFeatures = new ArrayList<Feature> ();
        for (Feature feature : resolvedList)
        {
            if (isRequiredFeature (feature, hierarchyList, featureNames))
            {
                requiredFeatures.add (feature);
            }
        }
        return requiredFeatures;
    }

    private boolean isRequiredFeature (Feature currentFeature, ArrayList<_Feature> allFeatures, String ... featureNames)
            throws MetadataGenerationException
    {
        for (String featureName : featureNames)
        {
            // Each requested name is looked up again for every resolved feature. An unknown name
            // throws only when the chain defines at least one feature, because otherwise this loop
            // is never reached.
            _Feature feature = findFeature (featureName, allFeatures);
            if (checkCurrentOrDependent (currentFeature, feature))
            {
                return true;
            }
        }
        return false;
    }

    private boolean checkCurrentOrDependent (Feature feature, _Feature hierarchy)
    {
        // The resolved list and the wrappers hold the same Feature instances, so a feature matches
        // its own wrapper.
        if (hierarchy.feature.equals (feature))
        {
            return true;
        }
        // The recursion over dependency links ends because the ordering step has already rejected
        // any cycle.
        for (_Feature dependency : hierarchy.dependencies)
        {
            if (checkCurrentOrDependent (feature, dependency))
            {
                return true;
            }
        }
        return false;
    }

    private _Feature findFeature (String featureName, ArrayList<_Feature> allFeatures) throws MetadataGenerationException
    {
        for (_Feature f : allFeatures)
        {
            if (f.feature.getName ().equals (featureName))
            {
                return f;
            }
        }
        throw new MetadataGenerationException ("Cannot find feature with name " + featureName);
    }

    private class _Feature
    {
        public Feature feature;
        /**
         * Wrappers of the features this one depends on, filled by resolveDependencies and walked
         * transitively by checkCurrentOrDependent.
         */
        public final ArrayList<_Feature> dependencies = new ArrayList<MetadataGenerator._Feature> ();
        public boolean visited;

        public _Feature (Feature f)
        {
            feature = f;
            visited = false;
        }
    }

    private boolean cyclicConfiguration (_Configuration root, String configName)
    {
        // The walk starts at the child itself, so a configuration that extends itself is caught as
        // well.
        _Configuration currentConfig = root;
        while (currentConfig != null)
        {
            if (currentConfig.name.equals (configName))
            {
                return true;
            }
            currentConfig = currentConfig.parent;
        }
        return false;
    }

    // //////////////////////////////////////
    //
    // Accessors - Mutators
    //
    // //////////////////////////////////////

    public void setUseApplicationServiceManager (boolean newuseApplicationServiceManager)
    {
        _useApplicationServiceManager = newuseApplicationServiceManager;
    }

    public boolean isUseApplicationServiceManager ()
    {
        return this._useApplicationServiceManager;
    }

}
