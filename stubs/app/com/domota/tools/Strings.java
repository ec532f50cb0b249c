// Stand-in for the maker's utility library (com.domota.tools), which is not served: the string
// helpers the app calls.
package com.domota.tools;

import android.text.Html;
import android.text.Spanned;

public class Strings {

    public static Spanned getSpanned(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static String zeroPadLeft(String text, int width) {
        StringBuilder sb = new StringBuilder(text);
        while (sb.length() < width) sb.insert(0, '0');
        return sb.toString();
    }

    /**
     * Bytes of a hexadecimal string, two digits each; throws on other text.
     */
    public static byte[] getByteArray(String hex) {
        if (hex.length() % 2 != 0) throw new IllegalArgumentException(hex);
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    public static String getHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }
}
