package com.calvevik.apps.tools.service.pool;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps instances that are free to use, each with the time it was checked in. A checked-out
 * instance is taken from the free ones if one is still fresh and valid, else a new one is created.
 * Instances older than the expiration time, or that fail validate, are expired and dropped.
 */
public abstract class ObjectPool {

	private long expirationTime;

	private Hashtable<Object, Long> locked;
	private Hashtable<Object, Long> unlocked;

	public ObjectPool(long expirationTime) {
		this.expirationTime = expirationTime;
		locked = new Hashtable<Object, Long>();
		unlocked = new Hashtable<Object, Long>();
	}

	protected abstract Object create();

	public abstract boolean validate(Object o);

	public abstract void expire(Object o);

	public synchronized Object checkOut() {
		long now = System.currentTimeMillis();
		Object t;
		if (unlocked.size() > 0) {
			Enumeration<Object> e = unlocked.keys();
			while (e.hasMoreElements()) {
				t = e.nextElement();
				if ((now - unlocked.get(t)) > expirationTime) {
					// object has expired
					unlocked.remove(t);
					expire(t);
				} else {
					if (validate(t)) {
						unlocked.remove(t);
						locked.put(t, now);
						return t;
					} else {
						// object failed validation
						unlocked.remove(t);
						expire(t);
					}
				}
			}
		}
		// no objects available, create a new one
		t = create();
		locked.put(t, now);
		return t;
	}

	public synchronized void checkIn(Object t) {
		locked.remove(t);
		unlocked.put(t, System.currentTimeMillis());
	}

}
