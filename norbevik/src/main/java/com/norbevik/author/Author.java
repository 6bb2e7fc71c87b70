/*
 * Turns a string into lowercase hex text and back. encrypt picks a random seed, XORs each char
 * with the seed plus its index, and prefixes the seed as two hex digits. decipher reads that
 * prefix, turns each later hex pair back into a char and applies the same XOR, which undoes
 * itself. Only the low byte of each XORed char is written, so the round trip holds only for chars
 * whose XOR result fits in one byte.
 */
package com.norbevik.author;

// 以随机种子异或后转为十六进制的简单编码
public class Author {
	static String decipher(String input) {
		String result = input;
		if (input != null) {
			// The input needs at least two chars or substring throws. For example, encrypt("AB")
			// with seed 10 gives 'A' 0x41^10=0x4b and 'B' 0x42^11=0x49, so "0a4b49".
			String seedString = input.substring(0, 2);

			int seed = Integer.parseInt(seedString, 16);

			String encoded = input.substring(2);
			// An odd trailing hex digit is dropped by the integer division.
			char[] chars = new char[encoded.length() / 2];
			for (int i = 0; i < chars.length; i++) {
				// i<<1 is 2*i, so pair i covers chars 2i and 2i+1 of the encoded part.
				String num = encoded.substring(i << 1, (i << 1) + 2);
				chars[i] = (char) Integer.parseInt(num, 16);
			}
			result = decode(seed, new String(chars));
		}
		return result;
	}

	static String encrypt(String input) {
		String encrypted = input;
		if (input != null) {
			int seed = seed(input.length());
			encrypted = hex(seed, 2) + encode(seed, input);
		}
		return encrypted;
	}

	private static int seed(int length) {
		// The seed lies in 1..254-length, so seed+i stays at most 253; for length 10 the seed lies
		// in 1..244.
		int max = 254 - length;
		int min = 1;
		return 0xff & (min + (int) (Math.random() * max));
	}

	/**
	 * Left-pads with zeros to width w but never truncates: hex(10,2) gives "0a".
	 */
	private static String hex(int x, int w) {
		String hex = Integer.toHexString(x).toLowerCase();
		int len = w - hex.length();
		for (int i = 0; i < len; i++) {
			hex = "0" + hex;
		}
		return hex;
	}

	private static String decode(int seed, String x) {
		return new String(encodeValue(seed, x));
	}

	private static String encode(int seed, String x) {
		String encode = "";
		char[] input = encodeValue(seed, x);
		for (int i = 0; i < x.length(); i++) {
			// The 0xff mask keeps only the low byte, so high bits of wide chars are lost.
			String temp = Integer.toHexString(0xff & input[i]);
			if (temp.length() == 1)
				temp = "0" + temp;
			encode += temp;
		}

		return encode;
	}

	private static char[] encodeValue(int seed, String x) {
		char[] input = x.toCharArray();
		for (int i = 0; i < x.length(); i++) {
			// XOR with the same seed+i twice restores the char, which is what lets decode reuse
			// this method.
			input[i] ^= seed + i;
		}
		return input;
	}

	/**
	 * Reverses each dot-separated segment and adds a dot after each: "ab.cd" gives "ba.dc.", and
	 * null gives "".
	 */
	private static String mix(String name) {
		String ret = "";
		if (name != null) {
			String[] values = name.split("\\.");
			for (int j = 0; j < values.length; j++) {
				String temp = "";
				char[] chars = values[j].toCharArray();
				for (int i = chars.length - 1; i >= 0; i--) {
					temp += chars[i];
				}
				ret += temp + ".";
			}
		}
		return ret;
	}
}
