/*
 * Hands out a Base64 encoder and decoder by name, creating and starting each one only on its first
 * request and then reusing it; stop stops and drops both, and restart restarts only those already
 * created.
 */
package com.calvevik.apps.cnv.common.utils.base64;

import com.calvevik.apps.cnv.common.utils.application.service.Service;
import com.calvevik.apps.cnv.common.utils.application.service.ServiceProvider;

public class Base64Service implements ServiceProvider {
	public static final String NAME			=	"base64";
	private Encoder encoder					=	null;
	private Decoder decoder					=	null;
	
	@Override
	public String[] getServiceTypes() {
		return new String[]{Encoder.NAME, Decoder.NAME};
	}

	@Override
	public Service getService(String name) {
		// A name matching neither service returns null, and a null name throws
		// NullPointerException from equals.
		if(name.equals(Encoder.NAME)) {
			if(encoder == null) {
				encoder = new Encoder();
				encoder.start();
			}
			return encoder;
		}
		else if(name.equals(Decoder.NAME)) {
			if(decoder == null) {
				decoder = new Decoder();
				decoder.start();
			}
			return decoder;
		}
		return null;
	}

	@Override
	public void start() {
		
	}

	@Override
	public String getName() {
		return NAME;
	}

	@Override
	public void stop() {
		// Clearing the fields after stopping makes the next getService build and start a fresh
		// instance.
		if(encoder != null) {
			encoder.stop();
			encoder = null;
		}
		if(decoder != null) {
			decoder.stop();
			decoder = null;
		}
	}

	@Override
	public void restart() {
		if(encoder != null)
			encoder.restart();
		if(decoder != null)
			decoder.restart();
	}

}
