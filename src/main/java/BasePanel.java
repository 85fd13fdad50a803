import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.image.BufferedImage;

/**
 * A panel of a fixed size whose picture is drawn into an offscreen image, through graphics,
 * and painted from there.
 */
public class BasePanel extends Panel {
    private static final long serialVersionUID = 1L;
    // flow flags read by the layout; they stay false
    public static boolean flag = false;
    public static boolean flipEnabled = false;

    protected Graphics graphics;
    private final Image image;

    public BasePanel(int width, int height) {
        setSize(width, height);
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        graphics = image.getGraphics();
    }

    public Dimension getPreferredSize() {
        return getSize();
    }

    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g) {
        g.drawImage(image, 0, 0, this);
    }
}
