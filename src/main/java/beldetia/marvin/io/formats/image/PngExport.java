/*
 * Exports a molecule or an image as PNG bytes. A molecule is first rendered to an Image by the
 * parent ImageExport, and the Image is then encoded by PngEncoder. The encoder settings come from
 * two fields, compressionLevel and bitsPerPixel. open resets them to level 9 and 24 bits, and
 * parseOption lets "Z" and "b" options change them. A value of 32 bits per pixel is what turns on
 * alpha encoding.
 */
package beldetia.marvin.io.formats.image;

import beldetia.marvin.io.MolExportException;
import beldetia.marvin.util.MProgressMonitor;
import beldetia.struc.MPropertyContainer;
import beldetia.struc.Molecule;

import java.awt.Image;

public class PngExport extends ImageExport {
  
  public int compressionLevel;
  
  public int bitsPerPixel;

    @Override
    public Object convert(Molecule src) throws MolExportException {
        return convert((Image) super.convert(src));
    }

    public Object convert(Image img) throws MolExportException {
      if (isAlphaChannelEnabled()) {
        // When the alpha channel is enabled, 32 bits is forced here, overriding a "b24" option.
        bitsPerPixel = 32;
      }
      return encodeImage(img, null);
    }


  @Override
  public Object open(String options, MPropertyContainer currentRGroup) throws MolExportException {
    // The defaults are reset on every open, so options from an earlier export do not carry over.
    bitsPerPixel = 24;
    compressionLevel = 9;
    return super.open(options, currentRGroup);
  }

  public byte[] doExportImage(Object image, MProgressMonitor monitor) {
    return encodeImage(image, monitor);
  }

  private byte[] encodeImage(Object image, MProgressMonitor monitor) {
    PngEncoder encoder = new PngEncoder((Image) image, monitor);
    encoder.setCompressionLevel(compressionLevel);
    // Only exactly 32 enables alpha; 24 encodes without it.
    encoder.setEncodeAlpha(bitsPerPixel == 32);
    return encoder.pngEncode();
  }

  /**
   * Handles the PNG specific options: "Z" (compression level 0-9)
   * and "b" (bits per pixel).
   */
  @Override
  protected int parseOption(String options, int i) throws IllegalArgumentException {
    // Parent options take priority: an index other than i means the parent consumed the option, so
    // it is returned as is.
    int rv = super.parseOption(options, i);
    if (rv != i) {
      return rv;
    }
    char ch = options.charAt(i);
    if (ch == 'Z') {
      int end = findEndInt(options, i + 1);
      long v = readLong(options, i + 1, end, 10, "Compression level (Z)");
      // Range 0 to 9 inclusive, so "Z9" is accepted and "Z10" throws, quoting "Z10" in the
      // message.
      if (v < 0 || v > 9) {
        throw new IllegalArgumentException("Invalid compression level option " +
          "\"" + options.substring(i, end) + "\"");
      }
      compressionLevel = (int) v;
      i = end;
    } else if (ch == 'b') {
      int end = findEndInt(options, i + 1);
      long v = readLong(options, i + 1, end, 10, "Bits/pixel");
      if (v != 24 && v != 32) {
        throw new IllegalArgumentException("Invalid bits/pixel option " +
          "\"" + options.substring(i, end) + "\"");
      }
      bitsPerPixel = (int) v;
      i = end;
    }
    // An unrecognised character leaves i unchanged, which tells the caller nothing was consumed.
    return i;
  }
}
