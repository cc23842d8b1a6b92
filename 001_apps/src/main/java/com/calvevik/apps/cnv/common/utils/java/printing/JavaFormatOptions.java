/*
 * Holds named, typed formatting options that FormatUtils reads by name, seeded from
 * FormatOption.defaults in the constructor. The typed getters fall back to -1, an empty string or
 * false for unknown names, and setOption ignores unknown names, so only names already present can
 * be changed. The loadAll overloads add or replace entries, either from definitions read by
 * FormatOptionsDefLoader or from a given array, so later loads override earlier values of the same
 * name.
 */
package com.calvevik.apps.cnv.common.utils.java.printing;

import com.calvevik.apps.cnv.common.utils.java.printing.formatoptions.DataType;
import com.calvevik.apps.cnv.common.utils.java.printing.formatoptions.FormatOptions;
import com.calvevik.apps.cnv.common.utils.java.printing.formatoptions.Option;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.util.HashMap;

import javax.xml.bind.JAXBException;

public class JavaFormatOptions {
	/**
	 * One entry per option name; putting a name again replaces the earlier entry.
	 */
	private HashMap<String, FormatOption> options = new HashMap<String, FormatOption>();

	/**
	 * Starts from copies of FormatOption.defaults, so every default name resolves before any file
	 * is loaded, and setOption on one instance leaves the defaults and other instances alone.
	 */
	public JavaFormatOptions() {
		for (FormatOption opt : FormatOption.defaults) {
			options.put(opt.getName(), new FormatOptionImpl(opt.getName(), ((FormatOptionImpl) opt).getType(), opt.getString()));
		}
	}

	/**
	 * The -1 fallback makes FormatUtils use no indent spaces, no spacing lines and the platform
	 * line separator.
	 */
	public int getInt(String name) {
		FormatOption opt = options.get(name);
		if (opt != null) {
			return opt.getInt();
		}
		return -1;
	}

	public String getString(String name) {
		FormatOption opt = options.get(name);
		if (opt != null) {
			return opt.getString();
		}
		return "";
	}

	public boolean getBoolean(String name) {
		FormatOption opt = options.get(name);
		if (opt != null) {
			return opt.getBoolean();
		}
		return false;
	}

	public void setOption(String name, String value) {
		FormatOption opt = options.get(name);
		// The cast holds for defaults and for options loaded from definitions, since both are
		// built as FormatOptionImpl.
		if (opt != null) {
			((FormatOptionImpl) opt).setValue(value);
		}
	}

	public void setOption(String name, int value) {
		FormatOption opt = options.get(name);
		if (opt != null) {
			((FormatOptionImpl) opt).setValue(value);
		}
	}

	public void setOption(String name, boolean value) {
		FormatOption opt = options.get(name);
		if (opt != null) {
			((FormatOptionImpl) opt).setValue(value);
		}
	}

	/**
	 * Stores the given objects themselves, so later setOption calls change them, and setOption on
	 * them needs them to be FormatOptionImpl.
	 */
	public void loadAll(FormatOption[] opt) {
		loadInternal(opt);
	}

	public void loadAll(URL config) throws JAXBException {
		FormatOptionsDefLoader loader = new FormatOptionsDefLoader();
		FormatOptions optList = loader.loadDefinition(config);
		for (Option option : optList.getOption()) {
			FormatOption opt = new FormatOptionImpl(option.getName(),
					option.getType() == DataType.BOOLEAN ? FormatOption.Type.BOOLEAN : option.getType() == DataType.INT ? FormatOption.Type.INT : FormatOption.Type.STRING,
					option.getValue());
			options.put(opt.getName(), opt);
		}
	}

	/**
	 * Same conversion as the URL overload, reading the definition from a stream.
	 */
	public void loadAll(InputStream config) throws JAXBException {
		FormatOptionsDefLoader loader = new FormatOptionsDefLoader();
		FormatOptions optList = loader.loadDefinition(config);
		for (Option option : optList.getOption()) {
			FormatOption opt = new FormatOptionImpl(option.getName(),
					option.getType() == DataType.BOOLEAN ? FormatOption.Type.BOOLEAN : option.getType() == DataType.INT ? FormatOption.Type.INT : FormatOption.Type.STRING,
					option.getValue());
			options.put(opt.getName(), opt);
		}
	}

	/**
	 * Same conversion as the URL overload, reading the definition from a reader.
	 */
	public void loadAll(Reader config) throws JAXBException {
		FormatOptionsDefLoader loader = new FormatOptionsDefLoader();
		FormatOptions optList = loader.loadDefinition(config);
		for (Option option : optList.getOption()) {
			FormatOption opt = new FormatOptionImpl(option.getName(),
					option.getType() == DataType.BOOLEAN ? FormatOption.Type.BOOLEAN : option.getType() == DataType.INT ? FormatOption.Type.INT : FormatOption.Type.STRING,
					option.getValue());
			options.put(opt.getName(), opt);
		}
	}

	/**
	 * Same conversion as the URL overload, reading the definition from a file.
	 */
	public void loadAll(File config) throws JAXBException {
		FormatOptionsDefLoader loader = new FormatOptionsDefLoader();
		FormatOptions optList = loader.loadDefinition(config);
		for (Option option : optList.getOption()) {
			FormatOption opt = new FormatOptionImpl(option.getName(),
					option.getType() == DataType.BOOLEAN ? FormatOption.Type.BOOLEAN : option.getType() == DataType.INT ? FormatOption.Type.INT : FormatOption.Type.STRING,
					option.getValue());
			options.put(opt.getName(), opt);
		}
	}

	private void loadInternal(FormatOption[] opt) {
		for (int i = 0; i < opt.length; i++) {
			options.put(opt[i].getName(), opt[i]);
		}
	}
}
