/*
 * Replaces the five XML-special characters with their entity references and copies every other
 * character unchanged, in one pass over the text.
 */
package app.graph.label.io;

/**
 * Escapes text for use in XML content and attribute values.
 */
public class StringEncoder {
    public static String encode(String text) {
        // The builder starts at the input length, and escapes only make the text longer; for
        // example, "a<b" becomes "a&lt;b", six characters.
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
