/*
 * Stands in for the organisation's server that the app reaches at https://<site>.site-host.example
 * (the /Mobile/... API its Retrofit interfaces declare, DownloadICBPhoto and the site's root page).
 * Plumbing only: HTTPS on 127.0.0.1:443 with the PKCS12 key the build makes, Host check, query,
 * multipart and Range parsing. The endpoints and their data are in Site.
 *
 * System properties (all optional):
 *   sitehost.basedir   project folder (default: basedir, else user.dir)
 *   sitehost.data      data file (default <basedir>/stubs/sitehost/site-data.json)
 *   sitehost.keystore  PKCS12 key (default <basedir>/target/tls/server.p12, made by build/tls.sh)
 *   sitehost.storepass its password (default "sitehost")
 */
package sitehost;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class SiteHost {

    /** JVM-wide slot, so test classes loaded by different class loaders share one server. */
    private static final String RUNNING = "sitehost.server";

    private SiteHost() {
    }

    /** Starts the server unless one already runs in this JVM. */
    public static synchronized void start() throws Exception {
        if (System.getProperties().get(RUNNING) != null) return;
        String base = System.getProperty("sitehost.basedir",
                System.getProperty("basedir", System.getProperty("user.dir")));
        File data = new File(System.getProperty("sitehost.data", base + "/stubs/sitehost/site-data.json"));
        File key = new File(System.getProperty("sitehost.keystore", base + "/target/tls/server.p12"));
        char[] pass = System.getProperty("sitehost.storepass", "sitehost").toCharArray();

        final Site site = new Site(data);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(key)) {
            ks.load(in, pass);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pass);
        final SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(tls) {
            @Override
            public void configure(HttpsParameters params) {
                params.setSSLParameters(tls.getDefaultSSLParameters());
            }
        });
        server.createContext("/", exchange -> handle(site, exchange));
        ExecutorService pool = Executors.newCachedThreadPool();
        server.setExecutor(pool);
        server.start();
        System.getProperties().put(RUNNING, new Object[]{server, pool});
    }

    /** Stops the server started by start(), whichever class loader started it. */
    public static synchronized void stop() {
        Object running = System.getProperties().remove(RUNNING);
        if (running instanceof Object[]) {
            ((HttpsServer) ((Object[]) running)[0]).stop(0);
            ((ExecutorService) ((Object[]) running)[1]).shutdownNow();
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(SiteHost::stop));
        System.out.println("sitehost: serving https://demo.site-host.example on 127.0.0.1:443");
    }

    // ------------------------------------------------------------------ one request

    /** What the handlers see of a request. */
    static final class Request {
        String method;
        String path;
        final Map<String, List<String>> query = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        String range;
        byte[] body = new byte[0];
        String contentType = "";

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<String>() : v;
        }
    }

    /** One multipart part. */
    static final class Part {
        String filename;
        String contentType = "application/octet-stream";
        byte[] bytes;

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** An answer: status, content type, bytes and extra headers. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String type, String text) {
            return new Reply(status, type, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void handle(Site site, HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host != null && host.lastIndexOf(':') > host.lastIndexOf(']')) host = host.substring(0, host.lastIndexOf(':'));
            Request req = new Request();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath();
            req.range = ex.getRequestHeaders().getFirst("Range");
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            req.contentType = ct == null ? "" : ct;
            parseQuery(ex.getRequestURI().getRawQuery(), req.query);
            req.body = readAll(ex.getRequestBody());
            if (req.contentType.startsWith("multipart/form-data")) parseMultipart(req);
            reply = site.isKnownHost(host) ? site.answer(req)
                    : Reply.text(404, "text/plain; charset=utf-8", "No such site: " + host);
        } catch (Site.HttpError e) {
            reply = Reply.json(e.status, Site.error(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.json(500, Site.error(String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean noBody = reply.bytes.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, noBody ? -1 : reply.bytes.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Keys may repeat (ridersId=1&ridersId=2) and may be empty (a @QueryMap entry with key ""). */
    private static void parseQuery(String raw, Map<String, List<String>> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> list = into.get(k);
            if (list == null) into.put(k, list = new ArrayList<>());
            list.add(v);
        }
    }

    /** multipart/form-data: parts by their form name. */
    private static void parseMultipart(Request req) {
        String boundary = null;
        for (String p : req.contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) throw new Site.HttpError(400, "multipart without boundary");
        byte[] b = req.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, start);
            if (headEnd < 0 || next < 0) throw new Site.HttpError(400, "broken multipart body");
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            int dataStart = headEnd + 4, dataEnd = next - 2; // CRLF before the next boundary
            part.bytes = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(b, dataStart, part.bytes, 0, part.bytes.length);
            if (name != null) req.parts.put(name, part);
            pos = next;
        }
    }

    private static String attribute(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
