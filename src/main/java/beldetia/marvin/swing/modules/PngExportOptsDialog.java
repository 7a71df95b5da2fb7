/*
 * Supplies the PNG version of the image export options dialog. addPanels places a compression
 * level panel and an alpha panel side by side in the grid. createExportModule copies the dialog's
 * compressionLevel and alpha choice into a new PngExport.
 */
package beldetia.marvin.swing.modules;

import beldetia.marvin.io.formats.image.PngExport;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;

/**
 * This class provides a default GUI for PngExport module.
 */
public class PngExportOptsDialog extends ImageExportOptsDialog {

   protected Object createExportModule() {
       PngExport exporter = new PngExport();

       // The alpha choice becomes 32 bits per pixel, which PngExport reads as the signal to encode
       // alpha; otherwise it is 24 bits.
       exporter.bitsPerPixel = useAlpha() ? 32 : 24;
       exporter.compressionLevel = compressionLevel;

       return exporter;
   }

  protected void addPanels(GridBagLayout gridbag,
                           GridBagConstraints gridConstraints,
                           JDialog dialog) {
    // The panels start on a new row, one cell wide each, with the alpha panel in the next column.
    gridConstraints.gridy++;
    gridConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridConstraints.gridwidth = 1;
    gridbag.setConstraints(addCompressionLevelPanel(dialog), gridConstraints);
    gridConstraints.gridx++;
    gridbag.setConstraints(addAlphaPanel(dialog), gridConstraints);
  }

  protected boolean isAlphaSupported() {
    return true;
  }

  private boolean useAlpha() {
    // Alpha is used only when the inherited encodeAlpha flag is set, because isAlphaSupported is
    // always true here.
    return isAlphaSupported() && encodeAlpha;
  }
}
