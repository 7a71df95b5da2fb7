/*
 * Checks that a PNG export module built from dialog settings, with alpha on, keeps a translucent
 * pixel and reports final progress of 100. It also checks that open honours transbg and rejects
 * bad option strings.
 */
package beldetia.marvin.swing.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import beldetia.marvin.io.formats.image.PngExport;
import beldetia.struc.Molecule;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import javax.imageio.ImageIO;
import org.junit.Test;

public class PngExportOptsDialogTest {

  private static int pixel(Object png) throws Exception {
    // Decodes the PNG with ImageIO and returns pixel (1, 0) as ARGB.
    return ImageIO.read(new ByteArrayInputStream((byte[]) png)).getRGB(1, 0);
  }

  @Test
  public void createdModuleExportsAlpha() throws Exception {
    PngExportOptsDialog dialog = new PngExportOptsDialog();
    // Sets the field directly, so no window is shown.
    dialog.encodeAlpha = true;
    PngExport export = (PngExport) dialog.createExportModule();
    BufferedImage image = new BufferedImage(2, 2, BufferedImage.TYPE_INT_ARGB);
    image.setRGB(1, 0, 0x80654321);
    int[] last = new int[1];
    assertEquals(0x80654321, pixel(export.doExportImage(image, p -> last[0] = p)));
    assertEquals(100, last[0]);
    export.open("Z1,transbg", null);
    // transbg makes convert fill with 0, which reads back as 0 only if alpha survives encoding.
    assertEquals(0, pixel(export.convert(new Molecule())));
    // "Z1" passes above, while "Z10" and "b8" must throw.
    assertThrows(IllegalArgumentException.class, () -> export.open("Z10", null));
    assertThrows(IllegalArgumentException.class, () -> export.open("b8", null));
  }
}
