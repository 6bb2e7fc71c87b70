/*
 * Answers yes/no questions from in-memory records and rules. getPremise takes the body of the
 * first rule whose trigger phrase appears in the question. getKeyWord pulls a two- or
 * three-character subject from the text just before a known phrase. The premise is then tested
 * against every record that contains that subject's name feature. A question with no recognized
 * subject reuses the subject remembered from an earlier call.
 */
package com.norbevik.predicate;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DataManager {
	 private ArrayList<String> mObjects;
	 private ArrayList<String> mRules;
	 private static final Pattern[] match_pattern = {
			 Pattern.compile("(.{2,3})(喜欢女人)(.*)"),
			 Pattern.compile("(.{2,3})(有工作|在上班)(.*)"),
	 };
	 
	 /**
	  * Name key from the last question that had a subject; it is null until then, so the answer
	  * stays no.
	  */
	 private String mSubject;
	 
	 public DataManager() {
		 mObjects = new ArrayList<String>();
		 mRules = new ArrayList<String>();
		 
		 String temp = "00000001;feature-name-王小明;feature-职业-IT;feature-公司-示例科技|;" +
		 		"feature-职位-程序员;feature-邮箱-test@163.com;feature-收入-5000;feature-电话号码-13800000000;" +
		 		"feature-专业-计算机科学与技术;feature-学历-本科;feature-学位-学士;feature-大学-中国海洋大学;" +
		 		"kindred-母亲-李丽|00000002;kindred-父亲-王强|00000003;kindred-妻子-张小丽|00000004;" +
		 		"kindred-儿子-王东|00000005;kindred-女儿-王燕|00000006;owner-宠物-多多|00000008;" +
		 		"feature-生日-1985.5.19;feature-年龄-27;" +
		 		"feature-性别-男;isa-种族-人|00000001;like-运动-篮球;like-地方-山区;like-食物-西瓜;like-食物-苹果;like-食物-回锅肉;like-饮料-鲜橙多;" +
		 		"like-衣服-T恤;like-游戏-极品飞车;like-游戏-捉迷藏;like-人-张小丽|00000004;like-人-妈妈|00000002;";
				
		 mObjects.add(temp);
		 
		 temp = "00000002;feature-name-李丽;feature-性别-女";
		 mObjects.add(temp);
		 
		 temp = "00000003;feature-name-王强;feature-性别-男";
		 mObjects.add(temp);
		 
		 temp = "00000004;feature-name-张小丽;feature-性别-女";
		 mObjects.add(temp);
		 
		 temp = "00000005;feature-name-王东;feature-性别-男";
		 mObjects.add(temp);
		 
		 
		 // Rule format: trigger phrases separated by ';', then ':-', then alternatives separated
		 // by ';'. Each alternative is a comma-separated list of substrings that must occur, with
		 // '!' marking one that must be absent.
		 mRules.add("在上班;有工作:-feature-职业,feature-公司");
		 mRules.add("喜欢女人:-feature-性别-男,!feature-性生理-同性恋;feature-性别-女,feature-性生理-同性恋");
		 mRules.add("");
	 }
	 
	 void addObject(String obj) {
		 mObjects.add(obj);
	 }
	 
	 void addRule(String rule) {
		 mRules.add(rule);
	 }
	 
	 /**
	  * For "XY在上班", the key is feature-name-XY and the first rule requires both feature-职业 and
	  * feature-公司 in one record containing that key; the yes string is returned if any alternative
	  * holds for any such record.
	  */
	 String getAnswer(String src) {
		 String ret = "不是的";
		 String p = getPremise(src);
		 String key = getKeyWord(src);
		 if (key != null && !key.equals("")) {
			 mSubject = key;
		 } else {
			 key = mSubject;
		 }
		 if (p != null && key != null) {
			 // analyse the premise, and return the answer.
			 String[] premises  = p.split(";");
			 for (String temp : premises) {
				 for (String obj : mObjects) {
					 if (obj.contains(key)) {
						 if(matchAnd(obj, temp)) {
							 ret = "是的";
							 // Only ends the record loop; later alternatives still run, but
							 // nothing resets ret to no.
							 break;
						 }
					 }
				 }
			 }
		 }
		 return ret;
	 }
	 
	 /**
	  * A plain term must occur in obj and a term starting with '!' must not; the first term that
	  * fails gives false.
	  */
	 private boolean matchAnd(String obj, String andPremise) {
		 String[] premises = andPremise.split(",");
		 for (String p : premises) {
			 if (p.indexOf("!") < 0 && !obj.contains(p)) {
				 return false;
			 }  else if (p.indexOf("!") == 0 && obj.contains(p.substring(1))) {
				 return false;
			 }
		 }
		 
		return true;
	 }
	 
	 private String getKeyWord(String src) {
		 String key = "feature-name-";
		 for (Pattern pattern : match_pattern) {
			 Matcher m = pattern.matcher(src);
			 if (m.find()) {
				 key += m.group(1);
				 return key;
			 }
		 }
		 return null;
	 }
	
	 private String getPremise(String src) {
		 for (String rule : mRules) {
			 String rets[] = rule.split(":-");
			 // a rule without premise part can't supply a premise
			 if (rets.length < 2) {
				 continue;
			 }
			 String[] objects = rets[0].split(";");
			 for (String obj : objects) {
				 if (src.contains(obj)) {
					 return rets[1];
				 }
			 }
		 }
		 return null;
	 }
}
