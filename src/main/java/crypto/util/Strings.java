/*
 * Converts between strings and byte arrays: one byte per char in the 0 to 255 range, UTF-8
 * decoding through Utf8Codec, and ASCII-only case changes. The line separator is resolved once
 * when the class loads.
 */
package crypto.util;

import crypto.codec.Utf8Codec;

import java.security.AccessController;
import java.security.PrivilegedAction;

public abstract class Strings {
    private static String LINE_SEPARATOR;
    static
    {
        try
        {
            // Reads line.separator inside doPrivileged. If that throws, it falls back to
            // String.format("%n") and then to "\n".
            LINE_SEPARATOR = (String)(AccessController.doPrivileged(new PrivilegedAction()
            {
                @Override
                public Object run()
                {
                    return System.getProperty("line.separator");
                }
            }));
        }
        catch (Exception e)
        {
            try
            {
                LINE_SEPARATOR = String.format("%n");
            }
            catch (Exception ignored)
            {
                LINE_SEPARATOR = "\n";
            }
        }
    }

    public static char[] toChars(byte[] bsData)
    {
        char[] cData = new char[bsData.length];
        for (int i = 0; i != cData.length; i++)
        {
            // Masking with 0xFF maps each byte to a char from 0 to 255, so byte -61 becomes U+00C3
            // instead of a negative value.
            cData[i] = (char)(bsData[i] & 0xFF);
        }
        return cData;
    }
    public static String bytesToString(byte[] bytes)
    {
        return new String(toChars(bytes));
    }
    public static String utf8ToString(byte[] bytes)
    {
        // Sized to the byte count because UTF-8 never decodes to more UTF-16 chars than input
        // bytes. The returned length is the number of chars actually filled.
        char[] chars = new char[bytes.length];
        int len = Utf8Codec.decode(bytes, chars);
        if (len < 0)
        {
            throw new IllegalArgumentException("Invalid UTF-8 input");
        }
        return new String(chars, 0, len);
    }
    public static byte[] stringToBytes(String string)
    {
        byte[] bytes = new byte[string.length()];
        for (int index = 0; index != bytes.length; index++)
        {
            // Keeps only the low 8 bits of each char, so it reverses toChars only for chars up to
            // 255; U+0141 is written as 0x41.
            bytes[index] = (byte)string.charAt(index);
        }
        return bytes;
    }
    /**
     * Changes only A to Z, independent of locale. It returns the original instance when nothing
     * changed.
     */
    public static String toAsciiLower(String s)
    {
        char[] chars = s.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; i++)
        {
            int ch = chars[i];
            if ('A' <= ch && 'Z' >= ch)
            {
                changed = true;
                chars[i] = (char)(ch + 'a' - 'A');
            }
        }
        return changed ? new String(chars) : s;
    }
    /**
     * Mirrors toAsciiLower for a to z, with the same unchanged-instance return.
     */
    public static String toAsciiUpper(String s)
    {
        char[] chars = s.toCharArray();
        boolean changed = false;
        for (int i = 0; i != chars.length; i++)
        {
            int ch = chars[i];
            if ('a' <= ch && 'z' >= ch)
            {
                changed = true;
                chars[i] = (char)(ch - 'a' + 'A');
            }
        }
        return changed ? new String(chars) : s;
    }
}
