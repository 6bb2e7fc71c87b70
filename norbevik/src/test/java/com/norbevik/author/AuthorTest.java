/*
 * Round trip through OperatorServer.getData: text encrypted with AUTHOR_ENCRYPT must decode back
 * unchanged with AUTHOR_DECODE.
 */
package com.norbevik.author;

import static org.junit.Assert.assertEquals;

import com.norbevik.operator.OperatorServer;

import org.junit.Test;

public class AuthorTest {

	@Test
	public void decodeGivesBackTheEncryptedText() {
		Object encrypted = OperatorServer.getData(OperatorServer.AUTHOR_ENCRYPT, "Hello, World");
		assertEquals("Hello, World", OperatorServer.getData(OperatorServer.AUTHOR_DECODE, encrypted));
	}
}
