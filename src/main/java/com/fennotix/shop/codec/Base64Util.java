/*
 * Encodes bytes to standard Base64 text, using the A–Z, a–z, 0–9, '+' and '/' alphabet with '='
 * padding, and decodes such text back to bytes. A static block fills the two lookup tables both
 * directions share. ENCODE_TABLE maps a 6-bit value to its character, and DECODE_TABLE maps an
 * ASCII code to its 6-bit value or -1. encode walks the input three bytes at a time and pads the
 * last group; decode first strips spaces, tabs and line breaks in place, then checks and converts
 * four characters at a time, handling padding only in the final group.
 */
package com.fennotix.shop.codec;

/**
 * All members are static, and the tables are written only in the static block, so every call reads
 * the same tables.
 */
public final class Base64Util {

  private static final int MAX_BYTE_VALUE = 128; // 解码表长度（仅支持ASCII字符0-127）
  private static final int ENCODE_TABLE_SIZE = 64; // 编码表长度（64个base64字符）
  private static final int BITS_PER_GROUP = 24; // 每个Base64编码组对应的原始字节位数（3个字节*8位）
  private static final int BYTE_BITS = 8; // 每个字节的位数
  private static final int HALF_GROUP_BITS = 16; // 半组Base64编码对应的原始字节位数（2个字节*8位）
  private static final int NIBBLE_BITS = 4; // 半字节（4位二进制数）
  /**
   * Equals 0x80 as a byte, so (b & SIGN_BIT_MASK) is nonzero exactly when the byte is negative;
   * that decides whether a right shift needs its sign-extended bits cleared.
   */
  private static final int SIGN_BIT_MASK = -128; // 符号位掩码（即~0x7f，用于判断byte是否为负数）
  private static char PAD_CHAR = '='; // Base64填充字符
  private static byte[] DECODE_TABLE = new byte[MAX_BYTE_VALUE]; // Base64字符->6位二进制数值的映射表
  private static char[] ENCODE_TABLE = new char[ENCODE_TABLE_SIZE]; // 6位二进制数值->Base64字符的映射表

  static {
    // 初始化DECODE_TABLE:所有字节默认未知-1
    for (int i = 0; i < MAX_BYTE_VALUE; i++) {
      // -1 marks every ASCII code outside the alphabet, including '='. Padding therefore fails
      // validation anywhere except where decode checks for it explicitly.
      DECODE_TABLE[i] = -1;
    }
    // ASCII码65-90:大写字母(A-Z):byte值0-25:
    // 因此，Base64中的'A'-'Z'对应0-25（65-'A'=0，以此类推）
    for (int i = 90; i >= 65; i--) { // i为ASCII码65-90:倒序赋值
      DECODE_TABLE[i] = (byte) (i - 65);
    }
    // ASCII码97-122:小写字母(a-z): byte值26-51
    // 因此，Base64中的'a'-'z'对应26-51（'a'对应26，以此类推）
    for (int i = 122; i >= 97; i--) { // i为ASCII码97-122:倒序赋值
      DECODE_TABLE[i] = (byte) (i - 97 + 26);
    }
    // 数字字符(0-9): byte值52-61
    // Base64中的'0'-'9'对应52-61（'0'对应52，以此类推）
    for (int i = 57; i >= 48; i--) { // i为ASCII码48-57:倒序赋值
      DECODE_TABLE[i] = (byte) (i - 48 + 52);
    }
    // 特殊字符'+'和'/' : byte值62，63
    DECODE_TABLE[43] = 62; // '+'的ASCII码为43
    DECODE_TABLE[47] = 63; // '/'的ASCII码为47
    // 初始化ENCODE_TABLE:
    // 大写字母(A-Z):byte值0-25:对应ASCII码值65-90
    for (int i = 0; i <= 25; i++) {
      ENCODE_TABLE[i] = (char) ('A' + i);
    }
    // 小写字母(a-z):byte值26-51:对应ASCII码值97-122
    for (int i = 26, j = 0; i <= 51; i++, j++) {
      ENCODE_TABLE[i] = (char) ('a' + j);
    }
    // 数字字符(0-9): byte值52-61:对应ASCII码值48-57
    for (int i = 52, j = 0; i <= 61; i++, j++) {
      ENCODE_TABLE[i] = (char) ('0' + j);
    }
    ENCODE_TABLE[62] = '+'; // byte值62:对应ASCII码值43
    ENCODE_TABLE[63] = '/'; // byte值63:对应ASCII码值47
  }

