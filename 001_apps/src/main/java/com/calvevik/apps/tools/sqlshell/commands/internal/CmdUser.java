/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvevik.apps.tools.sqlshell.commands.internal;

public class CmdUser
{
}
