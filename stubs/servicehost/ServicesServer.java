// Stand-in for the services host that Utils.serverUrl names (outside code): a small HTTP server
// on 127.0.0.1 that answers /services with the list of services as JSON (label, url, icon_url)
// and /icon/N.png with each service's icon, a square in its own colour.
// Start: java -cp target/classes servicehost.ServicesServer 8090
package servicehost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Starts listening as soon as it is constructed, so servicesUrl can be handed out at once, and
 * stop ends it. Every URL in the JSON is built from the port actually bound, so the links stay
 * correct whatever port was asked for, including 0 for a free one. Icon paths that do not parse to
 * 0, 1 or 2 get a 404 with no body.
 */
public final class ServicesServer {
    private static final String[] LABELS = {"Photo Collage", "Photo Editor", "Greeting Cards"};
    private static final int[] COLOURS = {0xE53935, 0x1E88E5, 0x43A047};

    private final HttpServer server;

    public ServicesServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/services", this::services);
        server.createContext("/icon/", this::icon);
        server.start();
    }

    /** The address to give Utils.serverUrl. */
    public String servicesUrl() {
        return base() + "/services";
    }

    public void stop() {
        server.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void services(HttpExchange exchange) throws IOException {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < LABELS.length; i++) {
            if (i > 0) json.append(',');
            json.append("{\"label\":\"").append(LABELS[i])
                    .append("\",\"url\":\"").append(base()).append("/app/").append(i)
                    .append("\",\"icon_url\":\"").append(base()).append("/icon/").append(i).append(".png\"}");
        }
        send(exchange, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
    }

    private void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icon/".length()).replace(".png", "");
        int index;
        try {
            index = Integer.parseInt(name);
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (index < 0 || index >= COLOURS.length) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++)
            for (int y = 0; y < 48; y++)
                image.setRGB(x, y, COLOURS[index]);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, "image/png", png.toByteArray());
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ServicesServer server = new ServicesServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Services at " + server.servicesUrl());
    }
}
