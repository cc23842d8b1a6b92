package com.calvevik.apps.tools.sqlshell.ui.connections;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.base64.Encoder;

import java.io.UnsupportedEncodingException;

/**
 * This will be the placeholder to hold parameters which will be used for different BIP Report Executions.
 * When {@code encodeFlag} is set, {@link #getValue()} returns the value Base64 encoded.
 */
public class BIReportParameter {
	
	private BIReportParameterNames name;
	private Object value;
	private boolean encodeFlag;

	public BIReportParameter(BIReportParameterNames name, Object value, boolean encodeFlag) {
		super();
		this.name = name;
		this.value = value;
		this.encodeFlag = encodeFlag;
	}

	public void setName(BIReportParameterNames name) {
		this.name = name;
	}

	public String getName() {
		return name.getName();
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * With encodeFlag set, the value must be a String or the cast throws. The result is the Base64
	 * of its UTF-8 bytes, so "ab" gives "YWI=". If encoding fails, null is returned after the
	 * exception is reported.
	 */
	public Object getValue() {
		if (encodeFlag) {
			Encoder encoder = new Encoder();
			String encodedValue = null;
			try {
				encodedValue = encoder.encodeToString(((String) value).getBytes("UTF8"));
			} catch (UnsupportedEncodingException e) {
				Application.collectException(e);
			}
			return encodedValue;
		} else {
			return this.value;
		}
	}

	/**
	 * Always the unencoded value, whatever encodeFlag is.
	 */
	public Object getPlainValue() {
			return this.value;
	}

	public void setEncodeFlag(boolean encodeFlag) {
		this.encodeFlag = encodeFlag;
	}

	public boolean isEncodeFlag() {
		return encodeFlag;
	}
}
