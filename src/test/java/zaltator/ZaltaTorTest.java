package zaltator;

import static org.junit.Assert.assertFalse;

import java.applet.AppletStub;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import org.junit.Test;

public class ZaltaTorTest {

    private final File dir = Files.createTempDirectory("cd +").toFile();
    private final File ran = new File(dir, "ran");

    public ZaltaTorTest() throws Exception {
        File viewer = new File(dir, "ViewCDLinux.sh");
        Files.write(viewer.toPath(), "#!/bin/sh\ntouch \"${0%/*}/ran\"\n".getBytes());
        viewer.setExecutable(true);
    }

    // Like the host: hand the applet its code base and start it.
    private void start(String codeBase) throws Exception {
        URL url = new URL(codeBase + dir.toURI().getRawPath());
        ZaltaTor applet = new ZaltaTor();
        applet.setStub((AppletStub) Proxy.newProxyInstance(AppletStub.class.getClassLoader(),
                new Class<?>[] { AppletStub.class }, (proxy, method, args) -> url));
        applet.init();
    }

    @Test(timeout = 20000)
    public void localCodeBaseStartsViewer() throws Exception {
        start("file:");
        while (!ran.exists()) {
            Thread.sleep(50);
        }
    }

    // Another protocol or a host: a broken rule starts the viewer or hangs on its error dialog.
    @Test(timeout = 20000)
    public void otherCodeBaseStartsNothing() throws Exception {
        start("http:");
        start("file://localhost");
        Thread.sleep(1000);
        assertFalse(ran.exists());
    }
}
