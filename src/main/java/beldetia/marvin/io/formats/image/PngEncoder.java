/*
 * Encodes an AWT image as PNG bytes through the PNGJ writer, with 8 bits per channel and alpha
 * only when requested. Set the compression level and alpha flag before calling pngEncode. The
 * level is 0 unless setCompressionLevel is called. The image is redrawn into an RGB or ARGB
 * buffer, written one row at a time, and progress is reported after each row.
 */
package beldetia.marvin.io.formats.image;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.ImageLineInt;
import ar.com.hjg.pngj.PngWriter;
import beldetia.marvin.util.MProgressMonitor;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

class PngEncoder {

  private Image image;

  private MProgressMonitor monitor;

  private int compressionLevel;

  private boolean encodeAlpha;

  PngEncoder(Image image, MProgressMonitor monitor) {
    this.image = image;
    this.monitor = monitor;
  }

  void setCompressionLevel(int level) {
    compressionLevel = level;
  }

  void setEncodeAlpha(boolean encodeAlpha) {
    this.encodeAlpha = encodeAlpha;
  }

  byte[] pngEncode() {
    ImageInfo info = new ImageInfo(image.getWidth(null), image.getHeight(null), 8, encodeAlpha);
    BufferedImage buffer = new BufferedImage(info.cols, info.rows,
        encodeAlpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    Graphics2D g = buffer.createGraphics();
    // Src copies source pixels, alpha included, instead of blending them over the buffer's initial
    // contents.
    g.setComposite(AlphaComposite.Src);
    g.drawImage(image, 0, 0, null);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PngWriter writer = new PngWriter(out, info);
    writer.setCompLevel(compressionLevel);
    for (int y = 0; y < info.rows; y++) {
      writer.writeRow(new ImageLineInt(info,
          buffer.getRaster().getPixels(0, y, info.cols, 1, (int[]) null)));
      if (monitor != null) {
        // With 200 rows, the first row reports 100*1/200 = 0 and the last reports 100.
        monitor.setProgress(100 * (y + 1) / info.rows);
      }
    }
    // Finishes the PNG stream before the bytes are taken.
    writer.end();
    return out.toByteArray();
  }
}
