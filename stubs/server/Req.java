// Stand-in for the app's backend: one request as the endpoints see it (query, multipart parts, user).
package server;

import com.sun.net.httpserver.Headers;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parameters of a request: every call sends its fields in the URL query (POST too); the
 * multipart calls send text parts and file parts instead.
 */
final class Req {

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;
    }

    final String method;
    final String path;
    final String rawQuery;
    final Headers headers;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> textParts = new LinkedHashMap<>();
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Part> files = new ArrayList<>();
    Store.User user;

    Req(String method, String path, String rawQuery, Headers headers) {
        this.method = method;
        this.path = path;
        this.rawQuery = rawQuery == null ? "" : rawQuery;
        this.headers = headers;
        for (String pair : this.rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(decode(k), decode(v));
        }
        params.putAll(query);
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v.trim();
    }

    /** Parses a multipart/form-data body into text parts and file parts. */
    void readMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) {
                boundary = piece.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            throw ApiError.badParam("multipart boundary");
        }
        byte[] delimiter = ("--" + boundary).getBytes(Settings.UTF_8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            readPart(body, start, end);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        byte[] separator = {'\r', '\n', '\r', '\n'};
        int headerEnd = indexOf(body, separator, start);
        if (headerEnd < 0 || headerEnd > end) {
            return;
        }
        String head = new String(body, start, headerEnd - start, Settings.UTF_8);
        Part part = new Part();
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim().toLowerCase();
            String value = line.substring(colon + 1).trim();
            if (name.equals("content-disposition")) {
                part.name = attribute(value, "name");
                part.filename = attribute(value, "filename");
            } else if (name.equals("content-type")) {
                part.contentType = value;
            }
        }
        int dataStart = headerEnd + separator.length;
        part.data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, part.data, 0, part.data.length);
        if (part.name == null) {
            return;
        }
        if (part.filename == null) {
            String text = new String(part.data, Settings.UTF_8);
            textParts.put(part.name, text);
            params.put(part.name, text);
        } else {
            files.add(part);
        }
    }

    private static String attribute(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) {
                String v = piece.substring(name.length() + 1);
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    List<Part> files(String name) {
        List<Part> found = new ArrayList<>();
        for (Part p : files) {
            if (name.equals(p.name) && p.data.length > 0) {
                found.add(p);
            }
        }
        return found;
    }

    // ------------------------------------------------------------------ typed access

    /** The value, or null when absent, empty or the text "null" (String.valueOf(null) on the client). */
    String str(String name) {
        String v = params.get(name);
        if (v == null) {
            return null;
        }
        v = v.trim();
        return v.isEmpty() || v.equals("null") ? null : v;
    }

    String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    String required(String name) {
        String v = str(name);
        if (v == null) {
            throw ApiError.badParam(name);
        }
        return v;
    }

    int num(String name, int def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw ApiError.badParam(name);
        }
    }

    int requiredNum(String name) {
        required(name);
        return num(name, 0);
    }

    long lng(String name, long def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            throw ApiError.badParam(name);
        }
    }

    BigDecimal money(String name) {
        String v = str(name);
        if (v == null) {
            return null;
        }
        try {
            return new BigDecimal(v);
        } catch (NumberFormatException e) {
            throw ApiError.badParam(name);
        }
    }

    /** A comma-joined id list, e.g. "1,2,3". */
    List<Integer> ids(String name) {
        List<Integer> ids = new ArrayList<>();
        String v = str(name);
        if (v == null) {
            return ids;
        }
        for (String piece : v.split(",")) {
            piece = piece.trim();
            if (piece.isEmpty()) {
                continue;
            }
            try {
                ids.add(Integer.parseInt(piece));
            } catch (NumberFormatException e) {
                throw ApiError.badParam(name);
            }
        }
        return ids;
    }

    Store.User me() {
        if (user == null) {
            throw ApiError.notLoggedIn();
        }
        return user;
    }

    int meId() {
        return user == null ? 0 : user.id;
    }
}
