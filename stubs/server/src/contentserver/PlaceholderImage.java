// Stand-in for the images the content web API links to: each name gets a plain PNG with one
// solid shape (a filled circle or rectangle) in a colour derived from the name.
package contentserver;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class PlaceholderImage {
    private static final int SIZE = 240;

    private PlaceholderImage() {
    }

    static byte[] png(String name) throws IOException {
        int hash = name.hashCode();
        int shape = Color.HSBtoRGB((hash & 0xffff) / 65535f, 0.5f, 0.8f);
        int background = 0xFFFFFF;
        boolean circle = ((hash >>> 16) & 1) == 0;
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        int centre = SIZE / 2;
        int radius = SIZE * 2 / 5;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                int dx = x - centre;
                int dy = y - centre;
                boolean inside = circle
                        ? dx * dx + dy * dy <= radius * radius
                        : Math.abs(dx) <= radius && Math.abs(dy) <= radius * 3 / 4;
                image.setRGB(x, y, inside ? shape : background);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
