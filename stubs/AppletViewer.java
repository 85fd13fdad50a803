/*
 * Stand-in for the applet host (a browser or appletviewer): it gives the applet its PARAMs,
 * read from name=value arguments, and a code base, runs init() and start(), and shows it in
 * a window that ends the program when closed.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AppletViewer implements AppletStub {
    private final Map<String, String> params = new HashMap<>();

    public static void main(String[] args) {
        open(args);
    }

    /** shows a MathExercises applet with the PARAMs name=value, and returns it */
    public static MathExercises open(String... args) {
        AppletViewer viewer = new AppletViewer();
        for (String arg : args) {
            int equals = arg.indexOf('=');
            viewer.params.put(arg.substring(0, equals), arg.substring(equals + 1));
        }
        MathExercises applet = new MathExercises();
        applet.setStub(viewer);
        Frame frame = new Frame("MathExercises");
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                System.exit(0);
            }
        });
        applet.init();
        applet.start();
        frame.setSize(560, 860);
        frame.setVisible(true);
        return applet;
    }

    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        return getCodeBase();
    }

    public URL getCodeBase() {
        try {
            return new File(".").toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getParameter(String name) {
        return params.get(name);
    }

    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
