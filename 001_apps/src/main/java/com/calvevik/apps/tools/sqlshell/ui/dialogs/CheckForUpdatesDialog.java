/*
 * A modal "check for updates" dialog. Each time it is shown, a background task compares the
 * version in `build.properties` with the latest version reported by a version service. If the
 * result is -1, it offers a download of the setup executable. The download runs as a second
 * background task that streams the file to a chosen location and updates a progress bar and
 * message. After that, Install launches the file and exits the owning window. The `worker` field
 * holds whichever task is running, and the Cancel button, Escape and window close read it to
 * decide between cancelling that task and closing. `latestVersion` is filled by the check and
 * `installFile` by the download, so the steps only work in the order check, download, install.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.Application;
import com.calvevik.apps.cnv.common.utils.httpservice.runtime.HttpServiceException;
import com.calvevik.apps.tools.sqlshell.UserSettings;
import com.calvevik.apps.tools.sqlshell.VersionHelper;
import com.calvevik.apps.tools.sqlshell.VersionInfoService;
import com.calvevik.apps.tools.sqlshell.settings.Settings;
import com.calvevik.apps.tools.sqlshell.ui.CloudMiner;
import com.calvevik.apps.tools.ui.common.AcceleratorKeys;
import com.calvevik.apps.tools.ui.common.AppIcon;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.jdesktop.swingworker.SwingWorker;

public class CheckForUpdatesDialog extends JDialog {
    private CheckForUpdatesPanel panel;
    /**
     * The task currently running (the check or a `Downloader`), or null when idle. Each task's
     * `done()` resets it to null.
     */
    private SwingWorker worker;
    private Properties buildProperties;
    private String latestVersion;
    private File installFile = null;

    public CheckForUpdatesDialog(JFrame owner) {
        super(owner, "Check For Updates", true);
        setSize(300, 200);
        // Supplies every configuration value used here: `checkLatestVersion.host`/`.path`,
        // `build.version`, `tool.name` and `download.location`.
        buildProperties = Application.loadProperties("com/calvevik/apps/tools/sqlshell/build.properties");
        setLocationRelativeTo(owner);

        panel = new CheckForUpdatesPanel();
        setContentPane(panel);
        getRootPane().setDefaultButton(panel.download);
        panel.progressBar.setMaximum(100);
        panel.progressBar.setIndeterminate(false);
        // Download and Install stay hidden until the check finds a newer version or a download
        // completes.
        panel.download.setVisible(false);
        panel.install.setVisible(false);

        panel.download.setIcon(AppIcon.gotoDeclaration());
        panel.install.setIcon(AppIcon.gotoDeclaration());

        panel.install.setMnemonic('I');
        panel.install.addActionListener(new InstallAction());
        panel.download.addActionListener(new DownloadAction());
        panel.download.setMnemonic('D');

        // Disabled while the version check runs; the check's `done()` enables it.
        panel.cancel.setEnabled(false);
        panel.cancel.setMnemonic('C');
        panel.cancel.addActionListener(new CancelAction());

        // The window close is handled by the listener below, so an active download can ask for
        // confirmation before being stopped.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        getRootPane().registerKeyboardAction(new CancelAction(), AcceleratorKeys.ESCAPE(), JComponent.WHEN_IN_FOCUSED_WINDOW);

        addWindowListener(new WindowAdapter() {
            // Only a download asks for confirmation; a running check is cancelled silently. Only
            // an explicit No keeps the dialog open, because closing the confirm box returns
            // `CLOSED_OPTION` and the dialog still proceeds.
            public void windowClosing(WindowEvent e) {
                if (worker != null) {
                    if (worker instanceof Downloader) {
                        int option = JOptionPane.showConfirmDialog(CheckForUpdatesDialog.this, "Do you really want to cancel the download.?", "Cancel Download", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                        if (option == JOptionPane.NO_OPTION)
                            return;
                    }

                    worker.cancel(true);
                    panel.cancel.setEnabled(false);
                    worker = null;
                }
                dispose();
            }
        });
    }

    @Override
    public void setVisible(boolean value) {
        // Every time the dialog is shown, a fresh check is started and the buttons are reset. The
        // worker starts before `super.setVisible`, which blocks for this modal dialog.
        if (value) {
            setMessage("Checking For Updates ...");
            panel.progressBar.setIndeterminate(true);
            worker = new CheckForUpdates();
            worker.execute();
            panel.cancel.setText("Cancel");
            panel.download.setVisible(false);
            panel.install.setVisible(false);
        }

        super.setVisible(value);
    }

    public void setMessage(String message) {
        panel.message.setText(message);
        panel.repaint();
    }

    public void setProgressMessage(String message) {
        panel.progressMessage.setText(message);
        panel.repaint();
    }


    private class CheckForUpdates extends SwingWorker {

        public CheckForUpdates() {


        }

        @Override
        protected Object doInBackground() {

            VersionInfoService service = new VersionInfoService(buildProperties.getProperty("checkLatestVersion.host"), buildProperties.getProperty("checkLatestVersion.path"));
            if (Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Checking for updates.");

            try {
                latestVersion = service.execute();

                // If the service answers "-1", the whole application exits immediately.
                if (latestVersion.equals("-1")) {
                    System.exit(0);
                }

                String currentVersion = buildProperties.getProperty("build.version");
                if (currentVersion == null || latestVersion == null) {
                    return new Integer(-2);
                }

                if (Application.logger().isLoggingEnabled(6)) {
                    Application.logger().debug("Server Version: " + latestVersion);
                    Application.logger().debug("Client Version: " + currentVersion);
                }

                int result = VersionHelper.compareVersion(currentVersion, latestVersion);
                return new Integer(result);
            } catch (HttpServiceException ex) {
                Application.collectException(ex);
                return new Integer(-2);
            } catch (Throwable ex) {
                Application.collectException(ex);
                return new Integer(-2);
            }
        }

        /**
         * Runs on the event thread. `get()` throws `CancellationException` if the check was
         * cancelled, and that case leaves the message unchanged.
         */
        protected void done() {
            if (Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Done checking for updates.");

            try {
                worker = null;
                panel.cancel.setEnabled(true);
                panel.progressBar.setIndeterminate(false);
                panel.progressBar.setValue(0);
                Integer result = (Integer) get();
                // Only a comparison result of -1 offers the download. Any other value, including
                // -2 for a failed check, reports that no updates are available.
                if (result == -1) {
                    panel.download.setVisible(true);
                    String toolName = buildProperties.getProperty("tool.name");
                    panel.download.setText("Upgrade " + toolName + " to " + latestVersion + ".exe");
                    setMessage("Version " + latestVersion + " is available.");
                } else {
                    setMessage("No updates available.");
                }

                panel.cancel.setText("Close");
            } catch (CancellationException e) {
                // the check was cancelled by the user, there is no result to show
            } catch (ExecutionException e) {
                Application.collectException(e);
            } catch (InterruptedException e) {
                Application.collectException(e);
            }

            // Repeated here so the field is also cleared when `get()` throws.
            worker = null;
        }
    }

    private class DownloadAction extends AbstractAction {

        public DownloadAction() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            String toolName = buildProperties.getProperty("tool.name");
            // The suggested name uses plain spaces; the download URL built in `Downloader` uses
            // `%20` instead.
            String fileName = toolName + " Setup " + latestVersion + ".exe";
            JFileChooser chooser = new JFileChooser();
            chooser.setDialogTitle("Download Setup");
            chooser.setDialogType(JFileChooser.SAVE_DIALOG);
            chooser.setSelectedFile(new File(fileName));
            chooser.setMultiSelectionEnabled(false);
            chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            int option = chooser.showSaveDialog(CheckForUpdatesDialog.this);
            if (option == JFileChooser.APPROVE_OPTION) {
                File f = chooser.getSelectedFile();
                try {
                    // A name with no dot gets ".exe" appended to its canonical path; for example,
                    // a chosen name "setup" becomes "setup.exe" in the same directory.
                    if (f.getName().indexOf(".") == -1)  //no extension given, append .exe
                        f = new File(f.getCanonicalPath() + ".exe");

                    // From this point the Cancel button and window close act on the download
                    // instead of closing the dialog.
                    worker = new Downloader(f);
                    panel.cancel.setText("Cancel");
                    worker.execute();
                } catch (IOException ex) {
                    JOptionPane.showMessageDialog(CheckForUpdatesDialog.this, "Unable to save file :" + ex.getMessage(), "Save Error", JOptionPane.ERROR_MESSAGE);
                }
            }
        }
    }

    private class CancelAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            // With a task running, the button cancels it; with none, it closes and disposes the
            // dialog.
            if (worker != null) {
                if (worker instanceof Downloader) {
                    int option = JOptionPane.showConfirmDialog(CheckForUpdatesDialog.this, "Do you really want to cancel the download.?", "Cancel Download", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
                    if (option == JOptionPane.NO_OPTION)
                        return;
                }

                // Checked again because the modal confirm box keeps dispatching events, so the
                // download may finish and clear `worker` while the question is open.
                if (worker != null) {
                    worker.cancel(true);
                    panel.cancel.setEnabled(false);
                    panel.progressBar.setValue(0);
                    worker = null;
                    setProgressMessage("Download Cancelled.");
                }
            } else {
                setVisible(false);
                dispose();

            }
        }
    }

    /**
     * The task's result is null on success, or the exception that stopped the download. `publish`
     * strings become progress messages, and the `progress` property drives the bar.
     */
    private class Downloader extends SwingWorker<Exception, String> implements PropertyChangeListener {
        private File file;

        /**
         * Runs on the event thread when the task is created. It disables Download so a second
         * download cannot start, and it listens to its own progress changes.
         */
        public Downloader(File file) {
            this.file = file;
            panel.download.setEnabled(false);
            panel.progressBar.setValue(0);
            panel.progressBar.setMinimum(0);
            panel.progressBar.setMaximum(100);

            this.addPropertyChangeListener(this);
        }


        @Override
        protected Exception doInBackground() {
            String toolName = buildProperties.getProperty("tool.name");
            String provider = buildProperties.getProperty("download.location");
            // Only spaces are encoded, and the file name is appended directly to
            // `download.location`. For example, tool name "My Tool" gives "My%20Tool%20Setup%20" +
            // version + ".exe".
            toolName = toolName.replace(" ", "%20");
            String fileName = toolName + "%20Setup%20" + latestVersion + ".exe";
            String downloadURL = provider + fileName;

            if (Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Download:" + downloadURL);

            Settings settings = UserSettings.getInstance();
            publish("Determining file size.");
            HttpClient client = new HttpClient();

            // proxy configuration if any
            boolean useProxy = settings.getProxyServer().isUseProxy();
            if (useProxy) {
                if (Application.logger().isLoggingEnabled(6))
                    Application.logger().debug("Proxy connection is true");

                String host = settings.getProxyServer().getProxyHost();
                if (Application.logger().isLoggingEnabled(6))
                    Application.logger().debug("Proxy host : " + host);

                int port = settings.getProxyServer().getProxyPort().intValue();
                if (Application.logger().isLoggingEnabled(6))
                    Application.logger().debug("Proxy port : " + port);

                client.getHostConfiguration().setProxy(host, port);
            }

            if (Application.logger().isLoggingEnabled(6))
                Application.logger().debug("Preparing method");

            HttpMethod method = null;
            BufferedInputStream bis = null;
            BufferedOutputStream bos = null;
            try {
                method = new GetMethod(downloadURL);

                int statusCode = client.executeMethod(method);
                if (Application.logger().isLoggingEnabled(6))
                    Application.logger().debug("HTPP Status Code : " + statusCode);

                // A non-200 status becomes an `HttpException`, which the commons-httpclient
                // library declares as an `IOException`, so the first catch returns it.
                if (statusCode != HttpStatus.SC_OK) {
                    throw new HttpException("Method failed: " + method.getStatusLine());
                }
                // The server must send a `File-Size` header. Without it, the null header or
                // unparsable number is caught by the `Throwable` branch and the download fails;
                // with it, the value is the basis for the percentage.
                long fileSize = Long.parseLong(method.getResponseHeader("File-Size").getValue());
                if (Application.logger().isLoggingEnabled(6))
                    Application.logger().debug("File Size :" + fileSize);

                InputStream input = method.getResponseBodyAsStream();
                bis = new BufferedInputStream(input);

                FileOutputStream output = new FileOutputStream(file);
                bos = new BufferedOutputStream(output);

                byte[] bytes = new byte[4096];
                int size;
                long fetchedSize = 0;
                // Stops at end of stream or when the task is cancelled; `cancel(true)` also
                // interrupts the worker thread.
                while (true && !isCancelled()) {
                    size = bis.read(bytes);

                    if (size == -1) {
                        break;
                    }

                    bos.write(bytes, 0, size);
                    fetchedSize += size;
                    // The percentage is computed in floating point to avoid integer truncation to
                    // 0; for example, 2048 of 8192 bytes gives 25.
                    int progress = (int) ((fetchedSize * 100.0) / fileSize);
                    publish("Downloaded " + fetchedSize + " of " + fileSize + " bytes.");
                    this.setProgress(progress);
                }

                bis.close();
                input.close();

                if (!isCancelled()) {
                    bos.close();
                    output.close();
                }
                installFile = file;
            } catch (IOException e) {
                // Errors are returned rather than thrown, so `done()` detects them through
                // `failure()`.
                Application.collectException(e);
                return e;
            } catch (Throwable t) {
                Application.collectException(t);
                return new Exception(t);
            } finally {
                // The streams are closed again here so they are released on every path;
                // `closeStream` ignores null streams and only logs close errors.
                closeStream(bis);
                closeStream(bos);
                if (method != null)
                    method.releaseConnection();
            }

            return null;
        }

        /**
         * Runs on the event thread and shows one of three outcomes: cancelled, failed, or
         * complete. Only a completed download reveals the Install button.
         */
        protected void done() {
            panel.download.setEnabled(true);
            if (isCancelled()) {
                panel.progressBar.setValue(0);
                panel.cancel.setEnabled(false);
                setProgressMessage("Download Cancelled.");
            } else if (failure() != null) {
                panel.progressBar.setValue(0);
                panel.cancel.setEnabled(false);
                setProgressMessage("Download Failed.");
            } else {
                panel.progressBar.setValue(100);
                panel.cancel.setEnabled(false);
                String toolName = buildProperties.getProperty("tool.name");
                String fileName = toolName + " Setup " + latestVersion + ".exe";
                panel.install.setText("Install " + fileName);
                panel.install.setVisible(true);
                setProgressMessage("Download Complete.");
            }
            worker = null;
        }

        /**
         * Returns the task's own result (null on success or the exception it returned), or the
         * exception `get()` throws itself.
         */
        private Exception failure() {
            try {
                return get();
            } catch (Exception e) {
                return e;
            }
        }

        private void closeStream(Closeable c) {
            if (c == null)
                return;
            try {
                c.close();
            } catch (IOException e) {
                Application.collectException(e);
            }
        }

        /**
         * Published messages arrive in batches, and only the newest one is shown.
         */
        protected void process(List<String> messages) {
            String lastMessage = messages.get(messages.size() - 1);
            setProgressMessage(lastMessage);
        }

        /**
         * Progress changes are delivered on the event thread, so the bar is updated directly.
         */
        public void propertyChange(PropertyChangeEvent evt) {
            if ("progress".equals(evt.getPropertyName())) {
                int progress = (Integer) evt.getNewValue();
                panel.progressBar.setValue(progress);
            }
        }
    }

    private class InstallAction extends AbstractAction {
        public InstallAction() {
        }

        /**
         * Starts the downloaded setup with its own directory as the working directory, then exits
         * through the owner, which must be a `CloudMiner` or the cast fails. I/O errors are passed
         * to `propogateException`.
         */
        public void actionPerformed(ActionEvent e) {
            try {
                ProcessBuilder builder = new ProcessBuilder("\"" + installFile.getCanonicalPath() + "\"");
                builder.directory(installFile.getParentFile().getCanonicalFile());
                builder.start();
                CloudMiner miner = (CloudMiner) getOwner();
                miner.doExit();
            } catch (IOException ex) {
                Application.propogateException(ex);
            }
        }
    }
}
