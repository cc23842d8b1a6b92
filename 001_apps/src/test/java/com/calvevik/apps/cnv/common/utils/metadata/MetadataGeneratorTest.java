/*
 * Runs MetadataGenerator.generate against two metadata resources with the three nested
 * MetadataFactory implementations, and checks what those factories leave in the context list. Each
 * factory casts the context to a list and appends to it. Schema and Report also append to the list
 * stored under "log" in the functionalities map, so an entry they share carries state from one
 * factory to the next.
 */
package com.calvevik.apps.cnv.common.utils.metadata;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class MetadataGeneratorTest {

	/**
	 * Appends "schema" to the shared "log" list, then adds that same list object to the context,
	 * not a copy.
	 */
	public static class Schema implements MetadataFactory {
		@SuppressWarnings("unchecked")
		public void generate(Object context, HashMap<String, Object> functionalities) {
			((List<String>) functionalities.get("log")).add("schema");
			((List<Object>) context).add(functionalities.get("log"));
		}
	}

	public static class Report implements MetadataFactory {
		@SuppressWarnings("unchecked")
		public void generate(Object context, HashMap<String, Object> functionalities) {
			((List<String>) functionalities.get("log")).add("report");
			((List<Object>) context).add(functionalities.get("log"));
		}
	}

	/**
	 * Needs no functionalities and adds one "mark" per call, so the context length counts how many
	 * times this factory ran.
	 */
	public static class Mark implements MetadataFactory {
		@SuppressWarnings("unchecked")
		public void generate(Object context, HashMap<String, Object> functionalities) {
			((List<Object>) context).add("mark");
		}
	}

	@Test
	public void parentStartupAndCleanupRunForAChildWithoutTheirOwn() throws Exception {
		List<Object> context = new ArrayList<Object>();
		new MetadataGenerator().generate("com.calvevik.apps.cnv.common.utils.metadata.test-metadata-child", context, "mark");

		// Three marks mean the child resource made this factory run three times for the single
		// "mark" request.
		assertEquals("[mark, mark, mark]", context.toString());
	}

	@Test
	public void featureRunsAfterItsDependencyWithASharedFunctionality() throws Exception {
		List<Object> context = new ArrayList<Object>();
		new MetadataGenerator().generate("com.calvevik.apps.cnv.common.utils.metadata.test-metadata", context, "report");

		// Two entries, equal to each other and reading [schema, report], mean that Schema and
		// Report both ran, Schema first, and appended to one shared "log" list whose final state
		// both context entries show.
		assertEquals(2, context.size());
		assertEquals(context.get(0), context.get(1));
		assertEquals("[schema, report]", context.get(0).toString());
	}
}
