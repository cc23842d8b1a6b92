package com.calvevik.apps.cnv.common.utils.db.cache;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the com.calvevik.apps.cnv.common.utils.db.cache package.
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.calvevik.apps.cnv.common.utils.db.cache
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TableColumnInfo }
     * 
     */
    public TableColumnInfo createTableColumnInfo() {
        // Each method returns a new object with every field at its default: lists null until their
        // getter runs, ints 0, booleans false and references null. When a JAXB context is built
        // from this package name, the bound classes are found through this registry, so a new
        // bound class here needs a create method as well.
        return new TableColumnInfo();
    }

    /**
     * Create an instance of {@link ObjectInfo }
     * 
     */
    public ObjectInfo createObjectInfo() {
        return new ObjectInfo();
    }

    /**
     * Create an instance of {@link SynonymInfo }
     * 
     */
    public SynonymInfo createSynonymInfo() {
        return new SynonymInfo();
    }

    /**
     * Create an instance of {@link TableConstraintInfo }
     * 
     */
    public TableConstraintInfo createTableConstraintInfo() {
        return new TableConstraintInfo();
    }

    /**
     * Create an instance of {@link QueryInfo }
     * 
     */
    public QueryInfo createQueryInfo() {
        return new QueryInfo();
    }

    /**
     * Create an instance of {@link Cache }
     * 
     */
    public Cache createCache() {
        // Cache is the document's root element. Building it here or with its plain constructor
        // gives the same object, since every method only calls new.
        return new Cache();
    }

    /**
     * Create an instance of {@link TableIndexInfo }
     * 
     */
    public TableIndexInfo createTableIndexInfo() {
        return new TableIndexInfo();
    }

    /**
     * Create an instance of {@link ConstraintColumn }
     * 
     */
    public ConstraintColumn createConstraintColumn() {
        return new ConstraintColumn();
    }

    /**
     * Create an instance of {@link IndexColumn }
     * 
     */
    public IndexColumn createIndexColumn() {
        return new IndexColumn();
    }

    /**
     * Create an instance of {@link ColumnInfo }
     * 
     */
    public ColumnInfo createColumnInfo() {
        return new ColumnInfo();
    }

    /**
     * Create an instance of {@link QueryColumn }
     * 
     */
    public QueryColumn createQueryColumn() {
        return new QueryColumn();
    }

    /**
     * Create an instance of {@link ViewQueryInfo }
     * 
     */
    public ViewQueryInfo createViewQueryInfo() {
        return new ViewQueryInfo();
    }

    /**
     * Create an instance of {@link QueryValidationInfo }
     * 
     */
    public QueryValidationInfo createQueryValidationInfo() {
        return new QueryValidationInfo();
    }

    /**
     * Create an instance of {@link ConstraintInfo }
     * 
     */
    public ConstraintInfo createConstraintInfo() {
        return new ConstraintInfo();
    }

    /**
     * Create an instance of {@link IndexInfo }
     * 
     */
    public IndexInfo createIndexInfo() {
        return new IndexInfo();
    }

}
