/*
 * Runs a platform-specific launcher stored next to the applet's code base when the applet
 * initializes, but only if the code base is a local file URL with no host. The code base URL is
 * decoded to a filesystem path, a launcher name is appended for the operating system, and the
 * result is executed inside a privileged block. Any exception message is shown in a dialog.
 */
package zaltator;

import javax.swing.JApplet;
import javax.swing.JOptionPane;

public class ZaltaTor extends JApplet {
     
    public void launchLocalEye() {
        
        try {
            java.net.URL codeBaseUrl = getCodeBase();
            // Non-file URLs and file URLs with a host return here, so nothing is executed.
            if (!"file".equalsIgnoreCase(codeBaseUrl.getProtocol())
                    || (codeBaseUrl.getHost() != null && codeBaseUrl.getHost().length() > 0)) {
                return;
            }
            // Plus signs are escaped first so URLDecoder keeps them as literal pluses instead of
            // spaces, e.g. "a+b%20c" becomes "a+b c".
            String codeBase = java.net.URLDecoder.decode(codeBaseUrl.toString().replace("+", "%2B"), "UTF-8");
            
            String os = System.getProperty("os.name").toLowerCase();
            if (os.contains("win")) {
                // Windows strips "file:/", so "file:/D:/cd/" becomes "D:/cd/"; the other branches
                // strip only "file:" and keep the leading slash.
                codeBase = codeBase.replace("file:/", "");
                codeBase = codeBase.concat("Viewer-Windows/ZaltaTor.exe");
            } else if (os.contains("linux")) {
                codeBase = codeBase.replace("file:", "");
                codeBase = codeBase.concat("ViewCDLinux.sh");
            } else if (os.contains("mac")) {
                codeBase = codeBase.replace("file:", "");
                codeBase = codeBase.concat("ViewCDMacOSX.command");
            }
                
            // If no branch matched, the command is the decoded directory path itself.
            final String sCommand = codeBase;
            System.out.println(sCommand);
            
            // Execute command
            java.security.AccessController.doPrivileged(new java.security.PrivilegedAction() {
                public Object run() {
                    try {

                        // The array form passes the whole path as one program name, so spaces in
                        // it are not split into arguments.
                        Runtime.getRuntime().exec(new String[] { sCommand });

                    } catch (Exception e) {
                        JOptionPane.showMessageDialog(null, e.getMessage());
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    } 

    @Override
    public void init() {
        launchLocalEye();
    }
}
