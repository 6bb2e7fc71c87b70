/*
 * RATIOCINATION_ANSWER answers yes/no questions with "是的" or "不是的". The second question uses a
 * pronoun and is answered from the subject remembered from the first, so the order of the asserts
 * matters.
 */
package com.norbevik.predicate;

import static org.junit.Assert.assertEquals;

import com.norbevik.operator.OperatorServer;

import org.junit.Test;

public class OperatorRatiocinationTest {

	private static Object ask(String question) {
		return OperatorServer.getData(OperatorServer.RATIOCINATION_ANSWER, question);
	}

	@Test
	public void answersAndRemembersTheSubject() {
		assertEquals("是的", ask("王小明有工作吗"));
		assertEquals("是的", ask("他喜欢女人吗"));
		assertEquals("不是的", ask("李丽有工作吗"));
		assertEquals("不是的", ask("今天天气好吗"));
	}

	@Test
	public void firstQuestionWithoutSubjectIsAnsweredNo() {
		// A new instance has no remembered subject, so a question without one is answered no.
		assertEquals("不是的", new OperatorRatiocination().operator("有工作吗"));
	}
}
