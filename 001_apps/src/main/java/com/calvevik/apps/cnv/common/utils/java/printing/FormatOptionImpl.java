package com.calvevik.apps.cnv.common.utils.java.printing;

/**
 * A FormatOption holding its value as text, read according to its type: an INT option that does
 * not hold a number reads as -1, and only "true" (any case) reads as true.
 */
public class FormatOptionImpl implements FormatOption {
	private String name;
	private Type type;
	private String value;

	public FormatOptionImpl(String name, Type type, String value) {
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Type getType() {
		return type;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValue(int value) {
		this.value = String.valueOf(value);
	}

	public void setValue(boolean value) {
		this.value = String.valueOf(value);
	}

	public int getInt() {
		if (type != Type.INT || value == null) {
			return -1;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public String getString() {
		return value == null ? "" : value;
	}

	public boolean getBoolean() {
		return type == Type.BOOLEAN && value != null && Boolean.parseBoolean(value.trim());
	}
}
