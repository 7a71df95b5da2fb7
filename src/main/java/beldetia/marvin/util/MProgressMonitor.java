package beldetia.marvin.util;

/**
 * Receives completion percentages, which PngEncoder reports after each written row.
 */
public interface MProgressMonitor {
  void setProgress(int percent);
}
