/*
 * Abstract base for subprogram specifications that carry a name and a kind fixed at construction;
 * every subclass reports itself as a SPECIFICATION sub-program unit.
 */
package com.calvevik.apps.cnv.common.utils.plsql.components;

public abstract class Specification implements SubProgramUnit{

    protected String name;
    protected SpecificationType specificationType;
    
    /**
     * The kind has no setter, so it can only be chosen here.
     */
    public Specification(SpecificationType specificationType) {
        this.specificationType = specificationType;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public SpecificationType getSpecificationType() {
        return specificationType;
    }
    
    public static enum SpecificationType{
        FUNCTION,
        PROCEDURE,
        CURSOR
    }
    
    public SubProgramUnitType getSubProgramUnitType(){
        return SubProgramUnitType.SPECIFICATION;
    }
}
