/*
 * Base for modal Swing dialogs that gather image-export settings into protected fields and then
 * build an export module from them. Subclasses lay out their controls in addPanels, typically with
 * the compression and alpha helpers. createExportModule reads compressionLevel and encodeAlpha.
 * showDialog blocks until the dialog closes, then returns that module.
 */
package beldetia.marvin.swing.modules;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public abstract class ImageExportOptsDialog {

  /**
   * The spinner keeps this in 0–9.
   */
  protected int compressionLevel = 9;

  protected boolean encodeAlpha;

  protected abstract Object createExportModule();

  protected abstract void addPanels(GridBagLayout gridbag, GridBagConstraints gridConstraints,
      JDialog dialog);

  protected Component addCompressionLevelPanel(JDialog dialog) {
    JSpinner spinner = new JSpinner(new SpinnerNumberModel(compressionLevel, 0, 9, 1));
    // Written back on every change, so the field holds the last value when the dialog closes.
    spinner.addChangeListener(e -> compressionLevel = (Integer) spinner.getValue());
    JPanel panel = new JPanel();
    panel.add(new JLabel("Compression level"));
    panel.add(spinner);
    // Adds the panel without grid constraints; the caller sets them on the returned component, as
    // is done for OK.
    return dialog.add(panel);
  }

  protected Component addAlphaPanel(JDialog dialog) {
    JCheckBox box = new JCheckBox("Alpha channel", encodeAlpha);
    box.addItemListener(e -> encodeAlpha = box.isSelected());
    return dialog.add(box);
  }

  public Object showDialog(Frame owner) {
    JDialog dialog = new JDialog(owner, "Export options", true);
    GridBagLayout gridbag = new GridBagLayout();
    dialog.setLayout(gridbag);
    GridBagConstraints gridConstraints = new GridBagConstraints();
    gridConstraints.gridx = gridConstraints.gridy = 0;
    addPanels(gridbag, gridConstraints, dialog);
    JButton ok = new JButton("OK");
    ok.addActionListener(e -> dialog.dispose());
    // OK goes one row below wherever addPanels left gridy.
    gridConstraints.gridy++;
    gridbag.setConstraints(dialog.add(ok), gridConstraints);
    dialog.pack();
    // Blocks, because the dialog is modal, until OK disposes it or the window is closed.
    dialog.setVisible(true);
    dialog.dispose();
    // Built even if the window was closed without OK, using whatever values were set.
    return createExportModule();
  }
}
