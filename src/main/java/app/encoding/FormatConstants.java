package app.encoding;

import app.codec.FormatInfo;

/**
 * A collection of constants.
 */

public interface FormatConstants extends FormatInfo {

  /**
   * Several constants share a value (128, 64, 32 and 16 recur), so a switch over these names
   * cannot list both duplicates as cases.
   */
  int VALUE_4A = 4;
  int VALUE_5B = 5;
  int VALUE_6C = 6;
  int VALUE_7D = 7;
  int VALUE_8E = 8;

  int VALUE_9F = 9;
  int VALUE_10G = 10;
  int VALUE_11H = 11;
  int VALUE_12I = 12;
  int VALUE_13J = 13;
  int VALUE_14K = 14;
  int VALUE_15L = 15;
  int VALUE_16M = 16;
  int VALUE_17N = 17;
  int VALUE_128O = 128;
  int VALUE_18O = 18;
  int VALUE_64P = 64;
  int VALUE_19P = 19;
  int VALUE_128Q = 128;
  int VALUE_20Q = 20;
  int VALUE_64R = 64;
  int VALUE_32S = 32;
  int VALUE_128T = 128;
  int VALUE_64U = 64;
  int VALUE_32V = 32;
  int VALUE_16W = 16;
  
  /**
   * Each value in this group is a distinct power of two, so any combination can be ORed together
   * and tested with & without overlap.
   */
  int VALUE_16384X = 16384;
  int VALUE_8192Y = 8192;
  int VALUE_4096Z = 4096;
  int VALUE_64A = 64;
  int VALUE_8B = 8;
  int VALUE_4C = 4;
  int VALUE_2D = 2;
  int VALUE_1E = 1;
  
  /**
   * 32768 exceeds Short.MAX_VALUE, so this group must stay int.
   */
  int VALUE_32768F = 32768;
  int VALUE_16384G = 16384;
  int VALUE_8192H = 8192;
  int VALUE_128I = 128;
  int VALUE_64J = 64;
  int VALUE_32K = 32;

  // Character sets.

  /**
   * Latin-1: 256 char subset of iso-10646
   */
  static final String ENCODING_LATIN1 = "ISO-8859-1";
  /**
   * Eight bit UCS Transformation Format
   */
  static final String ENCODING_UTF8 = "UTF-8";
  /**
   * Sixteen bit UCS Transformation format,
   * byte order identified by an optional byte-order mark
   */
  static final String ENCODING_UTF16 = "UTF-16";//(Java defined format)
  /**
   * UTF-16, with byte-order mark
   */
  static final String ENCODING_UTF16_BOM = "UTF-16 with BOM";
  /**
   * UTF-16, without byte-order mark
   */
  static final String ENCODING_UTF16_NO_BOM = "UTF-16 without BOM";

  int VALUE_0Q = 0;
  int VALUE_1R = 1;
  int VALUE_2S = 2;
  int VALUE_3T = 3;

  int VALUE_10U = 10;
  int VALUE_10V = 10;

  int VALUE_0W = 0;
  int VALUE_1X = 1;
  int VALUE_2Y = 2;
  int VALUE_3Z = 3;
}
