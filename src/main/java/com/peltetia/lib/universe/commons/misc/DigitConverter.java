/*
 * Replaces each ASCII digit in a character sequence with the character at the same index of a
 * ten-entry table, leaving all other characters unchanged.
 */
package com.peltetia.lib.universe.commons.misc;

public class DigitConverter {

  public static String toArabicDigits(CharSequence word) {
    try {
      final char[] digits = new char[10];
      digits[0] = 0x660;
      digits[1] = 0x661;
      digits[2] = 0x662;
      digits[3] = 0x663;
      digits[4] = 0x664;
      digits[5] = 0x665;
      digits[6] = 0x666;
      digits[7] = 0x667;
      digits[8] = 0x668;
      digits[9] = 0x669;

      StringBuilder stringBuilder = new StringBuilder();
      for (int i = 0; i < word.length(); i++) {
        // The index is the char code minus 48, the code of '0', so '7' picks entry 7.
        if (word.charAt(i) >= '0' && word.charAt(i) <= '9')
          stringBuilder.append(digits[(int) (word.charAt(i) - 48)]);
        else
          stringBuilder.append(word.charAt(i));
      }
      return stringBuilder.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return word.toString();
    }
  }

}
