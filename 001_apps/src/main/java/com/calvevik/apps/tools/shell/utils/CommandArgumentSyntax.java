/*
 * Immutable description of one expected argument, built only through the static factories. Named
 * arguments carry an alias and a boolean flag. Index arguments use their name as alias, are never
 * boolean, and are mandatory unless stated otherwise.
 */
package com.calvevik.apps.tools.shell.utils;

public class CommandArgumentSyntax {
	private String name;
	private String alias;
	private boolean mandatory;
	private boolean named;
	private boolean bool;
	
	private CommandArgumentSyntax(String name, boolean mandatory, boolean named, String alias, boolean bool) {
		this.name = name;
		this.mandatory = mandatory;
		this.named = named;
		this.alias = alias;
		this.bool = bool;
	}
	
	public String getName() {
		return name;
	}
	public String getAlias() {
		return alias;
	}
	public boolean isMandatory() {
		return mandatory;
	}
	public boolean isNamed() {
		return named;
	}
	public boolean isBool() {
		return bool;
	}
	
	public static CommandArgumentSyntax createNamedArgument(String name, String alias, boolean isBoolean, boolean mandatory) {
		return new CommandArgumentSyntax(name, mandatory, true, alias, isBoolean);
	}
	
	/**
	 * Optional by default.
	 */
	public static CommandArgumentSyntax createNamedArgument(String name, String alias, boolean isBoolean) {
		return createNamedArgument(name, alias, isBoolean, false);
	}
	
	/**
	 * The name doubles as the alias, and the argument is optional.
	 */
	public static CommandArgumentSyntax createNamedArgument(String name, boolean isBoolean) {
		return createNamedArgument(name, name, isBoolean, false);
	}
	
	/**
	 * Index arguments reuse the name as alias and are never boolean.
	 */
	public static CommandArgumentSyntax createIndexArgument(String name, boolean mandatory) {
		return new CommandArgumentSyntax(name, mandatory, false, name, false);
	}
	
	/**
	 * Mandatory by default, e.g. createIndexArgument("file") gives mandatory true, named false and
	 * alias "file".
	 */
	public static CommandArgumentSyntax createIndexArgument(String name) {
		return new CommandArgumentSyntax(name, true, false, name, false);
	}
}
