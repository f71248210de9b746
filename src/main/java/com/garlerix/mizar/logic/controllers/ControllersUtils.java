package com.garlerix.mizar.logic.controllers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * The "params" header text of an API call, which the request signature covers.
 */
public class ControllersUtils {

    private static final String CHARSET = "UTF-8";

    /**
     * The map's pairs sorted by key as "k1=v1&k2=v2", each key and value URL-encoded (UTF-8, a
     * space as %20), so the text is plain ASCII. A null value is written as "null", as
     * String.valueOf gives it. decodeURIComponent gives back the plain text.
     */
    public static String formatParamString(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey() != null) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(encodeURIComponent(entry.getKey()))
                    .append('=')
                    .append(encodeURIComponent(String.valueOf(entry.getValue())));
        }
        return text.toString();
    }

    /**
     * Reverses the encoding of formatParamString. Text that is not validly encoded comes back
     * unchanged.
     */
    public static String decodeURIComponent(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return URLDecoder.decode(encoded, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return encoded;
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }

    private static String encodeURIComponent(String text) {
        try {
            return URLEncoder.encode(text, CHARSET).replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
