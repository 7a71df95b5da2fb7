/*
 * Base for image exporters. It parses a comma-separated option string, records whether the
 * background should be transparent, and renders a fixed 200×200 image using that setting.
 * Subclasses add options by overriding parseOption, with findEndInt and readLong for numbers. open
 * sets the flag that convert and isAlphaChannelEnabled read.
 */
package beldetia.marvin.io.formats.image;

import beldetia.marvin.io.MolExportException;
import beldetia.struc.MPropertyContainer;
import beldetia.struc.Molecule;

import java.awt.image.BufferedImage;

public abstract class ImageExport {

  private boolean transparentBackground;

  public Object open(String options, MPropertyContainer currentRGroup) throws MolExportException {
    // Reset first, so a transbg from an earlier open does not carry over.
    transparentBackground = false;
    for (String item : options.split(",")) {
      // An item passes only if parseOption consumes all of it: "transbg" returns 7, its length,
      // but "transbgx" returns 7 < 8 and throws. Empty items, as from ",,", are skipped.
      if (!item.isEmpty() && parseOption(item, 0) < item.length()) {
        throw new IllegalArgumentException("Unknown option \"" + item + "\"");
      }
    }
    return null;
  }

  protected int parseOption(String options, int i) {
    if (options.startsWith("transbg", i)) {
      transparentBackground = true;
      return i + 7;
    }
    return i;
  }

  protected boolean isAlphaChannelEnabled() {
    return transparentBackground;
  }

  public Object convert(Molecule mol) throws MolExportException {
    BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
    for (int i = 0; i < 40000; i++) {
      // Walks row by row, so i = 201 sets pixel (1, 1); 0 is fully transparent, 0xffffffff opaque
      // white.
      image.setRGB(i % 200, i / 200, transparentBackground ? 0 : 0xffffffff);
    }
    return image;
  }

  protected int findEndInt(String s, int i) {
    // '-' is accepted anywhere in the run, so "1-2" reaches readLong and fails there.
    while (i < s.length() && "-0123456789".indexOf(s.charAt(i)) >= 0) {
      i++;
    }
    return i;
  }

  protected long readLong(String s, int begin, int end, int radix, String name) {
    try {
      return Long.parseLong(s.substring(begin, end), radix);
    } catch (NumberFormatException e) {
      throw new IllegalArgumentException(name + ": " + e.getMessage());
    }
  }
}
