/*
 * getParameterNames must return id and b.v, skipping :x inside quotes and :y after a "--" that has
 * no closing newline.
 */
package com.calvevik.apps.cnv.common.utils.sql;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class QueryUtilsTest {

	@Test
	public void bindsInAnUnterminatedCommentAreNotParameters() {
		assertEquals(Arrays.asList("id", "b.v"),
				QueryUtils.getParameterNames("a = :id and b = ':x' and c = :b.v -- :y"));
	}
}
