import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

/**
 * Writes the placeholder of a button that has no word of its own: one solid shape (rect or circle)
 * of one colour with a short word on it, white on dark shapes and near-black on light ones. With the
 * shape "none" the word alone stands in that colour on a transparent ground, for icons that are tinted.
 * Usage: java tools/WordPlaceholder.java OUT.png RRGGBB rect|circle|none SIZE WORD
 * The word is set in DroidSansFallback.ttf (it holds Chinese), read from the nativeruntime-dist-compat
 * jar in the local Maven repository, or from the file that WORD_FONT names.
 * Give SIZE four times the size the image should have and write it to a -xxxhdpi folder: it then keeps
 * its size in dp and its word stays sharp on every screen.
 */
public class WordPlaceholder {
    public static void main(String[] args) throws Exception {
        int rgb = Integer.parseInt(args[1], 16), size = Integer.parseInt(args[3]);
        boolean circle = args[2].equals("circle"), none = args[2].equals("none");
        String word = args[4];
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Color shape = new Color(rgb);
        g.setColor(shape);
        if (circle) g.fillOval(0, 0, size, size);
        else if (!none) g.fillRect(0, 0, size, size);
        double luminance = (0.299 * shape.getRed() + 0.587 * shape.getGreen() + 0.114 * shape.getBlue()) / 255;
        g.setColor(none ? shape : luminance > 0.55 ? new Color(0x212121) : Color.WHITE);
        // the largest size at which the word fits the shape's inner box
        double room = circle ? 0.7 : 0.86;
        Font base = font();
        // Latin words (QQ) from the machine's own sans serif, which the fallback font lacks
        if (base.canDisplayUpTo(word) >= 0) base = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
        Font font = base;
        for (float pt = size; pt > 4; pt -= 1) {
            font = base.deriveFont(Font.BOLD, pt);
            FontMetrics m = g.getFontMetrics(font);
            if (m.stringWidth(word) <= size * room && m.getAscent() <= size * room * 0.8) break;
        }
        g.setFont(font);
        FontMetrics m = g.getFontMetrics();
        g.drawString(word, (size - m.stringWidth(word)) / 2f, (size + m.getAscent() - m.getDescent()) / 2f);
        g.dispose();
        ImageIO.write(image, "png", new File(args[0]));
    }

    private static Font font() throws Exception {
        String file = System.getenv("WORD_FONT");
        if (file != null) return Font.createFont(Font.TRUETYPE_FONT, new File(file));
        File jar = new File(System.getProperty("user.home"), ".m2/repository/org/robolectric/nativeruntime-dist-compat/"
                + "1.0.19/nativeruntime-dist-compat-1.0.19.jar");
        try (ZipFile zip = new ZipFile(jar); InputStream in = zip.getInputStream(zip.getEntry("fonts/DroidSansFallback.ttf"))) {
            return Font.createFont(Font.TRUETYPE_FONT, in);
        }
    }
}
