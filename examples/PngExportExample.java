/*
 * Shows the modal PNG options dialog, then converts a molecule with the returned export module and
 * writes the resulting PNG bytes to molecule.png.
 */
import beldetia.marvin.io.formats.image.PngExport;
import beldetia.marvin.swing.modules.PngExportOptsDialog;
import beldetia.struc.Molecule;

import java.nio.file.Files;
import java.nio.file.Path;

class PngExportExample {

  public static void main(String[] args) throws Exception {
    PngExport export = (PngExport) new PngExportOptsDialog().showDialog(null);
    Files.write(Path.of("molecule.png"), (byte[]) export.convert(new Molecule()));
  }
}
