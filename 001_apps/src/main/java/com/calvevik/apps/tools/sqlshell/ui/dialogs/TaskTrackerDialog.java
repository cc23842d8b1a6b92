/*
 * Shows a borderless, application-modal progress dialog that implements TaskTracker. A task
 * reports a message and a percentage through updateInfo, which copies them into the panel's label
 * and its 0–100 progress bar, and it polls isCancelled to learn whether Cancel was pressed. A
 * SwingWorker set with setService is started when the dialog is shown. The first Cancel click only
 * raises the flag and changes the message; a second click hides the dialog.
 */
package com.calvevik.apps.tools.sqlshell.ui.dialogs;

import com.calvevik.apps.cnv.common.utils.application.Application;

import java.awt.AlphaComposite;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingWorker;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class TaskTrackerDialog extends CommonDialog implements TaskTracker {

  private String message;
  private int completionPercent;
  /**
   * Being volatile, the flag's latest write is seen by any thread that polls isCancelled, such as
   * a worker thread.
   */
  private volatile boolean cancelTaskFlag;
  JFrame owner;
  TaskTrackerPanel panel;
  SwingWorker service;

  public TaskTrackerDialog(JFrame owner, String title, String beginMessage) {
    super(owner, title, true);
    this.owner = owner;
    this.message = beginMessage;
    this.completionPercent = 0;
    this.cancelTaskFlag = false;
    init();
  }

  private void init() {
    this.setUndecorated(true);
    UIManager.getBorder("InternalFrame.border");
    panel = new TaskTrackerPanel();
    panel.setBorder(BorderFactory.createRaisedBevelBorder());
    this.setLayout(new BorderLayout());
    this.setContentPane(panel);
    this.setSize(600, 125);
    this.setLocationRelativeTo(owner);
    this.setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
    panel.title.setText(this.getTitle());
    panel.completionProgressBar.setMinimum(0);
    panel.completionProgressBar.setMaximum(100);
    panel.cancelBtn.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        // A click when the flag is already set, whether by an earlier click or by cancelTask,
        // hides the dialog. Both ifs test the same flag, and the first branch leaves it unchanged,
        // so one click never runs both.
        if (cancelTaskFlag) {
          Application.logger().debug("Cancelling the task (Second attempt)...............");
          setVisible(false);
        }
        if (!cancelTaskFlag) {
          Application.logger().debug("Cancelling the task...............");
          cancelTaskFlag = true;
          message = "Cancelling the task...............";
          update();
        }
      }
    });
    // Shows the starting message and 0 percent before the dialog first appears.
    update();
  }

  private void update() {
    panel.message.setText(message);
    // The bar's model clamps values to the 0–100 range set in init, so 150 shows as a full bar.
    panel.completionProgressBar.setValue(completionPercent);
    panel.repaint();
  }

  @Override
  public void setVisible(boolean visibleFlag) {
    // The worker has to start first because setVisible(true) on a modal dialog blocks until the
    // dialog is hidden. Showing the dialog again calls execute again, and a SwingWorker does not
    // run its background work a second time.
    if (service != null && visibleFlag)
      service.execute();
    super.setVisible(visibleFlag);
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public int getCompletionPercent() {
    return completionPercent;
  }

  @Override
  public void cancelTask() {
    // Unlike the button, this sets only the flag: the message stays the same and the dialog stays
    // up, so a later click on Cancel hides it at once.
    cancelTaskFlag = true;
  }

  @Override
  public void updateInfo(String message, int completePercent) {
    this.message = message;
    this.completionPercent = completePercent;
    update();
  }

  public void setService(SwingWorker service) {
    this.service = service;
  }

  public SwingWorker getService() {
    return service;
  }

  @Override
  public boolean isCancelled() {
    return cancelTaskFlag;
  }

  /**
   * Paints a half-transparent rectangle in the graphics' current color, offset 10 pixels right and
   * down, inside a 10-pixel empty border, on a non-opaque panel.
   */
  class ShadowPane extends JPanel {
    public ShadowPane() {
      setLayout(new BorderLayout());
      setOpaque(false);
      setBackground(Color.BLACK);
      setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    @Override
    public Dimension getPreferredSize() {
      return new Dimension(200, 200);
    }

    @Override
    protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      // Create a copy of the graphics, so it doesn't mess with the
      // parents graphics
      Graphics2D g2d = (Graphics2D) g.create();
      g2d.setComposite(AlphaComposite.SrcOver.derive(0.5f));
      g2d.fillRect(10, 10, getWidth(), getHeight());
      g2d.dispose();
    }
  }
}
