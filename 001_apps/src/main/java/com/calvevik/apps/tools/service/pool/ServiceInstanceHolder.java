/*
 * Wraps up to three service objects together with a random UUID. Equality and hash code depend
 * only on that UUID, so two holders are equal only when they share one identifier, whatever
 * services they carry.
 */
package com.calvevik.apps.tools.service.pool;

import java.util.UUID;

public class ServiceInstanceHolder {
	private Object serviceInstanceObject;

	private Object catalogServiceInstanceObject;

	private Object externalReportServiceInstanceObject;

	/**
	 * All three constructors set this, and there is no setter, so it stays fixed for the life of
	 * the holder.
	 */
	private UUID instanceIdentifier;

	public ServiceInstanceHolder(Object serviceInstanceObject) {
		this.serviceInstanceObject = serviceInstanceObject;
		instanceIdentifier = UUID.randomUUID();
	}

	public ServiceInstanceHolder(Object serviceInstanceObject, Object catalogServiceInstanceObject) {
		this.serviceInstanceObject = serviceInstanceObject;
		this.catalogServiceInstanceObject = catalogServiceInstanceObject;
		instanceIdentifier = UUID.randomUUID();
	}

	public ServiceInstanceHolder(Object serviceInstanceObject, Object catalogServiceInstanceObject,
			Object externalReportServiceInstanceObject) {

		this.serviceInstanceObject = serviceInstanceObject;
		this.catalogServiceInstanceObject = catalogServiceInstanceObject;
		this.externalReportServiceInstanceObject = externalReportServiceInstanceObject;
		instanceIdentifier = UUID.randomUUID();
	}


	public Object getServiceInstanceObject() {
		return serviceInstanceObject;
	}

	
	 @Override 
	 public boolean equals(Object object) { 
		 // Only identifiers are compared, never the wrapped services.
		 return this.instanceIdentifier.equals(((ServiceInstanceHolder)object).getInstanceIdentifier()); 
	}
	 

	// Override Hashcode method
	@Override
	public int hashCode() {
		// Uses the same UUID as equals, so the two methods stay consistent.
		return instanceIdentifier.hashCode();
	}
	
	
	public UUID getInstanceIdentifier() {
		return instanceIdentifier;
	}

	
	public Object getCatalogServiceInstanceObject() {
		return catalogServiceInstanceObject;
	}

	/**
	 * Only the third slot can be replaced after construction; the other two are fixed by the
	 * constructor.
	 */
	public void setExternalReportServiceInstanceObject(Object externalReportServiceInstanceObject) {
		this.externalReportServiceInstanceObject = externalReportServiceInstanceObject;
	}
	

	public Object getExternalReportServiceInstanceObject() {
		return this.externalReportServiceInstanceObject;
	}

}