  /**
   * 判断给定字符是否为Base64填充字符（'='）。
   * @param ch 待检查的字符
   * @return 字符是填充字符时返回true，否则返回false
   */
  private static boolean isPadChar(char ch) {
    return ch == PAD_CHAR;
  }

  /**
   * 判断给定字符是否为有效的Base64字符（即是否在DECODE_TABLE的有效范围内）。
   * @param c 待检查的字符
   * @return 字符有效时返回true，否则返回false
   */
  private static boolean isValidBase64Char(char c) {
    // The c < 128 test runs first, so a non-ASCII char never indexes past the end of the 128-entry
    // table.
    return (c < MAX_BYTE_VALUE && DECODE_TABLE[c] != -1);
  }

  /**
   * Output length is always a multiple of 4. For 4 input bytes, bits = 32, q = 1, r = 8 and n = 2,
   * giving 8 characters, the last two being '='.
   */
  public static String encode(byte[] src) {

    if (src == null) {
      return null;
    }

    int bits = src.length * BYTE_BITS;

    if (bits == 0) {
      return "";
    }
    int r = bits % BITS_PER_GROUP; // 余数0,8或16
    int q = bits / BITS_PER_GROUP; // 商
    int n = r != 0 ? q + 1 : q; // 合并半组后的完整N组数
    char[] output = new char[n * 4]; // Base64编码结果，每3个字节编码为4个Base64字符

    int s = 0, d = 0;
    for (int i = 0; i < q; i++) { // 处理3的倍数字节（s += 3）

      // Trace for 0x4D 0x61 0x6E: l2 = 1 and b1 >> 2 = 19 gives 'T'; l3 = 1 and b2 >> 4 = 6 give
      // (1 << 4) | 6 = 22, 'W'; h3 = 1 gives (1 << 2) | 1 = 5, 'F'; and 0x6E & 0x3f = 46 gives
      // 'u', so the result is "TWFu".
      byte b1 = src[s++], b2 = src[s++], b3 = src[s++];
      byte l3 = (byte) (b2 & 0x0f); // b2的低 4 位
      byte l2 = (byte) (b1 & 0x03); // b1 的低 2 位
      // 右移后清除负数符号扩展带来的高位1（效果等同于无符号右移）
      b1 = (byte) ((b1 & SIGN_BIT_MASK) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
      // For a negative byte such as 0xFF, b2 >> 4 sign-extends to -1. XOR with 0xf0 clears the
      // four copied sign bits, and the byte cast leaves 15, so every table index stays within 0 to
      // 63.
      b2 = (byte) ((b2 & SIGN_BIT_MASK) == 0 ? b2 >> 4 : (b2 >> 4) ^ 0xf0);
      byte h3 = (byte) ((b3 & SIGN_BIT_MASK) == 0 ? b3 >> 6 : (b3 >> 6) ^ 0xfc); // b3的高 2 位

      output[d++] = ENCODE_TABLE[b1]; // 首 6 位索引
      output[d++] = ENCODE_TABLE[(l2 << NIBBLE_BITS) | b2]; // 2 + 4 位索引
      output[d++] = ENCODE_TABLE[(l3 << 2) | h3]; // 4 + 2 位索引
      output[d++] = ENCODE_TABLE[b3 & 0x3f]; // 末 6 位索引
    }

    if (r == BYTE_BITS) { // 处理余数为1字节的情况例：输入 [0x12]（8bit）：

      byte b1 = src[s]; // 取唯一字节：0x12（00010010）
      byte l2 = (byte) (b1 & 0x03); // 取 b1 低 2 位：00000010（2）
      b1 = (byte) ((b1 & SIGN_BIT_MASK) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0); // b1 = 0x04（00000100）→ 索引 4 → Base64 'E'
      output[d++] = ENCODE_TABLE[b1];
      output[d++] = ENCODE_TABLE[l2 << NIBBLE_BITS]; // l2 << 4 = 2 << 4 = 32（00100000）→索引 32 → 'g'
      output[d++] = PAD_CHAR;
      output[d++] = PAD_CHAR;

    } else if (r == HALF_GROUP_BITS) { // 处理余数为2字节的情况

      // Two leftover bytes give three characters and one '='. For 0x4D 0x61 the result is "TWE=",
      // where the third index is l3 << 2 = 4.
      byte b1 = src[s++];
      byte b2 = src[s++];
      byte l3 = (byte) (b2 & 0x0f);
      byte l2 = (byte) (b1 & 0x03);

      b1 = (byte) ((b1 & SIGN_BIT_MASK) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
      b2 = (byte) ((b2 & SIGN_BIT_MASK) == 0 ? b2 >> 4 : (b2 >> 4) ^ 0xf0);

      output[d++] = ENCODE_TABLE[b1];
      output[d++] = ENCODE_TABLE[(l2 << NIBBLE_BITS) | b2];
      output[d++] = ENCODE_TABLE[l3 << 2];
      output[d++] = PAD_CHAR;
    }

    return new String(output);
  }

  /**
   * Returns null for null input, for a stripped length not divisible by 4, for any character
   * outside the alphabet, for padding in any group but the last, or for padding whose unused bits
   * aren't zero. An empty or all-whitespace string gives an empty array.
   */
  public static byte[] decode(String str) {

    if (str == null) {
      return null;
    }

    char[] e = str.toCharArray(); // 将字符串转换为字符数组
    // toCharArray returns a new array, so compacting it in place leaves str unchanged; only the
    // first eLen chars are read afterwards.
    int eLen = Base64Util.removeWhitespace(e); // 移除空白字符后的字符数组长度
    if (eLen % 4 != 0) { // 有效长度必须是4的倍数
      return null;
    }
    int characterCount = eLen / 4;
    if (characterCount == 0) {
      return new byte[0];
    }

    // Sized for a full final group; the padded branches copy into an array one or two bytes
    // shorter.
    byte[] src = new byte[characterCount * 3]; // 解码后的字节数组（每4个Base64字符对应3字节）
    byte d1, d2, d3, d4; // 中间变量，用于存储Base64字符对应的字节值
    int cc = 0, i = 0, j = 0;
    char c1 = 0, c2 = 0, c3 = 0, c4 = 0;
    // 循环处理前characterCount-1个4字符组
    for (i = 0; i < characterCount - 1; i++) {
      c1 = e[j++]; // 读取4个Base64字符（4字节）
      if (!isValidBase64Char(c1)) { // 检查第一个字符有效性
        return null;
      }
      c2 = e[j++];
      if (!isValidBase64Char(c2)) { // 检查第二个字符有效性
        return null;
      }
      c3 = e[j++];
      if (!isValidBase64Char(c3)) { // 检查第三个字符有效性
        return null;
      }
      c4 = e[j++];
      if (!isValidBase64Char(c4)) { // 检查第四个字符有效性
        return null;
      }

      d1 = DECODE_TABLE[c1]; // 根据解码表获取每个字符的实际字节值
      d2 = DECODE_TABLE[c2]; // 根据解码表获取每个字符的实际字节值
      d3 = DECODE_TABLE[c3]; // 根据解码表获取每个字符的实际字节值
      d4 = DECODE_TABLE[c4]; // 根据解码表获取每个字符的实际字节值

      // Each group packs four 6-bit values into three bytes: d1 supplies the top 6 bits of the
      // first byte and d2's top 2 bits complete it. The byte casts drop any bits shifted above 8.
      src[cc++] = (byte) ((d1 << 2) | (d2 >> 4)); // 第一个原始字节
      src[cc++] = (byte) (((d2 & 0x0f) << 4) | ((d3 >> 2) & 0x0f)); // 第二个原始字节
      src[cc++] = (byte) ((d3 << 6) | d4); // 第三个原始字节
    }
    // 处理最后四个字符（可能包含填充字符'='）
    c1 = e[j++];
    if (!isValidBase64Char(c1)) { // valid
      return null;
    }
    c2 = e[j++];
    if (!isValidBase64Char(c2)) { // valid
      return null;
    }

    d1 = DECODE_TABLE[c1]; // 根据解码表获取每个字符的实际字节值
    d2 = DECODE_TABLE[c2]; // 根据解码表获取每个字符的实际字节值

    c3 = e[j++];
    c4 = e[j++];

    // A final group that isn't four valid characters is accepted only in the form "xx==" or
    // "xxx="; any other shape, such as "xx=y", returns null.
    if (!isValidBase64Char(c3) || !isValidBase64Char(c4)) {

      if (isPadChar(c3) && isPadChar(c4)) { // 存在两个填充字符

        // With one data byte, only d2's top 2 bits are used, so its low 4 bits must be zero. For
        // example, "TQ==" gives d2 = 16, whose low bits are 0, and decodes to 0x4D.
        if ((d2 & 0x0f) != 0) { // 有效性检查 valid
          return null;
        }

        byte[] temp = new byte[cc + 1]; // 生成新数组
        System.arraycopy(src, 0, temp, 0, cc);
        temp[cc] = (byte) ((d1 << 2) | (d2 >> 4)); // 第一个原始字节

        return temp; // 直接返回temp,无需检查

      } else if (isValidBase64Char(c3) && isPadChar(c4)) { // 存在一个填充字符

        d3 = DECODE_TABLE[c3]; // 将非'='字符转为对应字节

        // With two data bytes, d3's low 2 bits fall past the end and must be zero. For "TWE=", d3
        // = 4 passes, and the bytes come out as 0x4D and 0x61.
        if ((d3 & 0x03) != 0) { // 有效性检查
          return null;
        }
        byte[] temp = new byte[cc + 2];
        System.arraycopy(src, 0, temp, 0, cc);
        temp[cc] = (byte) ((d1 << 2) | (d2 >> 4)); // 第一个原始字节
        temp[cc + 1] = (byte) (((d2 & 0x0f) << 4) | ((d3 >> 2) & 0x0f)); // 输出第二个原始字节
        return temp; // 直接返回temp,无需检查

      } else {
        return null; // 数量错误
      }
    }

    // 没有填充字符时，编码末尾是一个完整编码组（4字节→3字节）

    src[cc++] = (byte) ((d1 << 2) | (d2 >> 4)); // 第一个原始字节

    // Reached only when both c3 and c4 are valid, so neither table read here can return -1.
    d3 = DECODE_TABLE[c3]; // 将非'='字符转为对应字节
    src[cc++] = (byte) (((d2 & 0x0f) << 4) | ((d3 >> 2) & 0x0f)); // 第二个原始字节

    d4 = DECODE_TABLE[c4]; // 将非'='字符转为对应字节
    src[cc++] = (byte) ((d3 << 6) | d4); // 第三个原始字节

    return src;
  }

  /**
   * Compacts the array in place using a read index and a write index, and returns the new logical
   * length; chars past that length keep stale values and must be ignored.
   */
  private static int removeWhitespace(char[] chars) {
    if (chars == null) { // 检查输入是否为null
      return 0;
    }
    // 快指针负责遍历chars数组的所有元素，是读指针
    // 慢指针负责指向非空白字符未来应该放置的位置，是写指针
    int count = chars.length, i = 0, j = 0;
    for (; i < count; i++) {
      if (!isWhitespace(chars[i])) { // 快指针遇到非空白字符时，将该字符复制到慢指针指向的位置
        chars[j++] = chars[i]; // 慢指针向前推进一步，为下一个可能的非空白字符腾出位置
      }
    }
    return j; // 返回移除空白字符后，有效数据在原数组中的长度。
  }

  /**
   * Only space, CR, LF and tab are removed; other whitespace, such as a form feed, stays in the
   * text and then fails in decode as an invalid character.
   */
  private static boolean isWhitespace(char c) {
    return (c == ' ' || c == '\r' || c == '\n' || c == '\t');
  }
}
