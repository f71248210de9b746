// Stand-in for the app's backend: the protocol settings it shares with the app (res/values/settings.xml).
package server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads api_base_url, api_aes_key, api_aes_iv, api_app_id and api_app_secret from the app's
 * settings file, src/main/res/values/settings.xml below the working directory (the system
 * property "server.settings" may name another path).
 */
final class Settings {

    static final Charset UTF_8 = Charset.forName("UTF-8");

    final String baseUrl;
    final String host;
    final int port;
    final String aesKey;
    final String aesIv;
    final String appId;
    final String appSecret;

    private Settings(Map<String, String> values) {
        String url = require(values, "api_base_url");
        this.baseUrl = url.endsWith("/") ? url : url + "/";
        URI uri = URI.create(baseUrl);
        this.host = uri.getHost();
        this.port = uri.getPort() > 0 ? uri.getPort() : 80;
        this.aesKey = require(values, "api_aes_key");
        this.aesIv = require(values, "api_aes_iv");
        this.appId = require(values, "api_app_id");
        this.appSecret = require(values, "api_app_secret");
    }

    static Settings load() {
        String path = System.getProperty("server.settings", "src/main/res/values/settings.xml");
        File file = new File(path);
        if (!file.isFile()) {
            throw new IllegalStateException("settings file not found: " + file.getAbsolutePath()
                    + " (run from the project root or set -Dserver.settings=...)");
        }
        try {
            return new Settings(parse(new String(readAll(new FileInputStream(file)), UTF_8)));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file.getAbsolutePath(), e);
        }
    }

    /** The file holds plain <string name="..">value</string> entries. */
    private static Map<String, String> parse(String xml) {
        Map<String, String> values = new HashMap<>();
        Matcher m = Pattern.compile("<string\\s+name=\"([^\"]+)\"[^>]*>(.*?)</string>", Pattern.DOTALL).matcher(xml);
        while (m.find()) {
            String v = m.group(2).trim()
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                    .replace("&apos;", "'").replace("\\'", "'").replace("&amp;", "&");
            values.put(m.group(1), v);
        }
        return values;
    }

    private static String require(Map<String, String> values, String name) {
        String v = values.get(name);
        if (v == null || v.isEmpty()) {
            throw new IllegalStateException("setting " + name + " missing in settings.xml");
        }
        return v;
    }

    static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
